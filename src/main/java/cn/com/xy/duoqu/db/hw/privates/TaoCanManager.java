/*
 * Stores package descriptions in tb_taocan, looked up by an integer type, with id as the INTEGER
 * PRIMARY KEY. insertTaoCanInfo checks queryTaoCanInfo first, so running init or inserting the
 * same type again adds no second row. loadTaoCanInfoById reads the same rows by type but leaves id
 * unset and discards errors without printing them.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.log.LogManager;

public class TaoCanManager {
	
	public static final String TABLE_NAME = "tb_taocan";

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String FEE = "fee";
	public static final String OPEN_MODE = "open_mode";
	public static final String CLOSE_MODE = "close_mode";
	public static final String TYPE = "type";
	public static final String INTRODUCE = "introduce";
	public static final String CAPACITY = "capacity";
	

	// 创建表的sql语句
	public static final String CREATE_TABLE = "create table  if not exists " + TABLE_NAME
			+ " (" + ID + " INTEGER PRIMARY KEY" + "," 
			+ NAME + " TEXT" + ","
			+ FEE + " TEXT" + ","
			+ OPEN_MODE + " TEXT" + ","
			+ CLOSE_MODE + " TEXT" + ","
			+ TYPE + " INTEGER" + ","
			+ INTRODUCE + " TEXT" + ","
			+ CAPACITY + " TEXT" 
			+ ")";

	// 删除表的SQL语句
	public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;
	
	/**
	 * Seeds the type 1 record. On later calls the lookup finds that row and the table is left
	 * unchanged.
	 */
	public static void init(){
		insertTaoCanInfo("密信业务", "10元/月", "发送短信mx到xxxx开通业务", "发关短信cmx到xxxx关闭业务", 1, "" ,"");
	}

	/**
	 * 插入套餐信息；该类型已存在时返回已有记录的id
	 */
	public static long insertTaoCanInfo(String name, String fee, String open_mode, String close_mode, int type, String introduce, String capacity) {
		// Stays -1 when the insert throws, which is the only way a -1 reaches the caller.
		long count = -1;
		TaoCanInfo info = queryTaoCanInfo(type);
		if(info != null){
			count = info.getId();
		}else {
			ContentValues cv = new ContentValues();
			cv.put(NAME, name);
			cv.put(FEE, fee);
			cv.put(OPEN_MODE, open_mode);
			cv.put(CLOSE_MODE, close_mode);
			cv.put(TYPE, type);
			cv.put(INTRODUCE, introduce);
			cv.put(CAPACITY, capacity);
			try {
				LogManager.d("test12", "insertTaoCanInfo: " + name);
				// id is left out of the values so that SQLite assigns it for the INTEGER PRIMARY
				// KEY column.
				count = HWDBManager.insert(TABLE_NAME, null, cv);
				LogManager.d("test12", "insertTaoCanInfo: " + count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	
	/**
	 * Returns the first row of the given type with all eight fields, id included, or null if there
	 * is none or the query fails.
	 */
	public static TaoCanInfo queryTaoCanInfo(int type){
		XyCursor cursor = null;
		TaoCanInfo taoCanInfo = null;
		try {
			String[] columns = new String[]{ID, NAME, FEE, OPEN_MODE, CLOSE_MODE, TYPE, INTRODUCE, CAPACITY};
			cursor = HWDBManager.query(TABLE_NAME, columns, TYPE + " =?",
					new String[] { type + "" });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int idIndex = cursor.getColumnIndex(ID);
					int nameIndex = cursor.getColumnIndex(NAME);
					int feeIndex = cursor.getColumnIndex(FEE);
					int openModeIndex = cursor.getColumnIndex(OPEN_MODE);
					int closeModeIndex = cursor.getColumnIndex(CLOSE_MODE);
					int typeIndex = cursor.getColumnIndex(TYPE);
					int introduceIndex = cursor.getColumnIndex(INTRODUCE);
					int capacityIndex = cursor.getColumnIndex(CAPACITY);
					taoCanInfo = new TaoCanInfo();
					taoCanInfo.setId(cursor.getInt(idIndex));
					taoCanInfo.setName(cursor.getString(nameIndex));
					taoCanInfo.setOpen_mode(cursor.getString(openModeIndex));
					taoCanInfo.setClose_mode(cursor.getString(closeModeIndex));
					taoCanInfo.setType(cursor.getInt(typeIndex));
					taoCanInfo.setIntroduce(cursor.getString(introduceIndex));
					taoCanInfo.setFee(cursor.getString(feeIndex));
					taoCanInfo.setCapacity(cursor.getString(capacityIndex));
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return taoCanInfo;
	}
	
	/**
	 * Matches on the type column, not on id, and never selects id, so the returned object's id is
	 * not set. With several matches the last row wins. Any exception is discarded and null is
	 * returned.
	 */
	public static TaoCanInfo loadTaoCanInfoById(int type) {
		XyCursor cursor = null;
		TaoCanInfo taoCanInfo = null;
		try {
			String[] columns = new String[]{NAME, FEE, OPEN_MODE, CLOSE_MODE, TYPE, INTRODUCE, CAPACITY};
			cursor = HWDBManager.query(TABLE_NAME, columns, TYPE + " = ?",
							new String[] { type + "" });
			if (cursor != null) {
				int name_column = cursor.getColumnIndex(NAME);
				int fee_column = cursor.getColumnIndex(FEE);
				int open_mode_column = cursor.getColumnIndex(OPEN_MODE);
				int close_mode_column = cursor.getColumnIndex(CLOSE_MODE);
				int type_column = cursor.getColumnIndex(TYPE);
				int introduce_column = cursor.getColumnIndex(INTRODUCE);
				int capacity_column = cursor.getColumnIndex(CAPACITY);
				while (cursor.moveToNext()) {
					taoCanInfo = new TaoCanInfo();
					taoCanInfo.setName(cursor.getString(name_column));
					
					taoCanInfo.setFee(cursor.getString(fee_column));
					taoCanInfo.setOpen_mode(cursor.getString(open_mode_column));
					taoCanInfo.setClose_mode(cursor.getString(close_mode_column));
					taoCanInfo.setType(cursor.getInt(type_column));
					taoCanInfo.setIntroduce(cursor.getString(introduce_column));
					taoCanInfo.setCapacity(cursor.getString(capacity_column));
				}
			}
		} catch (Exception e) {
			taoCanInfo = null;
		} finally {
			if(cursor != null){
				HWDBManager.closeXyCursor(cursor);
			}
		}
		return taoCanInfo;
	}
}
