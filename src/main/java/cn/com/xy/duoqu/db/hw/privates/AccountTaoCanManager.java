/*
 * Stores and reads each account's package subscriptions in the SQLite table tb_account_taocan
 * through HWDBManager. An insert first resolves the package type to a TaoCanInfo and stores that
 * package's id in taocan_id. Lookups match on the account number and that id. loadTaoCanInfo runs
 * the package lookup and the row lookup in sequence on the calling thread, then gives the caller's
 * callback a map of display labels.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;
import android.content.Context;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.log.LogManager;

import java.util.HashMap;
import java.util.Map;

public class AccountTaoCanManager {

	public final static String TABLE_NAME = "tb_account_taocan";
	
	public final static String ID = "id";
	public final static String ACCOUNT_NUMBER = "account_number";
	public final static String TAOCAN_ID = "taocan_id";
	public final static String OPEN_TIME = "open_time";
	public final static String VALID_END_TIME= "valid_end_time";
	public final static String OPEN_STATU= "open_statu";
	public final static String USE_INFO = "use_info";
	
	/**
	 * id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out. Nothing makes
	 * account_number plus taocan_id unique, so one pair can have several rows.
	 */
	public final static String CREATE_TABLE = "create table " + " if not exists " + TABLE_NAME + " ("
			+ ID + " INTEGER PRIMARY KEY," 
			+ ACCOUNT_NUMBER + " TEXT," 
			+ TAOCAN_ID + " INTEGER,"
			+ OPEN_TIME + " TEXT,"
			+ VALID_END_TIME + " TEXT,"
			+ OPEN_STATU + " INTEGER,"
			+ USE_INFO + " TEXT" + ")";

	public final static String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	public static long insertAccountTaoCanData(String account_number, int taoCanType, String open_time, String valid_end_time,
			int open_statu,String use_info) {
		// Stays -1 when no package exists for taoCanType or the insert throws; otherwise it takes
		// whatever HWDBManager.insert returns.
		long res = -1;
		// The stored value is the resolved package's getId(), not taoCanType: for example, if type
		// 3 resolves to a package with id 7, the row gets taocan_id 7.
		TaoCanInfo tcInfo = TaoCanManager.queryTaoCanInfo(taoCanType);
		if (tcInfo != null) {
			ContentValues values = new ContentValues();
			values.put(ACCOUNT_NUMBER, account_number);
			values.put(TAOCAN_ID, tcInfo.getId());
			values.put(OPEN_TIME, open_time);
			values.put(VALID_END_TIME, valid_end_time);
			values.put(OPEN_STATU, open_statu);
			values.put(USE_INFO, use_info);

			try {
				res = HWDBManager.insert(TABLE_NAME, null, values);
				LogManager.d("test12", account_number+ "  accountNumber res:  "  + res);
			} catch (Exception e) {
				e.printStackTrace();
				LogManager.d("test12", "insertAccountTaoCanData: " + e.getMessage() + " type: " + taoCanType);
			}
		} else {
			LogManager.d("test12", "新套餐为null type: " + taoCanType);
		}

		return res;
	}

	/**
	 * The second argument is compared against taocan_id, so callers pass a package id, as
	 * loadTaoCanInfo does. Returns null when no row matches or anything throws. When several rows
	 * match, each pass overwrites the result, so the last row read wins.
	 */
	public static AccountTaoCanInfo loadTaoCanInfoByAccountNumber(String account_number,int taoCanType) {
		
		XyCursor xyCursor = null;
		AccountTaoCanInfo accountTaoCanInfo = null;
		try {
			String[] projection = { OPEN_TIME,VALID_END_TIME,OPEN_STATU ,USE_INFO};
			String selection = ACCOUNT_NUMBER + " = ? and " + TAOCAN_ID + " = ?";
			// The id travels as a text bind argument; SQLite applies the INTEGER column's affinity
			// to it when comparing.
			String[] selectionArgs = { account_number,""+taoCanType };
			xyCursor = HWDBManager.query(TABLE_NAME, projection, selection, selectionArgs);

			if (xyCursor != null) {
				int open_time_index = xyCursor.getColumnIndex(OPEN_TIME);
				int valid_end_time_index = xyCursor.getColumnIndex(VALID_END_TIME);
				int open_statu_index = xyCursor.getColumnIndex(OPEN_STATU);
				int use_info_index = xyCursor.getColumnIndex(USE_INFO);
				while (xyCursor.moveToNext()) {
					accountTaoCanInfo = new AccountTaoCanInfo();
					accountTaoCanInfo.setAccount_number(account_number);
					accountTaoCanInfo.setOpen_time(xyCursor.getString(open_time_index));
					accountTaoCanInfo.setValid_end_time(xyCursor.getString(valid_end_time_index));
					accountTaoCanInfo.setUse_info(xyCursor.getString(use_info_index));
					accountTaoCanInfo.setOpen_statu(xyCursor.getInt(open_statu_index));
				}
			}
		} catch (Exception e) {
			// An exception drops any partly filled result instead of returning it.
			accountTaoCanInfo = null;
		} finally {
			if (xyCursor != null) {
				// The cursor is closed on both the normal path and the exception path.
				HWDBManager.closeXyCursor(xyCursor);
			}
		}

		return accountTaoCanInfo;
	}

	/**
	 * Runs synchronously. The package for type is looked up once and passed straight into the
	 * inner callback, which calls callBack.execute exactly once with a new HashMap of label keys
	 * to text.
	 */
	public static void loadTaoCanInfo(Context context,final XyCallBack callBack,final String accountNumber,int type){
		
		final XyCallBack tancanCallBack = new XyCallBack(){

			// State kept on the anonymous callback. name, openTime and validTime start as empty
			// strings, so branches that never assign them report empty text.
			AccountTaoCanInfo info = null;
			TaoCanInfo	taoCanInfo = null;
			String name = "";
			String openTime = "";
			String validTime = "";
			Map<String,String> resultMap;
			
			@Override
			public void execute(Object... parame) {
				taoCanInfo = (TaoCanInfo) parame[0];
				
				if (taoCanInfo != null) {
					int taoCanId = taoCanInfo.getId();
					info = loadTaoCanInfoByAccountNumber(accountNumber,taoCanId);
					if (info != null) {
						resultMap = new HashMap<String, String>();
						int statu = info.getOpen_statu();
						name = taoCanInfo.getName();
						openTime = info.getOpen_time();
						validTime = info.getValid_end_time();
						String isOpen = "";
						// Status mapping: 1 gives 已开通 (opened), 2 gives 未开通 (not opened) and
						// blanks both dates, 3 gives 暂停 (paused); any other code leaves the status
						// label empty.
						if (statu == 1) {
							isOpen = "已开通";
						} else if (statu == 2) {
							isOpen = "未开通";
							openTime = "";
							validTime = "";
						} else if (statu == 3) {
							isOpen = "暂停";
						}
						resultMap.put("套餐名字", name);
						resultMap.put("开通时间", openTime);
						resultMap.put("截止日期", validTime);
						resultMap.put("开通状态", isOpen);
					} else {
						// The package exists but the account has no row. The dates become "-" and
						// the status is not opened; the name goes under the key 名字 and still holds
						// its empty initial value here.
						resultMap = new HashMap<String, String>();
						resultMap.put("名字", name);
						resultMap.put("开通时间", "-");
						resultMap.put("截止日期", "-");
						resultMap.put("开通状态", "未开通");
					}
				} else {
					// No package exists for the type, so the name and both dates keep their empty
					// initial values.
					resultMap = new HashMap<String, String>();
					resultMap.put("套餐名字", name);
					resultMap.put("开通时间", openTime);
					resultMap.put("截止日期", validTime);
					resultMap.put("开通状态", "未开通");
				}
				callBack.execute(resultMap);		
			}
		};
		tancanCallBack.execute(TaoCanManager.queryTaoCanInfo(type));
	}
	
}
