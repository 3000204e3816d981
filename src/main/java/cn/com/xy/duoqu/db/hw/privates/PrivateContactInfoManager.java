/*
 * Reads and writes private contacts in tb_private_contact_info through HWDBManager, treating the
 * pair of phone_num and account_number as the key for lookup, update and delete. A save first
 * tries an update and falls back to an insert. A single lookup returns the first row for the pair,
 * a list query returns every contact of one account ordered by new_time, and a separate call sets
 * the unread-message flag. Exceptions are caught and printed, and each method then returns its
 * fallback value: null, false, -1 or an empty list.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

import java.util.ArrayList;
import java.util.List;

public class PrivateContactInfoManager {

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS tb_private_contact_info";
	public static final String TABLE_NAME = "tb_private_contact_info";
	/**
	 * id aliases the SQLite rowid and is filled on insert. No unique constraint covers phone_num
	 * together with account_number, so one row per pair holds only while saves go through
	 * updateOrInsertPrivateContact.
	 */
	public static final String CREATE_TABLE = "create table  if not exists tb_private_contact_info " +
											  "(" +
										      "id INTEGER PRIMARY KEY," +
										      "server_id INTEGER DEFAULT -1," +
										      "phone_num TEXT," +
										      "phone_short_num TEXT," +
										      "contact_name TEXT," +
										      "new_time LONG," +
										      "account_number TEXT," +
										      "has_newsms byte DEFAULT 0" +
										      ")";

	public static final String SERVER_ID = "server_id"; 
	public static final String ID = "id"; 
	public static final String PHONE_NUM = "phone_num"; // `手机号码
	public static final String PHONE_SHORT_NUM = "phone_short_num"; //`短号号码
	public static final String CONTACT_NAME = "contact_name";// 联系人名称
	public static final String NEW_TIME = "new_time";// 最新短信时间
	public static final String ACCOUNT_NUMBER = "account_number"; // 账户号码
	public static final String HAS_NEWSMS = "has_newsms";// 是否有未读短信，0，没有，1，有
	
	
	public static void updateOrInsertPrivateContact(PrivateContactInfo contactInfo){
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(SERVER_ID,contactInfo.getServer_id());
			cv.put(PHONE_NUM,contactInfo.getPhone_num());
			cv.put(PHONE_SHORT_NUM,contactInfo.getPhone_short_num());
			cv.put(CONTACT_NAME,contactInfo.getContact_name());
			cv.put(NEW_TIME,contactInfo.getNew_time());
			cv.put(ACCOUNT_NUMBER,contactInfo.getAccount_number());
			// Every save clears the unread flag, so has_newsms is reset to 0 even when the
			// caller's object has it set to true.
			cv.put(HAS_NEWSMS,0);
			int re = HWDBManager.update(TABLE_NAME, cv, PHONE_NUM + " =? and " + ACCOUNT_NUMBER + " =? ", new String[] { contactInfo.getPhone_num(),contactInfo.getAccount_number() });
			// An update that changed no row means the pair is new, so the same values are
			// inserted. If two rows share the pair, both are overwritten.
			if (re <= 0) {
				HWDBManager.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	public static PrivateContactInfo getPrivateContact(String account_number, String phone_number){
		PrivateContactInfo res = null;
		XyCursor cursor = null;
		try {
			// account_number is not selected; both it and phone_num are copied from the arguments
			// instead of the row.
			cursor = HWDBManager.query(TABLE_NAME, new String[] { ID,SERVER_ID, PHONE_NUM, PHONE_SHORT_NUM, CONTACT_NAME,NEW_TIME,HAS_NEWSMS }, PHONE_NUM + " =? and " + ACCOUNT_NUMBER + " =? ", new String[] {phone_number,account_number });
			if (null != cursor && cursor.moveToNext()) {

				int id_i = cursor.getColumnIndex(ID);
				int server_i = cursor.getColumnIndex(SERVER_ID);
				int phone_short_i = cursor.getColumnIndex(PHONE_SHORT_NUM);
				int contact_name_i = cursor.getColumnIndex(CONTACT_NAME);
				int new_time_i = cursor.getColumnIndex(NEW_TIME);
				int has_newsms_i = cursor.getColumnIndex(HAS_NEWSMS);
				
				res = new PrivateContactInfo();
				res.setServer_id(cursor.getLong(server_i));
				res.setId(cursor.getLong(id_i));
				res.setAccount_number(account_number);
				res.setContact_name(cursor.getString(contact_name_i));
				res.setPhone_num(phone_number);
				res.setPhone_short_num(cursor.getString(phone_short_i));
				res.setNew_time(cursor.getLong(new_time_i));
				// Any stored value other than 1 reads as false; for example, 0 gives false and 1
				// gives true.
				res.setHas_newsms(cursor.getInt(has_newsms_i)==1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			HWDBManager.closeXyCursor(cursor);
		}
		
		return res;
	}
	
	/**
	 * vvm_id is matched against the account_number column. Returns true only when at least one row
	 * changed, and false when none matched or the update threw.
	 */
	public static boolean updateHasNewSmsByPhoneNum(String vvm_id, String phone_number, byte has_newsms_select){
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(HAS_NEWSMS, has_newsms_select);
			int re = HWDBManager.update(TABLE_NAME, cv, PHONE_NUM + " =? and " + ACCOUNT_NUMBER + " =? ", new String[] {phone_number,vvm_id });
			if (re > 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return false;
		
	}
	
	
	
	public static List<PrivateContactInfo> queryPrivateContacts(String account_number) {
		List<PrivateContactInfo> privateContactLists = new ArrayList<PrivateContactInfo>();
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[] { ID,SERVER_ID, PHONE_NUM, PHONE_SHORT_NUM, CONTACT_NAME, NEW_TIME, HAS_NEWSMS,ACCOUNT_NUMBER}, ACCOUNT_NUMBER+"=?",
					new String[] { account_number }, null, null, "new_time asc");
			if (null != cursor) {
				while (cursor.moveToNext()) {
					int id_i = cursor.getColumnIndex(ID);
					int server_i = cursor.getColumnIndex(SERVER_ID);
					int phone_short_i = cursor.getColumnIndex(PHONE_SHORT_NUM);
					int contact_name_i = cursor.getColumnIndex(CONTACT_NAME);
					int new_time_i = cursor.getColumnIndex(NEW_TIME);
					int has_newsms_i = cursor.getColumnIndex(HAS_NEWSMS);
					int account_number_i = cursor.getColumnIndex(ACCOUNT_NUMBER);
					int phone_number_i = cursor.getColumnIndex(PHONE_NUM);
					PrivateContactInfo res = new PrivateContactInfo();
					res.setServer_id(cursor.getLong(server_i));
					res.setId(cursor.getLong(id_i));
					res.setAccount_number(cursor.getString(account_number_i));
					res.setContact_name(cursor.getString(contact_name_i));
					res.setPhone_num(cursor.getString(phone_number_i));
					res.setPhone_short_num(cursor.getString(phone_short_i));
					res.setNew_time(cursor.getLong(new_time_i));
					res.setHas_newsms(cursor.getInt(has_newsms_i)==1);
					privateContactLists.add(res);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			HWDBManager.closeXyCursor(cursor);
		}
		return privateContactLists;
	}
	
	/**
	 * Deletes every row matching the phone and account pair; -1 is returned only when the call
	 * throws.
	 */
	public static long deletePrivateContact(PrivateContactInfo contactInfo) {
		long res = -1;
		try{
			res = HWDBManager.delete(TABLE_NAME, PHONE_NUM+" = ? and " + ACCOUNT_NUMBER + " = ?", new String[]{contactInfo.getPhone_num(),contactInfo.getAccount_number()});
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
