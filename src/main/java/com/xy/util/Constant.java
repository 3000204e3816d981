/*
 * Static helpers that report device, app and network details, and keep two timestamps and a
 * first-start flag in the "analytics" SharedPreferences file. Most lookups catch their exceptions
 * and return an empty string, -1 or null instead of throwing, so callers must check for those
 * values. getId builds an identifier from the current time, a random six-character string and
 * getIMEI, which itself joins the telephony device id with the secure Android id. formatTime turns
 * a millisecond string into minute-resolution local date-time text.
 */
package com.xy.util;

import cn.com.xy.duoqu.util.StringUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constant {
	/**
	 * Returns 0 for an available Wi-Fi network, 1 for any other available active network, and -1
	 * for a null context, no active network, or one that is not available.
	 */
	public static int checkNetWork(Context mContext) {
		int nMode = -1;
		if (mContext != null) {
			ConnectivityManager mag = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = mag.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
					nMode = 0;
				} else {
					nMode = 1;
				}
			}
		}
		return nMode;
	}

	@SuppressWarnings("deprecation")
	public static long getLastPostTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		long lastPostTime = settings.getLong("lastPostTime", 0);
		return lastPostTime;
	}

	@SuppressWarnings("deprecation")
	public static void setLastPostTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("lastPostTime", System.currentTimeMillis());
		editor.commit();
	}

	@SuppressWarnings("deprecation")
	public static long getLastAppPostTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		long lastPostTime = settings.getLong("lastAppPostTime", 0);
		return lastPostTime;
	}

	@SuppressWarnings("deprecation")
	public static void setLastAppPostTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("lastAppPostTime", System.currentTimeMillis());
		editor.commit();
	}

	@SuppressWarnings("deprecation")
	public static boolean getIsFristStart(Context context) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		boolean isFristStart = settings.getBoolean("isFristStart", true);
		return isFristStart;
	}

	@SuppressWarnings("deprecation")
	public static void setIsFristStart(Context context, boolean isFristStart) {
		SharedPreferences settings = context.getSharedPreferences("analytics",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFristStart", isFristStart);
		editor.commit();
	}

	/**
	 * The parts are joined by underscores, and getIMEI adds one more, so a full id has four
	 * underscore-separated parts; if getIMEI failed the id ends with an empty part, as in
	 * "123_abcdef_".
	 */
	public static String getId(Context context) {
		String feedbackId = "";
		try {
			feedbackId = System.currentTimeMillis() + "_"
					+ StringUtils.getRandomString(6) + "_"
					+ getIMEI(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feedbackId;
	}

	public static String getIMEI(Context ctx) {
		String s = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A null device id becomes the text "null" in the concatenation; any exception, such
			// as a SecurityException without the phone permission, leaves the result empty.
			String imei = telephonyManager.getDeviceId();
			String android_id = Settings.Secure.getString(ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			s = imei + "_" + android_id;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static String getDUOQU_APPKEY(Context context) {
		String channel = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// A manifest meta-data value may be stored as a string or as an integer, and
			// Bundle.getString returns null for an integer, so the integer form is read when the
			// string is judged empty; a missing key then yields "0", and a missing metaData bundle
			// yields "".
			channel = appInfo.metaData.getString("UMENG_APPKEY");
			if (StringUtils.isNull(channel)) {
				int ch = appInfo.metaData.getInt("UMENG_APPKEY");
				channel = ch + "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	public static String getCHANNEL(Context context) {
		String channel = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Same two-step string-then-integer read as getDUOQU_APPKEY, for the channel entry.
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
			if (StringUtils.isNull(channel)) {
				int ch = appInfo.metaData.getInt("UMENG_CHANNEL");
				channel = ch + "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	public static String getVersionCode(Context context) {
		String s = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			s = pinfo.versionCode + "";
		} catch (Exception e) {
		}
		// Any failure returns an empty string without logging.
		return s;
	}

	public static String getPhoneModel(Context context) {
		return android.os.Build.MODEL + "," + android.os.Build.BRAND;
	}

	public static String getPhoneSystem(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getPhoneSystemVersion(Context context) {
		return android.os.Build.VERSION.SDK_INT + "";
	}

	/**
	 * Parts are joined without separators, e.g. model X, release 9 and SDK 28 give "X928".
	 */
	public static String getPhoneModelData(Context context) {
		return android.os.Build.MODEL + android.os.Build.VERSION.RELEASE
				+ android.os.Build.VERSION.SDK_INT;
	}

	public static String formatTime(String time) {
		String s = "";
		try {
			// The input must be a decimal count of epoch milliseconds, surrounding spaces allowed;
			// null or non-numeric input returns an empty string. A new SimpleDateFormat per call
			// avoids sharing that non-thread-safe class.
			Date date = new Date(Long.parseLong(time.trim()));
			SimpleDateFormat   formatter=new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
			s  = formatter.format(date);
		} catch (Exception e) {
		}
		return s;
	}

	public static Location getLocation(Context context) {
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// Uses the last known GPS fix and falls back to the network provider; no new fix is
			// requested, so the result can be stale or null, and a SecurityException without
			// location permission also yields null.
			Location location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				Log.i("getLocation", "get location from gps:"
						+ location.getLatitude() + "," + location.getLongitude());
			} else {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					Log.i("getLocation", "get location from network:"
							+ location.getLatitude() + ","
							+ location.getLongitude());
				}
			}
			return location;
		} catch (Exception e) {
			Log.e("getLocation", String.valueOf(e.getMessage()));
			return null;
		}
	}

	public static String getBRAND() {
		return android.os.Build.BRAND;
	}

	public static String getMODEL() {
		return android.os.Build.MODEL;
	}

	public static String getRomName() {
		return android.os.Build.DISPLAY;
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Semicolons separate brand, model and getIMEI's text, e.g. brand B and model M give "B;M;"
	 * followed by that text.
	 */
	public static String getDeviceid(Context ctx) {
		return android.os.Build.BRAND + ";" + android.os.Build.MODEL + ";"
				+ getIMEI(ctx);
	}

	public static String getDeviceName() {
		return android.os.Build.BRAND + ";" + android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE;
	}
}
