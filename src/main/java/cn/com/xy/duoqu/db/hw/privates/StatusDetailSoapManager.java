/*
 * Keeps one status row per account and product key in tb_status_detail_soap, together with a
 * service id and name. insertStatus always adds a row. insertOrUpdateStatus first checks for rows
 * with the same account and key and updates them if they exist. deleteStauts removes those rows,
 * and queryStatus reduces the status to a boolean. Failures are printed and come back as -1 or
 * false.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

public class StatusDetailSoapManager {

	public static final String TABLE_NAME = "tb_status_detail_soap";

	public static final String ACCOUNT_NUMBER = "account_number";

	public static final String PRODUCT_KEY = "product_key";

	public static final String SERVICE_ID = "service_id";

	public static final String SERVICE_NAME = "service_name";

	public static final String STATUS = "status";

	public static final String CREATE_TABLE = "create table  if not exists " + TABLE_NAME
			+ " (" 
			+ ACCOUNT_NUMBER + " TEXT"+"," 
			+ PRODUCT_KEY + " INTEGER" + ", "
			+SERVICE_ID +" TEXT" +","
			+SERVICE_NAME +" TEXT" +","
			+STATUS+" INTEGER"
			+ ")";

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;
	
	
	
   /**
    * Does not check for duplicates, so repeated calls add extra rows, of which queryStatus reads
    * only the first. Returns the insert result, or -1 if it throws.
    */
   public static long insertStatus(String account_number, int product_key,
			String service_id, String service_name, int status) {
		
		long count = -1;
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NUMBER, account_number);
		cv.put(PRODUCT_KEY, product_key);
		cv.put(SERVICE_ID, service_id);
		cv.put(SERVICE_NAME, service_name);
		cv.put(STATUS, status);
		try {
			count = HWDBManager.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
   
   
   /**
    * Removes every row for the account and key. Returns HWDBManager.delete's count, or -1 on
    * exception.
    */
   public static int deleteStauts(String account_number, int product_key){
   	
   	int count = -1;
   	try {
   		count = HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+"=?", new String[]{account_number,product_key+""});
   	} catch (Exception e) {
   		e.printStackTrace();
   	}
   	
   
   	return count;
   }
   
   /**
    * Only the first matching row decides. A status of 1 gives true, while 0 or -1 gives false. No
    * row or a failed query also gives false.
    */
   public static boolean queryStatus(String servceNumber,int product_key){
    	XyCursor xyCursor = null;
    	try {
			xyCursor = HWDBManager.query(TABLE_NAME, new String []{STATUS},ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+"=?",new String[]{servceNumber,String.valueOf(product_key)});
			if(xyCursor!=null){
				while(xyCursor.moveToNext()){
					int status_index = xyCursor.getColumnIndex(STATUS);
					int status = xyCursor.getInt(status_index);
					if(status>0){
						return true;
					}else{
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
    	return false;
    }
   
   public static long insertOrUpdateStatus(String account_number, int product_key,
			String service_id, String service_name, int status) {
		
		long count = -1;
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NUMBER, account_number);
		cv.put(PRODUCT_KEY, product_key);
		cv.put(SERVICE_ID, service_id);
		cv.put(SERVICE_NAME, service_name);
		cv.put(STATUS, status);
		
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[]{SERVICE_ID}, ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+"=?", new String []{account_number,product_key+""});
			// An update rewrites every row for the account and key, including the service id and
			// name, and returns the number of rows changed. When no row exists, the result of the
			// insert is returned instead.
			if(cursor!=null  &&  cursor.getCount()>0 ){
				count = HWDBManager.update(TABLE_NAME, cv,ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+"=?",new String []{account_number,product_key+""});
			}else{
				count = HWDBManager.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return count;
	}
}
