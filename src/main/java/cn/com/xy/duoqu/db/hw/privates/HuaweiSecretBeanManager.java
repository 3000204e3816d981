/*
 * Stores one secret record per user in the tb_huawei_secretBean table through HWDBManager.
 * getContentValues maps a HuaweiSecretBean to columns. insertOrUpdateSecret uses those columns to
 * update the row whose userId matches, or inserts a new row when none does. getSecretBean reads
 * the first matching row back into a bean, and deleteSecretBean removes rows by userId. Every
 * method catches exceptions, prints them and returns a fallback value instead of throwing.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;

public class HuaweiSecretBeanManager {
	
	public static final String DROP_TABLE = " DROP TABLE IF EXISTS tb_huawei_secretBean";
	public static final String TABLE_NAME = "tb_huawei_secretBean";
	public static final String ID = "id";
	public static final String USERID = "userId";
	public static final String INFOID = "infoId";
	public static final String SENDTYPE = "sendtype";
	public static final String DCS = "dcs";
	public static final String CONTENT = "content";
	public static final String CLIENT_PROFILE = "client_profile";
	/**
	 * id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out. userId
	 * carries no unique constraint, so one row per user holds only while saves go through
	 * insertOrUpdateSecret.
	 */
	public static final String CREATE_TABLE = "create table  if not exists tb_huawei_secretBean " +
			"(" +
			ID+" INTEGER PRIMARY KEY," +
			USERID+" TEXT," +
			INFOID+" INTEGER," +
			SENDTYPE+" INTEGER," +
			DCS+" INTEGER," +
			CONTENT+" TEXT," +
			CLIENT_PROFILE+" INTEGER" +
			")";
	
	/**
	 * Builds the column values for a bean, including SENDTYPE.
	 */
	public static  ContentValues getContentValues(HuaweiSecretBean secretBean){
		// id is never put here, so an update keeps the row's key and an insert gets a new one.
		ContentValues cv=new ContentValues();
		cv.put(CLIENT_PROFILE, secretBean.getClientProfile());
		cv.put(CONTENT, secretBean.getContent());
		cv.put(USERID, secretBean.getUserId());
		cv.put(INFOID, secretBean.getInfoId());
		cv.put(DCS, secretBean.getDcs());
		cv.put(SENDTYPE, secretBean.getSendtype());
		return cv;
	}
	
	/**
	 * 更新或存入秘密对象
	 * @param secretBean
	 * @return
	 */
	public static long insertOrUpdateSecret(HuaweiSecretBean secretBean){
		// Stays -1 when any step throws; otherwise it holds whatever HWDBManager.update or insert
		// returns.
		long result = -1;
		XyCursor cursor = null;
		try {
			ContentValues cv = getContentValues(secretBean);
			// Only the row count is read from this cursor.
			cursor = HWDBManager.query(TABLE_NAME,new String[] {USERID,INFOID,SENDTYPE,DCS,CONTENT,CLIENT_PROFILE},
					USERID + " = ?", new String[]{secretBean.getUserId()});
			if(cursor != null && cursor.getCount() > 0){//已存在，执行更新操作
				// Matches on userId alone, so if several rows share one userId, every one of them
				// is overwritten.
				result = HWDBManager.update(TABLE_NAME, cv, USERID + " = ?", new String[]{secretBean.getUserId()});
			}else{//不存在，执行插入操作
				result = HWDBManager.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return result;
	}
	
	public static HuaweiSecretBean getSecretBean(String userId){
		HuaweiSecretBean secretBean = null;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME,new String[] {USERID,INFOID,SENDTYPE,DCS,CONTENT,CLIENT_PROFILE},
					USERID + " = ?", new String[]{userId});
			if(cursor != null && cursor.getCount() > 0){
				int mUserId = cursor.getColumnIndex(USERID);
				int mInfoId = cursor.getColumnIndex(INFOID);
				int mSendType = cursor.getColumnIndex(SENDTYPE);
				int mDcs = cursor.getColumnIndex(DCS);
				int mContnet = cursor.getColumnIndex(CONTENT);
				int mClientProfile = cursor.getColumnIndex(CLIENT_PROFILE);
				// Only the first matching row is read. null is returned when no row matches, the
				// cursor is null or a read throws.
				if(cursor.moveToNext()){
					secretBean = new HuaweiSecretBean();
					secretBean.setUserId(cursor.getString(mUserId));
					secretBean.setContent(cursor.getString(mContnet));
					secretBean.setDcs(cursor.getInt(mDcs));
					secretBean.setClientProfile(cursor.getInt(mClientProfile));
					secretBean.setInfoId(cursor.getInt(mInfoId));
					secretBean.setSendtype(cursor.getInt(mSendType));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			secretBean = null;
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		
		return secretBean;
	}
	
	public static int deleteSecretBean(String userId){
		// -1 signals that the delete threw; otherwise the value comes from HWDBManager.delete.
		int mResult = -1;
		try {
			mResult = HWDBManager.delete(TABLE_NAME, USERID+"= ? ", new String[]{userId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mResult;
	}

	
	
}
