/*
 * Stores and reads private SMS rows in the tb_private_sms table through static helpers that call
 * HWDBManager. Rows are written by addPrivateSms, insertPrivateSms or updateOrInsertPrivateSms.
 * They are listed per account and phone number, removed by local id, and scanned for the newest
 * server-side time. A server_id of -1, the column default, marks a row that carries no server id,
 * and both max-time queries skip such rows. Each method catches its own exceptions and prints
 * them, then falls back to 0, null or an unchanged table instead of throwing.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

import java.util.ArrayList;
import java.util.List;

public class PrivateSmsManager {
	public static final String TABLE_NAME = "tb_private_sms";

	public static final String ID = "id";
	public static final String SERVER_ID = "server_id"; // 服务器端短信ID
	public static final String ACCOUNT_NUMBER = "account_number";
	public static final String PHONE_NUM = "phone_num";
	public static final String PHONE_SHORT_NUM = "phone_short_num";
	public static final String SMS_BODY = "sms_body";
	public static final String SMS_TIME = "sms_time";
	/**
	 * 短信类型：发出的短信 或 接收的短信
	 */
	public static final String SMS_TYPE = "sms_type";

	/**
	 * server_id defaults to -1, so a row put in without a server id falls outside the server_id >
	 * -1 filter of the max-time queries; id is the local INTEGER PRIMARY KEY.
	 */
	public static final String CREATE_TABLE = "create table  if not exists "
			+ TABLE_NAME + " (" + "id" + " INTEGER PRIMARY KEY," + SERVER_ID
			+ " INTEGER DEFAULT -1," + ACCOUNT_NUMBER + " TEXT," + PHONE_NUM
			+ " TEXT," + PHONE_SHORT_NUM + " TEXT,"  + SMS_BODY + " TEXT,"
			+ SMS_TIME + " LONG," + SMS_TYPE + " INTEGER" + ")";

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS "
			+ TABLE_NAME;
	
	/**
	 * Inserts one row with a time chosen by the caller; the id argument goes into server_id, not
	 * into the local id column. Returns whatever HWDBManager.insert returns, or 0 when the insert
	 * throws.
	 */
	public static long addPrivateSms(long id,String accountNumber,String phoneNum,String shortPhoneNum,String smsbody,long smstime,int smsType){
		ContentValues cv=new ContentValues();
		cv.put(SERVER_ID, id);
		cv.put(ACCOUNT_NUMBER, accountNumber);
		cv.put(PHONE_NUM, phoneNum);
		cv.put(PHONE_SHORT_NUM, shortPhoneNum);
		cv.put(SMS_BODY, smsbody);
		cv.put(SMS_TIME, smstime);
		cv.put(SMS_TYPE, smsType);
		long temp=0;
		try {
			temp=HWDBManager.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Deletes by the local primary key id column, so pass the value held in PrivateSmsInfo.getId,
	 * not a server id; returns the delete count, or 0 when the delete throws.
	 */
	public static int delPrivateSms(long id){
		int temp=0;
		try {
			temp=HWDBManager.delete(TABLE_NAME, ID +" = ? ", new String[]{id+""});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Like addPrivateSms, but stamps the row with the current time and hands it back as a
	 * PrivateSmsInfo whose id is the value insert returned and whose server_id is the id argument.
	 */
	public static PrivateSmsInfo insertPrivateSms(long id, String accountNumber,
			String phoneNum, String shortPhoneNum,String smsbody, int smsType) {
		ContentValues cv = new ContentValues();
		cv.put(SERVER_ID, id);
		cv.put(ACCOUNT_NUMBER, accountNumber);
		cv.put(PHONE_NUM, phoneNum);
		cv.put(PHONE_SHORT_NUM, shortPhoneNum);
		cv.put(SMS_BODY, smsbody);
		// The same timeMillis is both stored and set on the returned object, so the two always
		// agree.
		long timeMillis = System.currentTimeMillis();
		cv.put(SMS_TIME, timeMillis);
		cv.put(SMS_TYPE, smsType);
		PrivateSmsInfo tmp = null;
		try {
			long temp = 0;
			temp = HWDBManager.insert(TABLE_NAME, null, cv);
			// Only a positive insert result builds the object; 0, a negative result or a throw
			// leave the method returning null.
			if (temp > 0) {
				tmp = new PrivateSmsInfo();
				tmp.setId(temp);
				tmp.setServer_id(id);
				tmp.setAccount_number(accountNumber);
				tmp.setPhone_num(phoneNum);
				tmp.setPhone_short_num(shortPhoneNum);
				tmp.setSms_body(smsbody);
				tmp.setSms_time(timeMillis);
				tmp.setSms_type(smsType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**
	 * Lists every row matching both account and phone number exactly, in whatever order the query
	 * yields them, since no sort is given. Returns an empty list when nothing matches and null
	 * when the cursor is null or reading fails.
	 */
	public static List<PrivateSmsInfo> queryPrivateSmsInfoList(
			String accountNumber, String phoneNum) {
		XyCursor cur = null;
		List<PrivateSmsInfo> res = null;
		try {
			String[] columns = new String[] { ID, SERVER_ID, ACCOUNT_NUMBER,
					PHONE_NUM, PHONE_SHORT_NUM, SMS_BODY, SMS_TIME, SMS_TYPE };

			String selection = ACCOUNT_NUMBER + " = ? and " + PHONE_NUM
					+ " = ?";
			String[] selectionArgs = new String[] { accountNumber, phoneNum };

			cur = HWDBManager.query(TABLE_NAME, columns, selection,
					selectionArgs);

			if (cur == null) {
				return null;
			}

			// Column indexes are looked up once before the loop rather than once per row.
			int idIndex = cur.getColumnIndex(ID);
			int serverIdIndex = cur.getColumnIndex(SERVER_ID);
			int accountNumIndex = cur.getColumnIndex(ACCOUNT_NUMBER);
			int phoneNumIndex = cur.getColumnIndex(PHONE_NUM);
			int shortPhoneNumIndex = cur.getColumnIndex(PHONE_SHORT_NUM);
			int smsBodyIndex = cur.getColumnIndex(SMS_BODY);
			int smsTimeIndex = cur.getColumnIndex(SMS_TIME);
			int smsTypeIndex = cur.getColumnIndex(SMS_TYPE);
			res = new ArrayList<PrivateSmsInfo>();
			while (cur.moveToNext()) {
				PrivateSmsInfo temp = new PrivateSmsInfo();
				temp.setId(cur.getLong(idIndex));
				temp.setServer_id(cur.getLong(serverIdIndex));
				temp.setAccount_number(cur.getString(accountNumIndex));
				temp.setPhone_num(cur.getString(phoneNumIndex));
				temp.setPhone_short_num(cur.getString(shortPhoneNumIndex));
				temp.setSms_body(cur.getString(smsBodyIndex));
				temp.setSms_time(cur.getLong(smsTimeIndex));
				temp.setSms_type(cur.getInt(smsTypeIndex));
				res.add(temp);
			}

		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return res;
	}


	/**
	 * 更新或添加隐私短信
	 * @param psi
	 */
	public static void updateOrInsertPrivateSms(PrivateSmsInfo psi) {

		try {
			ContentValues cv = new ContentValues();
			cv.put(SERVER_ID, psi.getServer_id());
			cv.put(PHONE_NUM, psi.getPhone_num());
			cv.put(PHONE_SHORT_NUM, psi.getPhone_short_num());
			cv.put(SMS_BODY, psi.getSms_body());
			cv.put(SMS_TIME, psi.getSms_time());
			cv.put(ACCOUNT_NUMBER, psi.getAccount_number());
			cv.put(SMS_TYPE, psi.getSms_type());
			// A row counts as the same message when phone number, account and server_id all match;
			// server_id is passed as its decimal string, so 1234 becomes "1234".
			String whereClause = PHONE_NUM + " =? and " + ACCOUNT_NUMBER + " =? and " + SERVER_ID + " =? ";
			String[] whereArgs = new String[] { psi.getPhone_num(),
					psi.getAccount_number(), String.valueOf(psi.getServer_id()) };
			int res = HWDBManager.update(TABLE_NAME, cv,
					whereClause, whereArgs);
			// When no row matched, the same values are inserted as a new row with a table-assigned
			// id; a failure of either call is only printed.
			if (res <= 0) {
				HWDBManager.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取指定账号和号码下服务器短信的最大时间
	 * @param accountNumber
	 * @param phoneNum
	 * @return
	 */
	public static long getMaxTimePrivateSmsByPhoneNum(final String accountNumber, 
			final String phoneNum){
		long max = 0;
		XyCursor cursor = null;
		try { 
			// Reads max(sms_time) under the alias maxtime for one account and phone number,
			// counting only rows with a server id, that is, server_id above the -1 default.
			cursor = HWDBManager.query(TABLE_NAME, 
					new String[]{"max(" + SMS_TIME + ")" + " as maxtime"}, PHONE_NUM + " =?" + " and " + 
			        ACCOUNT_NUMBER + " =? and server_id > -1 ", new String[] {
							phoneNum, accountNumber });
			// max stays 0 when the cursor is null or has no row.
			if (cursor != null && cursor.moveToNext()) {
				max = cursor.getLong(cursor.getColumnIndex("maxtime"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return max;
	}
	
	/**
	 * 获取指定账号下服务器短信的最大时间
	 * @param accountNumber
	 * @return
	 */
	public static long getMaxTimePrivateSmsByPhoneNum(final String accountNumber ){
		// Same as the overload above, but it spans all phone numbers of the account because the
		// phone filter is dropped.
		long max = 0;
		XyCursor cursor = null;
		try { 
			cursor = HWDBManager.query(TABLE_NAME, 
					new String[]{"max(" + SMS_TIME + ")" + " as maxtime"},  
			        ACCOUNT_NUMBER + " =? and server_id > -1 ", new String[] { accountNumber });
			if (cursor != null && cursor.moveToNext()) {
				max = cursor.getLong(cursor.getColumnIndex("maxtime"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return max;
	}
}
