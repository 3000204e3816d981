/*
 * Stores string key/value settings in the tb_params table through HWDBManager and reads them back
 * as boolean, long, string, int or a key-to-value map. setParam writes by updating the row for a
 * key and inserting one only if no row matched. Each typed getter first looks the key up in the
 * table. If there is no row, it falls back to the "xyinfo" SharedPreferences file and copies the
 * value it finds into the table, so later reads are served from the table. Every method catches
 * its own exceptions and closes its cursor.
 */
package cn.com.xy.duoqu.db.setparams;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.db.hw.privates.HWDBManager;
import cn.com.xy.duoqu.util.StringUtils;

import java.util.HashMap;

public class SetParamsManager {

	public final static String TABLE_NAME = "tb_params";

	public final static String PARAMS_KEY = "params_key";

	public final static String PARAMS_VALUE = "params_value";

	public static String DROP_TABLE = " DROP TABLE IF EXISTS tb_params";

	public static String CREATE_TABLE = "create table  if not exists tb_params (" + "params_key TEXT PRIMARY KEY,"
			+ "params_value TEXT" + ")";

	/**
	 * Writes value under key as an upsert. It returns the new row id when it inserts, and 0 when
	 * an existing row was updated or an exception was caught.
	 */
	public static long setParam(String key, String value) {
		try {
			ContentValues values = new ContentValues();
			values.put(PARAMS_KEY, key);
			values.put(PARAMS_VALUE, value);
			int cnt = HWDBManager.update(TABLE_NAME, values, PARAMS_KEY + "=?",
					new String[] { key });
			// A count of 0 means no row has this key yet, so the same ContentValues, including the
			// key column, are inserted instead.
			if (cnt <= 0) {
				return HWDBManager.insert(TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0l;
	}

	/**
	 * Returns defValue when the stored value is empty or the lookup throws. When the key has no
	 * row and context is null, it returns defValue without writing anything.
	 */
	public static boolean getBooleanParam(String key, boolean defValue,
			Context context) {
		boolean ret = defValue;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME,
					new String[] { PARAMS_VALUE }, PARAMS_KEY + "=?",
					new String[] { key });
			if (cursor != null && cursor.moveToNext()) {
				int sum_id = cursor.getColumnIndex(PARAMS_VALUE);
				String value = cursor.getString(sum_id);
				if (!StringUtils.isNull(value)) {
					// Boolean.valueOf yields true only for "true" in any letter case, so any other
					// stored text reads as false rather than as defValue.
					ret = Boolean.valueOf(value);
				} else {
					return ret;
				}
			} else if (context != null) {
				SharedPreferences iSharedPreferences = context
						.getSharedPreferences("xyinfo", Context.MODE_PRIVATE);
				ret = iSharedPreferences.getBoolean(key, defValue);
				setParam(key, ret + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	public static long getLongParam(String key, long defValue, Context context) {

		long ret = defValue;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME,
					new String[] { PARAMS_VALUE }, PARAMS_KEY + "=?",
					new String[] { key });
			if (cursor != null && cursor.moveToNext()) {
				int sum_id = cursor.getColumnIndex(PARAMS_VALUE);
				String value = cursor.getString(sum_id);
				if (!StringUtils.isNull(value)) {
					// Text that is not a number throws NumberFormatException, which the catch
					// below absorbs, so ret keeps defValue.
					ret = Long.valueOf(value);
				} else {
					return ret;
				}
			} else if (context != null) {
				SharedPreferences iSharedPreferences = context
						.getSharedPreferences("xyinfo", Context.MODE_PRIVATE);
				ret = iSharedPreferences.getLong(key, defValue);
				setParam(key, ret + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	public static String getStringParam(String key, String defValue,
			Context context) {

		String ret = defValue;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME,
					new String[] { PARAMS_VALUE }, PARAMS_KEY + "=?",
					new String[] { key });
			if (cursor != null && cursor.moveToNext()) {
				int sum_id = cursor.getColumnIndex(PARAMS_VALUE);
				ret = cursor.getString(sum_id);
				// An empty or null stored string is treated as unset and replaced by defValue, not
				// returned as is.
				if (!StringUtils.isNull(ret)) {
					return ret;
				}
				ret = defValue;
			} else if (context != null) {
				SharedPreferences iSharedPreferences = context
						.getSharedPreferences("xyinfo", Context.MODE_PRIVATE);
				// Whatever getString yields, including defValue itself, is written back with
				// setParam, so this key will have a row after the call.
				ret = iSharedPreferences.getString(key, defValue);
				setParam(key, ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	public static int getIntParam(String key, int defValue, Context context) {

		int ret = defValue;
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME,
					new String[] { PARAMS_VALUE }, PARAMS_KEY + "=?",
					new String[] { key });
			if (cursor != null && cursor.moveToNext()) {
				int sum_id = cursor.getColumnIndex(PARAMS_VALUE);
				String value = cursor.getString(sum_id);
				if (!StringUtils.isNull(value)) {
					// As in getLongParam, a value that does not parse leaves ret at defValue
					// through the catch below.
					ret = Integer.parseInt(value);
				} else {
					return ret;
				}
			} else if (context != null) {
				SharedPreferences iSharedPreferences = context
						.getSharedPreferences("xyinfo", Context.MODE_PRIVATE);
				ret = iSharedPreferences.getInt(key, defValue);
				setParam(key, ret + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Returns every matching row as a map of key column to value column. The map is empty if the
	 * query fails or matches nothing, and never null.
	 */
	public static HashMap<String, String> getMapParam(String key, Context context) {

		HashMap<String, String> tmpMap = new HashMap<String, String>();
		XyCursor cursor = null;
		try {
			// The key argument is passed as the whole selection text with no selection arguments,
			// so the caller supplies a where-clause here, not a key value to match.
			cursor = HWDBManager.query(TABLE_NAME, new String[] {
					PARAMS_VALUE, PARAMS_KEY }, key, null);
			if (cursor != null) {
				int valueIndex = cursor.getColumnIndex(PARAMS_VALUE);
				int keyIndex = cursor.getColumnIndex(PARAMS_KEY);
				while (cursor.moveToNext()) {
					String keyStr = cursor.getString(keyIndex);
					String valueStr = cursor.getString(valueIndex);
					tmpMap.put(keyStr, valueStr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tmpMap;
	}

}
