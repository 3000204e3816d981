/*
 * Keeps a per-account list of service subscriptions in tb_serv_orderation, keyed locally by
 * seq_id. syncUserOrderation replaces an account's rows with a fresh list in three steps. It sets
 * statu to 1 on the old rows, inserts each new entry with statu 0, then deletes rows whose statu
 * is 1. The query helpers read product keys, pids and service ids back by account, and
 * deleteServOder removes one product for an account. Every database call goes through HWDBManager,
 * and exceptions are printed rather than thrown.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServOrderationManager {
	public static final String SERVCIEID = "servcieId";
	public static final String SEQ_ID = "seq_id";
	public static final String PRODUCT_KEY= "product_key";
	public static final String USER_ID = "user_id";
	public static final String ACCOUNT_NUMBER = "account_number";
	public static final String PID = "pid";
	public static final String STATU = "statu";
	public static final String START_DATE = "start_date";
	public static final String END_DATE = "end_date";

	public static final String TABLE_NAME = "tb_serv_orderation";

	public static final String CREATE_TABLE = "create table  if not exists "
			+ TABLE_NAME + " (" + SEQ_ID + " INTEGER PRIMARY KEY,"
			+ PRODUCT_KEY + " INTEGER," + USER_ID + " TEXT, "
			+ ACCOUNT_NUMBER + " TEXT," + PID + " TEXT," + STATU + " INTEGER,"
			+ START_DATE + " TEXT," +SERVCIEID+ " TEXT,"+ END_DATE + " TEXT)";
	
	/**
	 * Adds the servcieId column to a table whose schema lacks it; CREATE_TABLE already includes
	 * that column.
	 */
	public static final String ADD_SERVCIEID = "ALTER TABLE " + TABLE_NAME
			+ " ADD COLUMN " + SERVCIEID + " TEXT";

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS "
			+ TABLE_NAME;

	/**
	 * Synchronized on the class, so two syncs cannot interleave their mark, insert and delete
	 * steps. Returns true once the steps have run, because failures inside the update and delete
	 * are only printed.
	 */
	public static synchronized boolean syncUserOrderation(List<ServOrderation> res, String userId,String account_number) {
		// 先将该账号下的订阅标记为旧记录，插入新订阅后再删除旧记录
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATU, 1);
			HWDBManager.update(TABLE_NAME, cv, ACCOUNT_NUMBER + "=?",
					new String[] {account_number });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each new entry is inserted with statu 0, so the following delete of statu 1 rows leaves
		// it in place; an insert that fails returns -1, which is ignored here.
		for(int i=0,len=res.size();i<len;i++){
			ServOrderation so=res.get(i);
			insertOrderationDetail(so.getProductKey(), userId, account_number, so.getPid(), so.getStartDate(), so.getEndDate(),so.getServcieId());
		}
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATU, 1);
			// The delete filter is statu alone, so it removes marked rows of every account, not
			// only those of account_number.
			HWDBManager.delete(TABLE_NAME, STATU + "=1", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Maps each row's servcieId to a two-element array {pid, product_key}. When two rows share a
	 * servcieId, the row read later replaces the earlier one. The map is empty if the query fails.
	 */
	public static  HashMap<String,String[]> getProductKeyByAccountNumber(String cardId){
		HashMap<String,String[]> resase=new HashMap<String,String[]>();
		XyCursor projCursor = null;
		try {
			projCursor = HWDBManager.query(TABLE_NAME, new String[] {SERVCIEID,
					PRODUCT_KEY,PID },
					ACCOUNT_NUMBER + "=?",
					new String[] { cardId });
			if (projCursor != null) {
				int productKeyIndex=projCursor.getColumnIndex(PRODUCT_KEY);
				int pidIndex=projCursor.getColumnIndex(PID);
				int servcieIdIndex=projCursor.getColumnIndex(SERVCIEID);
				while (projCursor.moveToNext()) {
					String fac[]=new String[2];
					fac[0]=projCursor.getString(pidIndex);
					fac[1]=projCursor.getString(productKeyIndex);
					String keys=projCursor.getString(servcieIdIndex);
					resase.put(keys, fac);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(projCursor);
		}
		return resase;
	}
	/**
	 * Counts rows for the account and product key using the cursor's row count; 0 when the cursor
	 * is null or the query throws.
	 */
	public static int queryServOrderByAccountNumberAndProdcutKey(String accountNumber,String productKey){
		int count=0;
		XyCursor projCursor = null;
		try {
			projCursor = HWDBManager.query(TABLE_NAME,
					new String[] { PRODUCT_KEY },
					ACCOUNT_NUMBER + " = ? and "+PRODUCT_KEY+" = ? ",
					new String[] { accountNumber,productKey });
			if (projCursor != null) {
				count=projCursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(projCursor);
		}
		return count;
	}
	/**
	 * Inserts with statu 0 and no servcieId, leaving that column null.
	 */
	public static long insertOrderationDetail(int product_key,String userId,
			String accountNumber, String pid, String time, String endTime) {
		ContentValues cv = new ContentValues();
		cv.put(PRODUCT_KEY, product_key);
		cv.put(USER_ID, userId);
		cv.put(ACCOUNT_NUMBER, accountNumber);
		cv.put(PID, pid);
		cv.put(START_DATE, time);
		cv.put(STATU, 0);
		cv.put(END_DATE, endTime);
		try {
			return HWDBManager.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * Same as the overload above plus the servcieId value; this is the form syncUserOrderation
	 * uses. Returns -1 when the insert throws.
	 */
	public static long insertOrderationDetail(int product_key,String userId,
			String accountNumber, String pid, String time, String endTime,String servcieId) {
		ContentValues cv = new ContentValues();
		cv.put(PRODUCT_KEY, product_key);
		cv.put(USER_ID, userId);
		cv.put(ACCOUNT_NUMBER, accountNumber);
		cv.put(PID, pid);
		cv.put(START_DATE, time);
		cv.put(STATU, 0);
		cv.put(END_DATE, endTime);
		cv.put(SERVCIEID, servcieId);
		try {
			return HWDBManager.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Returns the product_key of each of the account's rows, read as a string; duplicates are
	 * kept, and a failure yields an empty list.
	 */
	public static List<String> queryServOrderByAccountNumber(String cardId) {
		List<String> resList = new ArrayList<String>();
		XyCursor projCursor = null;
		try {
			projCursor = HWDBManager.query(TABLE_NAME, new String[] {PRODUCT_KEY },
					ACCOUNT_NUMBER + "=?",
					new String[] { cardId});
			if (projCursor != null) {
				int productKeyIndex=projCursor.getColumnIndex(PRODUCT_KEY);
				while (projCursor.moveToNext()) {
					resList.add(projCursor.getString(productKeyIndex));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(projCursor);
		}
		return resList;
	}
	/**
	 * Returns the delete count, or -1 if the delete throws, so callers can tell a failure apart
	 * from zero rows removed.
	 */
	public static long deleteServOder(String accountNumber, int product_key) {
		try {
			return HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER + " = ? and "+ PRODUCT_KEY+" = ?",
							new String[] {accountNumber, String.valueOf(product_key) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
}
