/*
 * Keeps each account's private contacts in the tb_private_contact SQLite table through
 * HWDBManager, treating account number plus ui_call_party as the key a row is found by. Reads turn
 * each row into a PrivateContact, and writes update the matching rows or insert a new one.
 * insertAllPrivate replaces an account's whole contact set in three ordered steps: rows with statu
 * 0 are marked -1, each incoming contact is upserted with statu 0, and rows still at -1 are
 * deleted. Calling these steps out of order would delete live rows or leave stale ones.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateContactManager {
	
	public static final String TABLE_NAME = "tb_private_contact";
	
	public static final String ACCOUNT_NUMBER = "account_number";
	public static final String PROFILE_ID = "profile_id";
	public static final String CONTACT_NAME = "contact_name";
	public static final String CALL_PARTY = "call_party";
	public static final String UI_CALL_PARTY = "ui_call_party";
	/**
	 * Status column used by the sync: 0 marks a live row and -1 a row waiting to be deleted by
	 * insertAllPrivate.
	 */
	public static final String STATU = "statu";
	public static final String BW_TYPE = "bw_type";
	
	/**
	 * Has no primary key or unique constraint, so rows stay unique per account and ui_call_party
	 * only because insertOrUpdatePrivateContact checks for a match before inserting.
	 */
	public static final String CREATE_TABLE="create table  if not exists "+TABLE_NAME+" ("
			+ACCOUNT_NUMBER+" TEXT,"
			+PROFILE_ID+" TEXT, "			
			+CONTACT_NAME+" TEXT,"
			+CALL_PARTY+" TEXT,"
			+UI_CALL_PARTY+" TEXT,"
			+STATU+" INTEGER,"
			+BW_TYPE+" INTEGER"			
			+")";
	
	public static final String DROP_TABLE=" DROP TABLE IF EXISTS "+TABLE_NAME;
	
	/**
	 * Returns an empty list, never null, when there are no rows, the cursor is null or an
	 * exception is thrown; rows read before an exception stay in the list.
	 */
	public static List<PrivateContact> queryAllPrivateContacts(String accountNo){
		
		List<PrivateContact> privateContacts = new ArrayList<PrivateContact>();
		
		XyCursor xyc = null;
		try{
		xyc = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_NUMBER,PROFILE_ID,CONTACT_NAME,CALL_PARTY,UI_CALL_PARTY,STATU,BW_TYPE}, ACCOUNT_NUMBER+"=?", new String[]{accountNo});
		if (xyc != null) {
			
			// Column indices are looked up once, before the loop, and reused for every row.
			int account_numberIndex = xyc.getColumnIndex(ACCOUNT_NUMBER);
			int profile_idIndex = xyc.getColumnIndex(PROFILE_ID);
			int contact_nameIndex = xyc.getColumnIndex(CONTACT_NAME);
			int call_partyIndex = xyc.getColumnIndex(CALL_PARTY);
			int ui_call_partyIndex = xyc.getColumnIndex(UI_CALL_PARTY);
			int statuIndex = xyc.getColumnIndex(STATU);
			int bw_typeIndex = xyc.getColumnIndex(BW_TYPE);
			
			while (xyc.moveToNext()) {
				
				PrivateContact privateContact=new PrivateContact();
				
				privateContact.setAccountNumber(xyc.getString(account_numberIndex));
				privateContact.setProfileID(xyc.getString(profile_idIndex));
				privateContact.setContactName(xyc.getString(contact_nameIndex));
				privateContact.setCallParty(xyc.getString(call_partyIndex));
				privateContact.setUiCallParty(xyc.getString(ui_call_partyIndex));
				privateContact.setStatu(xyc.getInt(statuIndex));
				privateContact.setBwType(xyc.getInt(bw_typeIndex));
				
				privateContacts.add(privateContact);
			}			
		}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on every path, including after an exception, so the cursor is closed.
			HWDBManager.closeXyCursor(xyc);
		}
		return privateContacts;
	}

	/**
	 * Upsert keyed on account number and ui_call_party. Returns whatever HWDBManager.update or
	 * insert returns, or -1 if an exception is thrown first; insertAllPrivate counts any value
	 * other than -1 as a success.
	 */
	public static long insertOrUpdatePrivateContact(PrivateContact privateContact){
		long result = -1;
		ContentValues cv = getContentValues(privateContact);
		XyCursor xyc = null;

		try{

			xyc = HWDBManager.query(TABLE_NAME, new String[]{CONTACT_NAME}, ACCOUNT_NUMBER+"=? and "+UI_CALL_PARTY+"=?", new String[]{privateContact.getAccountNumber(),privateContact.getUiCallParty()});
			// A null cursor is handled the same way as zero matches, so the contact is inserted.
			if (xyc != null && xyc.getCount() > 0) {
				// The where clause matches every row with this key, so if duplicates exist, all of
				// them get the new values.
				result = HWDBManager.update(TABLE_NAME, cv, ACCOUNT_NUMBER+"=? and "+UI_CALL_PARTY+"=?", new String[]{privateContact.getAccountNumber(),privateContact.getUiCallParty()});
			} else {
				LogManager.i("result","comging add private");
				result = HWDBManager.insert(TABLE_NAME, null, cv);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HWDBManager.closeXyCursor(xyc);
		}

		return result;
	}
	
	/**
	 * Copies all seven fields, statu included, so an update also overwrites a row's status; this
	 * is how the sync brings a marked row back to 0.
	 */
	private static ContentValues getContentValues(PrivateContact privateContact){
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NUMBER, privateContact.getAccountNumber());
		cv.put(PROFILE_ID, privateContact.getProfileID());
		cv.put(CONTACT_NAME, privateContact.getContactName());
		cv.put(CALL_PARTY, privateContact.getCallParty());
		cv.put(UI_CALL_PARTY, privateContact.getUiCallParty());
		cv.put(STATU, privateContact.getStatu());
		cv.put(BW_TYPE, privateContact.getBwType());

		LogManager.i("result","privateContact.getAccountNumber() = "+privateContact.getAccountNumber());
		LogManager.i("result","privateContact.getProfileID() = "+privateContact.getProfileID());
		LogManager.i("result","privateContact.getContactName() = "+privateContact.getContactName());
		LogManager.i("result","privateContact.getCallParty() = "+privateContact.getCallParty());
		LogManager.i("result","privateContact.getUiCallParty() = "+privateContact.getUiCallParty());
		LogManager.i("result","privateContact.getStatu() = "+privateContact.getStatu());
		LogManager.i("result","privateContact.getBwType() = "+privateContact.getBwType());

		return cv;
	}
	/**
	 * Deletes by account number and ui_call_party; returns -1 only when an exception is thrown.
	 */
	public static int deletePrivate(PrivateContact privateContact){
		int count = -1;
		try {
			count = HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER+"=? and "+UI_CALL_PARTY+"=?", new String[]{privateContact.getAccountNumber(),privateContact.getUiCallParty()});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static int deletePrivate(String accountNo,int statu){
		int count = -1;
		try {
			// The int status is bound as a string argument, for example -1 becomes "-1".
			count = HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER+"=? and "+STATU+"=?", new String[]{accountNo,String.valueOf(statu)});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Changes the passed objects: each one gets accountNo, statu 0 and possibly a stored contact
	 * name. Example: the table holds A and B with statu 0 and the list holds B and C. Step one
	 * marks A and B as -1 and copies B's stored name into the list entry. The upserts set B back
	 * to 0 and insert C. The sweep deletes A. The result depends only on the sweep; failed upserts
	 * are counted in the log but do not make it false.
	 */
	public static boolean insertAllPrivate(String accountNo,List<PrivateContact> privateContacts){

		boolean result = false;

		HWDBManager.getSQLiteDatabase();
		LogManager.i("result","开始事务");

			updateAllPrivateStatus(accountNo, 0, -1, privateContacts);
			int count = 0;
			int size = privateContacts.size();

			for(int i = 0; i < size; i++){
				PrivateContact obj = privateContacts.get(i);
				obj.setAccountNumber(accountNo);
				// Forces statu 0, so every upserted row, old or new, survives the sweep that
				// follows.
				obj.setStatu(0);
				try {
					LogManager.i("result","添加数据中");
					if(insertOrUpdatePrivateContact(obj) != -1){
						count++;
						LogManager.i("result","添加数据count = "+count);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			LogManager.i("result","添加新的数据在私密联系人表中成功，正在删除旧的数据");
			// Removes only rows that were marked in step one and not brought back by an upsert.
			long totalCount = deletePrivate(accountNo, -1);
			if(totalCount != -1 ){
				LogManager.i("result","删除旧的数据成功，同步成功");
				result = true;
			}

		return result;
	}

	/**
	 * Before changing status, copies contact_name from each row that has oldStatu into every list
	 * entry whose ui_call_party is non-empty and equal to that row's. If two rows match the same
	 * entry, the later row's name wins. If the list is empty, only the status is changed.
	 */
	public static void updateAllPrivateStatus(String accountNo,int oldStatu,int newStatu,List<PrivateContact> privateContacts){

		HWDBManager.getSQLiteDatabase();
			XyCursor xyc = null;
			try{

				xyc = HWDBManager.query(TABLE_NAME, new String[]{STATU,CONTACT_NAME,UI_CALL_PARTY}, ACCOUNT_NUMBER+"=? and "+STATU+"=?", new String[]{accountNo, String.valueOf(oldStatu)});
				if (xyc != null) {

					int contact_nameIndex = xyc.getColumnIndex(CONTACT_NAME);
					int ui_call_partyIndex = xyc.getColumnIndex(UI_CALL_PARTY);

					while(xyc.moveToNext()) {

						String contactName = xyc.getString(contact_nameIndex);
						String uiCallParty = xyc.getString(ui_call_partyIndex);
						for (int i = 0; i < privateContacts.size(); i++){
							PrivateContact e = privateContacts.get(i);

							String uiCallPartyTmp = e.getUiCallParty();
							if(!StringUtils.isNull(uiCallPartyTmp) && uiCallPartyTmp.equals(uiCallParty)){
								LogManager.i("result", "import the name");
								e.setContactName(contactName);
							}
						}
					}

					// getCount is the number of rows the query matched, so the update runs only
					// when at least one row had oldStatu.
					int count = xyc.getCount();
					if (count > 0) {
						ContentValues cv = new ContentValues();
						cv.put(STATU, newStatu);
						LogManager.i("result","更改status状态");
						HWDBManager.update(TABLE_NAME, cv, ACCOUNT_NUMBER+"=? and "+STATU+"=?", new String[]{accountNo,String.valueOf(oldStatu)});
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}finally{
				HWDBManager.closeXyCursor(xyc);
			}
	}
}
