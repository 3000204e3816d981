/*
 * Keeps one row per SIM card, keyed by subscriber id, in tb_siminfo, with the slot it sits in, a
 * color, a display name and card identifiers. initSimInfo first marks every stored card as out of
 * any slot (sim_where -1). It then runs the reader chosen by its dual-SIM type code, and each
 * reader feeds slot 1 and slot 2 data into updateOrInsertSimInfo. That method re-marks a known
 * card with its slot or inserts a new card with a default color and name. querySimInfo lists only
 * cards currently in a slot, ordered by slot. When it finds fewer than two, it asks SmsService to
 * run initialization again.
 */
package cn.com.xy.duoqu.db.sim;

import android.content.ContentValues;
import android.content.Context;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.db.hw.privates.HWDBManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.service.popu.SmsService;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.util.MySmsManager;

import com.android.internal.telephony.IPhoneSubInfo;

import java.util.ArrayList;

public class SimInfoManager {

	/**
	 * Used by initFakeSimInfo as the subscriber id of the slot 2 row.
	 */
	public static final String fakeSimCardName = "副卡";

	public static final String TABLE_NAME = "tb_siminfo";

	public static final String ID = "id";//主键

	public static final String DISPLAY_NAME = "display_name";//运营商名字

	public static final String SIM_WHERE = "sim_where";//sim卡所在卡槽

	public static final String COLOR = "color";//sim卡颜色id

	public static final String SUBSCRIBERID = "subscriberid";//IMSI卡imsi

	public static final String ICCSERIALNUMBER = "iccserialnumber";//sim卡序列号

	public static final String LINE1NUMBER = "Line1Number";

	public static final String DEVICEID = "deviceid";//imei

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS tb_siminfo";

	public static final String CREATE_TABLE = "create table  if not exists tb_siminfo ("
			+ "id INTEGER PRIMARY KEY,"
			+ "display_name TEXT,"
			+ "sim_where INTEGER,"
			+ "color INTEGER,"
			+ "subscriberid TEXT,"
			+ "iccserialnumber TEXT,"
			+ "Line1Number TEXT,"
			+ "deviceid TEXT"
			+ ")";

