/*
 * Keeps one forwarding record per user id in tb_fordward_info and reads back its content column.
 * insertOrUpdate first looks the user id up through HWDBManager.query, then either updates the
 * matching rows or inserts a new row, stamping last_update_time with the current clock.
 * queryForwardInfo reads content from the first row that matches. Both methods close their cursor
 * through HWDBManager.closeXyCursor in a finally block and swallow exceptions, so failure shows
 * only as -1 or null. HWDBManager.createDb runs CREATE_TABLE whenever the database is created or
 * upgraded.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

public class FordwardInfoManager {
	
	public static final String TABLE_NAME = "tb_fordward_info";
	
	public static final String USER_ID = "user_id";
	
	public static final String INFO_ID = "info_id";
	
	public static final String INFO_NAME = "info_name";
	
	public static final String CONTENT = "content";
	
	public static final String UI_CONTENT = "ui_content";
	
	public static final String FWD_TYPE = "fwd_type";
	
	public static final String LAST_UPDATE_TIME = "last_update_time";
	
	/**
	 * There is no primary key or unique constraint, so only the check in insertOrUpdate keeps each
	 * user id to one row. Under SQLite's affinity rules the LONG columns get NUMERIC affinity.
	 */
	public static final String CREATE_TABLE = "create table  if not exists "+TABLE_NAME+" ("
			+ ""+USER_ID+" LONG"
			+ ","+INFO_ID+" LONG"
			+ ", "+INFO_NAME+" TEXT"
			+ ","+CONTENT+" TEXT"
			+ ","+UI_CONTENT+" TEXT"
			+ ","+FWD_TYPE+" INTEGER"
			+ ","+LAST_UPDATE_TIME+" LONG"
			+ ")";
			
	public static final String DROP_TABLE = " DROP TABLE IF EXISTS "+TABLE_NAME;
	
	/**
	 * Returns a row count when a row already exists and the new rowid otherwise, so callers cannot
	 * treat the result as one kind of value. It returns -1 when any step throws.
	 */
	public static long insertOrUpdate(FordwardInfo fordwardInfo) {
		long result = -1 ;
		
		ContentValues values = new ContentValues();
		values.put(USER_ID, fordwardInfo.getUserID());
		values.put(INFO_ID, fordwardInfo.getInfoID());
		values.put(INFO_NAME, fordwardInfo.getInfoName());
		values.put(CONTENT, fordwardInfo.getContent());
		values.put(UI_CONTENT, fordwardInfo.getUiContent());
		values.put(FWD_TYPE, fordwardInfo.getFwdType());
		// The timestamp is always taken from the clock here, never from fordwardInfo, so every
		// write refreshes it.
		values.put(LAST_UPDATE_TIME, System.currentTimeMillis());
		
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[]{CONTENT} , USER_ID+" = ?",  new String[]{String.valueOf(fordwardInfo.getUserID())});
			
			// This uses getCount rather than moveToNext, so if two rows share a user id, the
			// update below rewrites both.
			if(cursor!=null && cursor.getCount()>0){
				result = HWDBManager.update(TABLE_NAME, values, USER_ID+" = ?",  new String[]{String.valueOf(fordwardInfo.getUserID())});
			}else{
				result = HWDBManager.insert(TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		
		return result;
	}
	
	public static String queryForwardInfo(String userId){
		String content = null;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[]{CONTENT} ,USER_ID+" = ?",  new String[]{userId});
			
			// Only the first matching row is read. No row, or a failed query, leaves content null.
			if(cursor!=null && cursor.moveToNext()){
				int columnIndex = cursor.getColumnIndex(CONTENT);
				content = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return content;
	}
}
