/*
 * Builds JSON request bodies and hands them, with a command number, to NetUtil.executeHttpRequest.
 * Every sender goes through post, which turns any exception thrown while starting the request into
 * a callback with status -6 and no body. The get...String methods only build text, stamped from
 * the context with app key, IMEI, version code, channel and the current time, for callers to keep
 * and later pass to a send method. The send methods that take separate fields build their bodies
 * without a context, from the arguments alone.
 */
package com.xy.server;

import android.content.Context;

import com.xy.net.NetActionValue;
import com.xy.net.NetUtil;
import com.xy.util.Constant;
import com.xy.util.XyCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * Requests to the maker's server: feedback goes to NetUtil.feedbackUrl (else feedbackBackupUrl),
 * analytics and compatibility reports to NetUtil.analyticsUrl. Bodies are JSON; the command_type
 * header tells the requests apart. The queued analytics data are JSON objects, one a line.
 */
public class ServerManager {

	/**
	 * Command numbers sent with each analytics request, one per send method below; the feedback
	 * requests use NetActionValue codes instead.
	 */
	public static final int NEW_INCREASE_MESSAGE = 2;
	public static final int EVENT_MESSAGE = 3;
	public static final int SESSION_MESSAGE = 4;
	public static final int APP_MESSAGE = 5;
	public static final int REPORT_MESSAGE = 6;
	public static final int REPORT_NOT_REAL_MESSAGE = 7;
	public static final int PUSH_INFO = 8;
	public static final int BASE_INFO = 9;
	public static final int DOUBLE_INFO = 10;
	public static final int DOUBLE_SEND_INFO = 11;
	public static final int PROFILE_INFO = 12;