	/**
	 * Sets sim_where to -1 on every row whose slot is above -1 and returns the number of rows
	 * changed, or 0 on an exception. Rows stay in the table, so their colors and names survive
	 * until the card is seen again.
	 */
	public static int updateOldStatu() {
		int ret = 0;

		try {

			ContentValues values = new ContentValues();
			values.put(SIM_WHERE, -1);

			ret = HWDBManager.update(TABLE_NAME, values, SIM_WHERE + " > ?",
					new String[] { "-1" });

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Reads slots 1 and 2 through per-slot IPhoneSubInfo objects, passing the app package name to
	 * each getter.
	 */
	private static void initSimInfo0() {
		LogManager.d("simInfo", "initSimInfo0");

		IPhoneSubInfo iPhoneSubInfo = null;

		String deviceId = null;
		String subscriberId = null;
		String iccSerialNumber = null;

		for (int i = 1; i < 3; i++) {

			// A slot whose IPhoneSubInfo is null is skipped, so its card keeps sim_where -1 from
			// updateOldStatu.
			iPhoneSubInfo = MySmsManager.getIPhoneSubInfo(i);

			if (iPhoneSubInfo != null) {

				try {
					subscriberId = iPhoneSubInfo.getSubscriberId(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}

				try {
					deviceId = iPhoneSubInfo.getDeviceId(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e) {
					e.printStackTrace();
				}

				try {
					iccSerialNumber = iPhoneSubInfo.getIccSerialNumber(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e) {
					e.printStackTrace();
				}

				// The loop index 1 or 2 is passed straight through as the slot number.
				updateOrInsertSimInfo(deviceId, subscriberId, iccSerialNumber, i);

			}

		}

	}

	/**
	 * Reader for type 1. MySmsManager returns one row per slot, each holding the subscriber id at
	 * index 0 and the serial number at index 1; the device id is stored as "".
	 */
	private static void initSimInfo1() {

		LogManager.d("simInfo", "initSimInfo0");

		String[][] iphoneSubInfo = MySmsManager.getIPhoneSubInfo();

		// Only a result with exactly two rows is used. Otherwise nothing is written, every card
		// stays at -1, and querySimInfo will return an empty list.
		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				// Array index i maps to slot i + 1, so row 0 becomes slot 1 and row 1 becomes slot
				// 2.
				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "updateOrInsertSimInfo:" + ret);

			}

			iphoneSubInfo = null;

		}

	}

	/**
	 * Reader for type 2. It uses the same two-row layout as initSimInfo1.
	 */
	private static void initSimInfo2() {

		LogManager.d("simInfo", "initSimInfo0");

		String[][] iphoneSubInfo = MySmsManager.getSumIPhoneSubInfo();

		// If the first MySmsManager source returns null, a second source is tried before giving
		// up.
		if(iphoneSubInfo == null)
			iphoneSubInfo = MySmsManager.getSumIPhoneSubInfo2();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "updateOrInsertSimInfo:" + ret);

			}

			iphoneSubInfo = null;

		}

	}

	/**
	 * Reader for type 3. It uses the same two-row layout, taken from getMotoIPhoneSubInfo.
	 */
	private static void initSimInfo3() {

		LogManager.d("simInfo", "initSimInfo3");

		String[][] iphoneSubInfo = MySmsManager.getMotoIPhoneSubInfo();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "updateOrInsertSimInfo:" + ret);

			}

			iphoneSubInfo = null;

		}

	}

	/**
	 * Reader for type 4. It follows the same per-slot loop as initSimInfo0 but gets each
	 * IPhoneSubInfo from getIPhoneSubInfoBy4.
	 */
	private static void initSimInfo4() {

		LogManager.d("simInfo", "initSimInfo4");

		IPhoneSubInfo iPhoneSubInfo = null;

		String deviceId = null;
		String subscriberId = null;
		String iccSerialNumber = null;

		for (int i = 1; i < 3; i++) {

			iPhoneSubInfo = MySmsManager.getIPhoneSubInfoBy4(i);

			if (iPhoneSubInfo != null) {

				try {
					subscriberId = iPhoneSubInfo.getSubscriberId(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}

				try {
					deviceId = iPhoneSubInfo.getDeviceId(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e) {
					e.printStackTrace();
				}

				try {
					iccSerialNumber = iPhoneSubInfo.getIccSerialNumber(MyApplication.getApplication().getPackageName());
				} catch (RemoteException e) {
					e.printStackTrace();
				}

				updateOrInsertSimInfo(deviceId, subscriberId, iccSerialNumber, i);

			}

		}

	}

	/**
	 * Reader for type 5. It uses the same two-row layout, taken from getIPhoneSubInfo5.
	 */
	private static void initSimInfo5() {
		LogManager.d("simInfo", "initSimInfo5");
		String[][] iphoneSubInfo = MySmsManager.getIPhoneSubInfo5();
		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {
			for (int i = 0; i < 2; i++) {
				long ret = updateOrInsertSimInfo("", iphoneSubInfo[i][0],
						iphoneSubInfo[i][1], i + 1);
				LogManager.d("simInfo", "initSimInfo5 updateOrInsertSimInfo:"
						+ ret);
			}
			iphoneSubInfo = null;
		}
	}
	


	/**
	 * Reader for type 6. It uses the same two-row layout, taken from getNc600IPhoneSubInfo.
	 */
	private static void initSimInfo6() {

		LogManager.d("simInfo", "initSimInfo6");

		String[][] iphoneSubInfo = MySmsManager.getNc600IPhoneSubInfo();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo5 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}

	}
	/**
	 * Reader for type 7. It uses the same two-row layout, taken from getsPHShoneSubInfo.
	 */
	private static void initSimInfo7(){

		LogManager.d("simInfo", "initSimInfo7");

		String[][] iphoneSubInfo = MySmsManager.getsPHShoneSubInfo();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}
	};
	
	/**
	 * Reader for type 8. It uses the same two-row layout, taken from getHw4PhoneSubInfo.
	 */
	private static void initSimInfo8(){

		LogManager.d("simInfo", "initSimInfo8");

		String[][] iphoneSubInfo = MySmsManager.getHw4PhoneSubInfo();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}
		
		
	};
	
	/**
	 * Reader for type 9. It uses the same two-row layout, taken from getCoolpadPhoneSubInfo.
	 */
	private static void initSimInfo9(){
		

		LogManager.d("simInfo", "initSimInfo9");

		String[][] iphoneSubInfo = MySmsManager.getCoolpadPhoneSubInfo();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}
		
	}
	
	
/**
 * Reader for type 10. It uses the same two-row layout, taken from getHtcPhoneSubInfo1.
 */
