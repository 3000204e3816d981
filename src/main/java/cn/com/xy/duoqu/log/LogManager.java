/*
 * Static wrappers over android.util.Log for the debug, info and error levels; each call is dropped
 * unless the debug flag is set.
 */
package cn.com.xy.duoqu.log;

import android.util.Log;

import com.xy.huaweimixin.BuildConfig;

/**
 * The app's log: android.util.Log, written only in a debug build.
 */
public class LogManager {

	/**
	 * Public and not final, so other code can switch logging at runtime; it starts as the build's
	 * debug flag.
	 */
	public static boolean debug = BuildConfig.DEBUG;

	public static void d(String tag, String msg) {
		if (debug) {
			// String.valueOf passes a null message on as the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