	/**
	 * A JSON object of the given name/value pairs; with a context it starts with the app and device.
	 */
	private static JSONObject json(Context context, Object... nameValues) {
		JSONObject json = new JSONObject();
		try {
			// A null context, as the field-taking send methods pass, skips this stamp; stamped
			// fields go in first, so a later pair of the same name replaces them.
			if (context != null) {
				json.put("appId", Constant.getDUOQU_APPKEY(context));
				json.put("IMEI", Constant.getIMEI(context));
				json.put("version", Constant.getVersionCode(context));
				json.put("channel", Constant.getCHANNEL(context));
				json.put("time", System.currentTimeMillis());
			}
			// Names and values alternate; an odd trailing name is skipped, e.g. three arguments
			// put only the first pair. Under org.json a null value leaves its name out, and a name
			// that is not a String throws ClassCastException, which is caught below like any JSON
			// error, returning the object built so far.
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				json.put((String) nameValues[i], nameValues[i + 1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Every analytics call passes an empty backupUrl, so only the two feedback requests carry a
	 * second address.
	 */
	private static void post(int cmd, String content, XyCallBack callBack, String url, String backupUrl) {
		try {
			NetUtil.executeHttpRequest(cmd, content, callBack, url, backupUrl);
		} catch (Exception e) {
			e.printStackTrace();
			// The callback may be null; when present it gets -6 and a null body, the two-argument
			// shape that XyCallBack describes.
			if (callBack != null) {
				callBack.execute(-6, null);
			}
		}
	}

	public static String getSessionDataString(Context context, long du) {
		return json(context, "duration", du).toString();
	}

	public static String getEventDataString(Context context, String id, String value, String label, long du) {
		return json(context, "event", id, "value", value, "label", label, "duration", du).toString();
	}

	public static String getEventMapDataString(Context context, String id, Map<String, String> value, String label, long du) {
		// value becomes a nested JSON object of its string pairs, not a quoted string.
		return json(context, "event", id, "value", new JSONObject(value), "label", label, "duration", du).toString();
	}

	public static String getReportMessage(Context context, String phoneNumber, String content) {
		return json(context, "phone", phoneNumber, "content", content).toString();
	}

	public static String getReportNotRealMessage(Context context, String accountNumber, String reportNumber, String content, String location) {
		return json(context, "account", accountNumber, "phone", reportNumber, "content", content, "location", location).toString();
	}

	public static String getAppDataString(Context context) {
		// Unlike the other builders, this one needs a non-null context because it reads the
		// package name directly.
		return json(context, "package", context.getPackageName()).toString();
	}

	public static void sendNewIncreaseMessage(String appId, String imei, String phoneModel, String phoneSystem, String systemVersion,
			String appVersion, String chanel, String longitude, String latitude, XyCallBack callBack) {
		// No context here: appId, IMEI and channel come from the arguments, and the body carries
		// no time field.
		post(NEW_INCREASE_MESSAGE, json(null, "appId", appId, "IMEI", imei, "phoneModel", phoneModel, "phoneSystem", phoneSystem,
				"systemVersion", systemVersion, "appVersion", appVersion, "channel", chanel, "longitude", longitude,
				"latitude", latitude).toString(), callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendEventMessage(String dataString, XyCallBack callBack) {
		post(EVENT_MESSAGE, dataString, callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendSessionMessage(String dataString, XyCallBack callBack) {
		post(SESSION_MESSAGE, dataString, callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendAppMessage(String dataString, XyCallBack callBack) {
		post(APP_MESSAGE, dataString, callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendReportMessage(String dataString, XyCallBack callBack) {
		post(REPORT_MESSAGE, dataString, callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendReportNotRealMessage(String dataString, XyCallBack callBack) {
		post(REPORT_NOT_REAL_MESSAGE, dataString, callBack, NetUtil.analyticsUrl, "");
	}

	private static String device(String appid, String brand, String model, String display, String systemv, String extend,
			Object... nameValues) {
		// The pairs go in first and the six device fields after, so a pair that shares a name with
		// a device field, such as appId, is overwritten.
		JSONObject json = json(null, nameValues);
		try {
			json.put("appId", appid).put("brand", brand).put("model", model).put("display", display)
					.put("systemVersion", systemv).put("extend", extend);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static void sendPushInfo(String appid, String brand, String model, String display, String systemv, String extend,
			int wappush, int wappushType, XyCallBack callBack) {
		post(PUSH_INFO, device(appid, brand, model, display, systemv, extend, "wappush", wappush, "wappushType", wappushType),
				callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendBaseInfo(String appid, String brand, String model, String display, String systemv, String extend,
			XyCallBack callBack) {
		post(BASE_INFO, device(appid, brand, model, display, systemv, extend), callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendDouble(String appid, String brand, String model, String display, String systemv, String extend,
			int doubleType, XyCallBack callBack) {
		post(DOUBLE_INFO, device(appid, brand, model, display, systemv, extend, "doubleType", doubleType), callBack,
				NetUtil.analyticsUrl, "");
	}

	public static void sendDoubleSend(String appid, String brand, String model, String display, String systemv, String extend,
			int doubleType, int postion, XyCallBack callBack) {
		post(DOUBLE_SEND_INFO, device(appid, brand, model, display, systemv, extend, "doubleType", doubleType, "postion",
				postion), callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendProfile(String appid, String brand, String model, String display, String systemv, int profile_type,
			int profile_statu, String extend, XyCallBack callBack) {
		post(PROFILE_INFO, device(appid, brand, model, display, systemv, extend, "profile_type", profile_type,
				"profile_statu", profile_statu), callBack, NetUtil.analyticsUrl, "");
	}

	public static void sendfeedbackMessage(String feedbackId, String appId, String content, String version, String systemInfo,
			String IMEI, String remark, String type, XyCallBack callBack) {
		// Both feedback requests are built from arguments only, with no device stamp, and pass
		// both the main and the backup feedback addresses.
		post(NetActionValue.SEND_FEEDBACK_MESSAGE, json(null, "feedbackId", feedbackId, "appId", appId, "content", content,
				"version", version, "systemInfo", systemInfo, "IMEI", IMEI, "remark", remark, "type", type).toString(),
				callBack, NetUtil.feedbackUrl, NetUtil.feedbackBackupUrl);
	}

	public static void sendRequestGetFeedBackMessageList(String IMEI, String appId, XyCallBack callBack) {
		post(NetActionValue.GET_FEEDBACK_MESSAGE, json(null, "IMEI", IMEI, "appId", appId).toString(), callBack,
				NetUtil.feedbackUrl, NetUtil.feedbackBackupUrl);
	}
}