private static void initSimInfo10(){
		

		LogManager.d("simInfo", "initSimInfo10");

		String[][] iphoneSubInfo = MySmsManager.getHtcPhoneSubInfo1();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}
		
		
	}
	
	
/**
 * Reader for type 11. It uses the same two-row layout, taken from getHtcPhoneSubInfo2.
 */
private static void initSimInfo11(){
		
	
		LogManager.d("simInfo", "initSimInfo11");

		String[][] iphoneSubInfo = MySmsManager.getHtcPhoneSubInfo2();

		if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

			for (int i = 0; i < 2; i++) {

				long ret = updateOrInsertSimInfo("",
						iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

				LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
						+ ret);

			}

			iphoneSubInfo = null;

		}
		
	}

/**
 * Reader for type 12. It uses the same two-row layout, taken from getHtcPhoneSubInfo3.
 */
private static void initSimInfo12(){
	

	LogManager.d("simInfo", "initSimInfo12");

	String[][] iphoneSubInfo = MySmsManager.getHtcPhoneSubInfo3();

	if (iphoneSubInfo != null && iphoneSubInfo.length == 2) {

		for (int i = 0; i < 2; i++) {

			long ret = updateOrInsertSimInfo("",
					iphoneSubInfo[i][0], iphoneSubInfo[i][1], i + 1);

			LogManager.d("simInfo", "initSimInfo7 updateOrInsertSimInfo:"
					+ ret);

		}

		iphoneSubInfo = null;

	}
	
}
	
	
	

	/**
	 * Rebuilds slot assignments for the dual-SIM type code isDoubleType. Codes 0 to 12 and -1 each
	 * select one reader. Any other code only clears the slots, leaving no card listed by
	 * querySimInfo.
	 */
	public static void initSimInfo(int isDoubleType) {

		// This must run before the reader, because readers only set slots for cards they see. A
		// card that was removed therefore keeps -1 and drops out of querySimInfo instead of
		// keeping its old slot.
		updateOldStatu();

		if (isDoubleType == 0) {

			initSimInfo0();

		} else if (isDoubleType == 1) {

			initSimInfo1();

		} else if (isDoubleType == 2) {

			initSimInfo2();

		} else if (isDoubleType == 3) {

			initSimInfo3();

		} else if (isDoubleType == 4) {

			initSimInfo4();

		} else if (isDoubleType == 5) {

			initSimInfo5();

		} else if (isDoubleType == 6) {
			
			initSimInfo6();
			
		} else if (isDoubleType == 7) {
			
			initSimInfo7();
			
		}else if (isDoubleType == 8) {
			
			initSimInfo8();
			
		}else if (isDoubleType == 9) {
			
			initSimInfo9();
			
		}else if (isDoubleType == 10) {
			
			initSimInfo10();
			
		}else if (isDoubleType == 11) {
			
			initSimInfo11();
			
		}else if (isDoubleType == 12) {
			
			initSimInfo12();
			
		} else if (isDoubleType == -1) {
			
			initFakeSimInfo();
		}

	}
	
	/**
	 * Type -1. Slot 1 comes from the default TelephonyManager identifiers, and slot 2 is filled
	 * with constant values under fakeSimCardName, so querySimInfo finds two rows.
	 */
	private static void initFakeSimInfo(){
		
		TelephonyManager telephonyManager = (TelephonyManager) MyApplication
				.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		
		String subscriberId0 = telephonyManager.getSubscriberId();

		String deviceId0 = telephonyManager.getDeviceId();
		
		String iccSerialNumber = telephonyManager.getSimSerialNumber();
		
		LogManager.i("MySmsManager00", "sub:" + subscriberId0);

		LogManager.i("MySmsManager00", "deviceId:" + deviceId0);
		
		LogManager.i("MySmsManager00", "serialNumber:" + iccSerialNumber);
		
		updateOrInsertSimInfo(deviceId0, subscriberId0, iccSerialNumber, 1);
		
		String subscriberId1 = fakeSimCardName;
		
		String deviceId1 = "000000000000000";
		
		String iccSerialNumber1 = "00000000000000000000";
		
		// 找不到真实sim卡第二张卡，用假数据代替
		
		updateOrInsertSimInfo(deviceId1, subscriberId1, iccSerialNumber1, 2);
	}

	/**
	 * Assigns a card to slot simWhere, matching it only by subscriberId; deviceId and
	 * iccSerialNumber are stored only when a row is inserted. It returns the new row id on insert,
	 * and 0 when the card already existed or an exception was caught.
	 */
	public static long updateOrInsertSimInfo(String deviceId, String subscriberId,
			String iccSerialNumber, int simWhere) {
		long ret = 0;
		XyCursor cursor = null;
		try {
			
			cursor = HWDBManager.query(TABLE_NAME, new String[] { SUBSCRIBERID },
					SUBSCRIBERID + " = ? ",
					new String[] { subscriberId
							});

			// For a known card only sim_where changes, so a color and name set earlier through
			// updateSimColorAndName are kept.
			if (cursor != null && cursor.getCount() > 0) {
				
				ContentValues values = new ContentValues();
				values.put(SIM_WHERE, simWhere);
				HWDBManager.update(TABLE_NAME, values, SUBSCRIBERID + "=?",
						new String[] { subscriberId });				
				
				LogManager.d("simInfo", "subscriberId: has");
				
				return ret;
				
			} else {
			
				ContentValues values = new ContentValues();
	
				String providersName = MySmsManager
						.getProvidersName(subscriberId);
	
				values.put(SIM_WHERE, simWhere);
				values.put(SUBSCRIBERID, subscriberId);
				values.put(ICCSERIALNUMBER, iccSerialNumber);
				values.put(DEVICEID, deviceId);
	
				// The default color is 0 for slot 1 and 1 for every other slot.
				if (simWhere == 1)
					values.put(COLOR, 0);
				else
					values.put(COLOR, 1);
				// The default name is the provider name, then "0", then the slot. For example,
				// provider name "P" in slot 2 gives "P02".
				values.put(DISPLAY_NAME, providersName + "0" + simWhere);
	
				LogManager.d("simInfo", "subscriberId not has");
				
				ret = HWDBManager.insert(TABLE_NAME, null, values);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	/**
	 * Overwrites color and display name for the card with subscriberId and returns the number of
	 * rows changed, which is 0 if no row matches or an exception occurs.
	 */
	public static int updateSimColorAndName(String subscriberId,
			String displayName, int color) {
		int ret = 0;

		try {

			ContentValues values = new ContentValues();

			values.put(COLOR, color);
			values.put(DISPLAY_NAME, displayName);

			ret = HWDBManager.update(TABLE_NAME, values, SUBSCRIBERID + "=?",
					new String[] { subscriberId });

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns the cards whose slot is not -1, in ascending slot order. The result is null if the
	 * query returned no cursor or threw before the list was created.
	 */
	public static ArrayList<SimInfo> querySimInfo() {

		ArrayList<SimInfo> list = null;
		
		XyCursor cursor = null;
		
		try {
			
			cursor = HWDBManager.query(TABLE_NAME, new String[] { SUBSCRIBERID,
					DISPLAY_NAME, SIM_WHERE, COLOR },
					SIM_WHERE + " != ? ",
					new String[] { "-1"
							}, null, null, SIM_WHERE + " asc "
					);

			if (cursor != null) {

				int subscrioerIdSumID = cursor.getColumnIndex(SUBSCRIBERID);
				int displayNameSumID = cursor.getColumnIndex(DISPLAY_NAME);
				int simWhereSumID = cursor.getColumnIndex(SIM_WHERE);
				int colorSumID = cursor.getColumnIndex(COLOR);

				list = new ArrayList<SimInfo>();

				String name0 = null;
				
				while (cursor.moveToNext()) {

					SimInfo item = new SimInfo();

					item.setSubscriberid(cursor.getString(subscrioerIdSumID));
					item.setDisplayName(cursor.getString(displayNameSumID));
					item.setSimWhere(cursor.getInt(simWhereSumID));
					item.setColor(cursor.getInt(colorSumID));
					
				
					list.add(item);

					// Only the first row's name is remembered, and each later row with an equal
					// name gets "_2" appended. For example, two rows both named "Card" come back
					// as "Card" and "Card_2". The change is made on the returned SimInfo only, not
					// in the table.
					if(name0 == null)
						name0 = item.getDisplayName();
					else {
						
						if(name0.equals(item.getDisplayName()))
								item.setDisplayName(item.getDisplayName() + "_" + 2);
						
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		try {
			// With fewer than two listed cards, SmsService.initSimInfo is called. The list
			// returned is still the one read before that call.
			if (list == null || list.size() < 2) {
				SmsService.initSimInfo(MyApplication.getApplication());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return list;

	}

}
