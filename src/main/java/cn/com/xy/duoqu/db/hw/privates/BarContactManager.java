/*
 * Persists BarContact entries in tb_barcontact through HWDBManager, scoped per account and per
 * bw_type. Reads return lists filtered on those two columns. Single-row updates and deletes key on
 * account, ui_call_party and bw_type. insertAllBars replaces an account's whole list: it marks old
 * rows with statu -1, inserts the new ones with statu 0, and deletes the marked rows. Exceptions
 * are printed and swallowed; the write methods report failure as -1, and insertAllBars as false.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public class BarContactManager {

	public static final String TABLE_NAME = "tb_barcontact";
	
	public final static String ACCOUNT_NUMBER = "account_number";
	public final static String PROFILE_ID = "profile_id";
	public final static String ACCOUNT_NAME = "contact_name";
	public final static String CALL_PARTY= "call_party";
	public final static String UI_CALL_PARTY = "ui_call_party";
	public final static String  STATU = "statu";
	public final static String  BW_TYPE = "bw_type";
	
	/**
	 * No primary key or unique constraint exists. The account, ui_call_party and bw_type key is
	 * kept only by the probe in insertOrUpdateBarContact; insertAllBars inserts without probing.
	 */
	public final static String CREATE_TABLE = "create table " + " if not exists " + TABLE_NAME + " ("
			+ ACCOUNT_NUMBER + " TEXT," 
			+ PROFILE_ID + " TEXT, " 
			+ ACCOUNT_NAME + " TEXT,"
			+ CALL_PARTY + " TEXT,"
			+ UI_CALL_PARTY + " TEXT,"
			+ BW_TYPE + " INTEGER,"
			+ STATU + " INTEGER" + ")";

	public final static String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	/**
	 * Never returns null. On any error it returns whatever rows were read so far, possibly an
	 * empty list. The cursor is closed before returning.
	 */
	public static List<BarContact> queryAllBarContacts(String accountNumber,int bwType) {
		// Created before the query, so a null cursor or an early exception still yields a list.
		List<BarContact> privateContacts = new ArrayList<BarContact>();

		XyCursor xyCursor = null;
		try {
			xyCursor = HWDBManager.query(TABLE_NAME, new String[] { ACCOUNT_NUMBER,PROFILE_ID,ACCOUNT_NAME, CALL_PARTY, UI_CALL_PARTY,STATU,BW_TYPE },
					ACCOUNT_NUMBER+"=? and "+BW_TYPE+" = ?",  new String[] { accountNumber, String.valueOf(bwType)});
			if (xyCursor != null) {
				// Column indexes are looked up once, before the loop, rather than per row.
				int accountNumberIndex = xyCursor.getColumnIndex(ACCOUNT_NUMBER);
				int proFileIDIndex = xyCursor.getColumnIndex(PROFILE_ID);
				int contactNameIndex = xyCursor.getColumnIndex(ACCOUNT_NAME);
				int callPartyIndex = xyCursor.getColumnIndex(CALL_PARTY);
				int uiCallPartyIndex = xyCursor.getColumnIndex(UI_CALL_PARTY);
				int statuIndex = xyCursor.getColumnIndex(STATU);
				int bwTypeIndex = xyCursor.getColumnIndex(BW_TYPE);
				while (xyCursor.moveToNext()) {
					BarContact privateContact = new BarContact();
					privateContact.setAccountNumber(xyCursor.getString(accountNumberIndex));
					privateContact.setProfileID(xyCursor.getString(proFileIDIndex));
					privateContact.setContactName(xyCursor.getString(contactNameIndex));
					privateContact.setCallParty(xyCursor.getString(callPartyIndex));
					privateContact.setUiCallParty(xyCursor.getString(uiCallPartyIndex));	
					privateContact.setStatu(xyCursor.getInt(statuIndex));
					privateContact.setBwType(xyCursor.getInt(bwTypeIndex));
					privateContacts.add(privateContact);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}

		return privateContacts;

	}

	/**
	 * Upsert keyed on account_number, ui_call_party and bw_type. Returns the update count or the
	 * insert row id, or -1 on exception. The probe cursor is closed before returning.
	 */
	public static long insertOrUpdateBarContact(BarContact privateContact){
		long result = -1;
		ContentValues values = getContentValues(privateContact);
		XyCursor xyCursor = null;
		try {
			// The probe only needs to know whether any row matches; the single projected column is
			// never read.
			xyCursor = HWDBManager.query(TABLE_NAME, new String[] { ACCOUNT_NAME },ACCOUNT_NUMBER+" = ? and "+UI_CALL_PARTY+" = ? and "+BW_TYPE+" = ?", new String[] {privateContact.getAccountNumber(),privateContact.getUiCallParty(),String.valueOf(privateContact.getBwType())});
			if (xyCursor != null&& xyCursor.getCount()>0) {
				// The update rewrites all seven columns, including statu and bw_type taken from
				// the object, on every row that matches the key.
				result = HWDBManager.update(TABLE_NAME, values,ACCOUNT_NUMBER+" = ? and "+UI_CALL_PARTY+" = ? and "+BW_TYPE+" = ?", new String[] {privateContact.getAccountNumber(),privateContact.getUiCallParty(),String.valueOf(privateContact.getBwType())});
			}else{
				LogManager.i("result", "comging add private");	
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
	 * Maps every field to its column, so each insert or update built from it writes all seven
	 * columns. Each value is also logged at info level.
	 */
	private static ContentValues getContentValues(BarContact privateContact){
		ContentValues values = new ContentValues();
		values.put(ACCOUNT_NUMBER, privateContact.getAccountNumber());
		values.put(PROFILE_ID, privateContact.getProfileID());
		values.put(ACCOUNT_NAME, privateContact.getContactName());
		values.put(CALL_PARTY, privateContact.getCallParty());
		values.put(UI_CALL_PARTY, privateContact.getUiCallParty());
		values.put(STATU, privateContact.getStatu());
		values.put(BW_TYPE, privateContact.getBwType());
		LogManager.i("result", "privateContact.getAccountNumber() = "+privateContact.getAccountNumber());
		LogManager.i("result", "privateContact.getProfileID() = "+privateContact.getProfileID());
		LogManager.i("result", "privateContact.getContactName() = "+privateContact.getContactName());
		LogManager.i("result", "privateContact.getCallParty() = "+privateContact.getCallParty());
		LogManager.i("result", "privateContact.getUiCallParty() = "+privateContact.getUiCallParty());
		LogManager.i("result", "privateContact.getStatu() = "+privateContact.getStatu());
		LogManager.i("result", "privateContact.getBwType() = "+privateContact.getBwType());
		return values;
	}
	public static int deleteBar(BarContact privateContact) {
		// Stays -1 only when delete throws; otherwise it holds HWDBManager.delete's result for the
		// same three-column key used by the upsert.
		int result = -1;
		try {
			result = HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER+" = ? and "+UI_CALL_PARTY+" = ? and "+BW_TYPE+" = ?",new String[]{privateContact.getAccountNumber(),privateContact.getUiCallParty(),String.valueOf(privateContact.getBwType())});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public static int deleteBars(String AccountNumber,int statu,int bwTapy) {
		// Removes every row of the account and bw_type with the given statu; insertAllBars calls
		// it with -1 to clear the marked rows.
		int result = -1;
		try {
			result = HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER+" = ? and "+STATU+" = ? and "+BW_TYPE+" = ?",new String[]{AccountNumber,String.valueOf(statu),String.valueOf(bwTapy)});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	// Marks existing rows with statu -1, inserts the new list, and deletes the marked rows only if every insert succeeded.
	public static boolean insertAllBars(String AccountNumber,List<BarContact> privateContacts,int bwType){
		
		boolean isSucceed = false;
		HWDBManager.getSQLiteDatabase();
 		LogManager.i("result", "开始事务");
		// Rows now at statu 0 become -1, which separates them from the rows about to be inserted
		// at statu 0. Rows left at -1 by an earlier unfinished run stay -1 and are removed
		// together with these.
		updateAllBarStatus(AccountNumber,0,-1,bwType);
		int count = 0;
		// privateContacts must not be null. An empty list gives a size of 0, which the later count
		// check treats as complete.
		int privateContactSize = privateContacts.size();

		for (int i = 0; i < privateContactSize; i++) {
				BarContact privateContact = privateContacts.get(i);
				// Overwrites the caller's objects: account number, statu 0 and bwType are set on
				// each one before it is inserted.
				privateContact.setAccountNumber(AccountNumber);
				privateContact.setStatu(0);
				privateContact.setBwType(bwType);
				ContentValues values = getContentValues(privateContact);

				long result = -1;
				
				try {
					LogManager.i("result", "添加数据中");
					 result = HWDBManager.insert(TABLE_NAME, null, values);
					 // An insert counts as failed if it returns -1 or throws; either way the loop
					 // moves on to the next contact.
					 if (result != -1) {
						count++;
						 LogManager.i("result", "添加数据count = "+count);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
			// Example: with 3 contacts and 2 successful inserts, count 2 is not 3. The old rows
			// stay at -1, the 2 new rows stay at 0, and false is returned. The next run marks
			// those 2 as -1 and deletes them with the old ones. An empty list deletes every marked
			// row.
			if (count == privateContactSize) {
				LogManager.i("result", "添加新的数据在私密联系人表中成功，正在删除旧的数据");
				int result = deleteBars(AccountNumber,-1,bwType);
				// A delete that removes 0 rows still counts as success; only -1 fails.
				if (result != -1) {
					isSucceed = true;
					LogManager.i("result", "删除旧的数据成功，同步成功");
			 }
		}
		
		return isSucceed;
			 
	}
	
    /**
     * Changes statu from oldStatu to newStatu for the account and bw_type, but only after a probe
     * finds at least one matching row. Exceptions are swallowed, so insertAllBars cannot tell
     * whether the marking happened.
     */
    public static void updateAllBarStatus(String accountNumber,int oldStatu,int newStatu,int bwType){
		
		HWDBManager.getSQLiteDatabase();
		
		XyCursor xyCursor = null;
		try {
			xyCursor = HWDBManager.query(TABLE_NAME, new String[]{STATU}, ACCOUNT_NUMBER+" = ? and "+STATU+" = ? and "+BW_TYPE+" = ?",  new String[]{accountNumber,String.valueOf(oldStatu),String.valueOf(bwType)});
			if (xyCursor != null) {
				// moveToNext is used only to test that a matching row exists; the row's value is
				// never read.
				if (xyCursor.moveToNext()) {
					ContentValues values = new ContentValues();
					values.put(STATU, newStatu);
					LogManager.i("result", "更改status状态");
					HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER+" = ? and "+STATU+" = ? and "+BW_TYPE+" = ?",  new String[]{accountNumber,String.valueOf(oldStatu),String.valueOf(bwType)});	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(xyCursor);
		}
	}
}
