/*
 * Stores a text flag per pair of account number and view name in tb_huawei_private_isfirstin and
 * reads it back. insertOrUpdate looks the pair up through HWDBManager.query, then updates the
 * matching rows or inserts one. The three query methods run the same lookup and read isFirst from
 * the first row. queryIsFirst reduces that value to a boolean, while queryFirst and queryViewText
 * return the raw string, or null. Each method closes its cursor in a finally block.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.util.StringUtils;

public class HuaweiFirstInManager {
	
	public static final String TABLE_NAME = "tb_huawei_private_isfirstin";
	
	public static final String ID = "id";
	
	public static final String ACCOUNT_NUMBER = "account_number";
	
	public static final String ISFIRST = "isFirst";
	
	public static final String VIEWNAME = "viewName";
	
	/**
	 * There is no unique constraint on the pair, so only the lookup in insertOrUpdate keeps one
	 * row per account and view. isFirst is stored as TEXT.
	 */
	public static final String CREATE_TABLE = "create table  if not exists "+TABLE_NAME+" ("+ID+" INTEGER PRIMARY KEY"
			+","+ACCOUNT_NUMBER+" TEXT"
			+","+ISFIRST+" TEXT"
			+","+VIEWNAME+" TEXT "
			+")";
	
	public static final String DROP_TABLE = " DROP TABLE IF EXISTS "+TABLE_NAME;
	
	/**
	 * Returns the update row count when the pair exists, otherwise the new rowid. It returns -1
	 * when any step throws.
	 */
	public static long insertOrUpdate(String account_number,String isFirst,String viewName) {
		long result = -1 ;
		
		ContentValues values = new ContentValues();
		values.put(ACCOUNT_NUMBER, account_number);
		values.put(ISFIRST, isFirst);
		values.put(VIEWNAME, viewName);
		
		XyCursor xyCursor = null;
		try {
			// Android refuses a null bind argument, so a null account_number or viewName makes
			// this query throw, and the method returns -1.
			xyCursor = HWDBManager.query(TABLE_NAME, new String[]{ISFIRST}, ACCOUNT_NUMBER+"=? and "+VIEWNAME+"=?", new String[]{account_number,viewName});
			
			if(xyCursor!=null && xyCursor.moveToNext()){
				result = HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER+"=? and "+VIEWNAME+"=?", new String[]{account_number,viewName});
			}else{
				result = HWDBManager.insert(TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
		
		return result;
	}
	
	/**
	 * Returns false only when a row exists and StringUtils.isNull rejects its value as not null.
	 * For example, after insertOrUpdate(acc, "1", view) this returns false. No row, or a failed
	 * lookup, yields true.
	 */
	public static boolean queryIsFirst(String account_number,String viewName){
		XyCursor xyCursor = null;
		try {
			xyCursor = HWDBManager.query(TABLE_NAME,new String[]{ISFIRST}, ACCOUNT_NUMBER+"=? and "+VIEWNAME+"=?",  new String[]{account_number,viewName});
			
			if(xyCursor!=null && xyCursor.moveToNext()){
				int columnIndex = xyCursor.getColumnIndex(ISFIRST);
				if(!StringUtils.isNull(xyCursor.getString(columnIndex))){//不为空
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
		return true;
	}
	
	public static String queryFirst(String account_number,String viewName){
		String isFirst = null;
		XyCursor xyCursor = null;
		try {
			xyCursor = HWDBManager.query(TABLE_NAME,new String[]{ISFIRST}, ACCOUNT_NUMBER+"=? and "+VIEWNAME+"=?",  new String[]{account_number,viewName});
			
			if(xyCursor!=null && xyCursor.moveToNext()){
				int columnIndex = xyCursor.getColumnIndex(ISFIRST);
				isFirst = xyCursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
		return isFirst;
	}
	
	/**
	 * Runs the same lookup as queryFirst and returns the same isFirst column for the pair.
	 */
	public static String queryViewText(String account_number,String viewName){
		String isFirst = null;
		XyCursor xyCursor = null;
		try {
			xyCursor = HWDBManager.query(TABLE_NAME,new String[]{ISFIRST}, ACCOUNT_NUMBER+"=? and "+VIEWNAME+"=?",  new String[]{account_number,viewName});
			
			if(xyCursor!=null && xyCursor.moveToNext()){
				int columnIndex = xyCursor.getColumnIndex(ISFIRST);
				isFirst = xyCursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
		return isFirst;
	}
	
}
