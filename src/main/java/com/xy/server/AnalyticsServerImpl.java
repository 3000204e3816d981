/*
 * Singleton IAnalyticsServer that passes each call's arguments unchanged to the static
 * ServerManager method of the same name. Every exception is caught and dropped, so callers never
 * see a failure, and on that path this class makes no call on callBack itself. sendEventMessage
 * and sendSessionMessage also log their payload.
 */
package com.xy.server;

import android.util.Log;

import com.xy.util.XyCallBack;

public class AnalyticsServerImpl implements IAnalyticsServer{

	/**
	 * Created eagerly when the class loads; the private constructor keeps getInstance the only way
	 * to reach it.
	 */
	private static IAnalyticsServer instance = new AnalyticsServerImpl();
	private AnalyticsServerImpl(){}           

	public static IAnalyticsServer getInstance(){
		return instance;
	}
	
	/**
	 * Device, app and location fields go to ServerManager in the same order they arrive, so
	 * argument order must match at both ends.
	 */
	public void sendNewIncreaseMessage(String appId,String imei,
			String phoneModel, String phoneSystem, String systemVersion,
			String appVersion, String chanel,String longitude,String latitude, XyCallBack callBack) {
		try {
			ServerManager
			.sendNewIncreaseMessage(appId, imei, phoneModel, phoneSystem, systemVersion, appVersion,chanel,longitude,latitude, callBack);
		} catch (Exception e) {
		}
	}

	public void sendEventMessage(String dataString, XyCallBack callBack) {
		try {
			ServerManager
			.sendEventMessage(dataString, callBack);
			// Logged only if the ServerManager call returned without throwing.
			Log.i("sendEventMessage", "dataString ="+dataString);
		} catch (Exception e) {
		}
	
	}

	public void sendSessionMessage(String dataString, XyCallBack callBack) {
		try {
			ServerManager
			.sendSessionMessage(dataString, callBack);
			Log.i("sendSessionMessage", "dataString ="+dataString);
		} catch (Exception e) {
		}
		
	}

	public void sendAppMessage(String dataString, XyCallBack callBack) {
		try {
			ServerManager
			.sendAppMessage(dataString, callBack);
		} catch (Exception e) {
		}
	
	}

	public void sendReportMessage(String dataString, XyCallBack callBack) {
		try {
			ServerManager
			.sendReportMessage(dataString, callBack);
		} catch (Exception e) {
		}
		
	}

	/**
	 * Failures are dropped here just as in the other send methods.
	 */
	@Override
	public void sendReportNotRealMessage(String dataString,
			XyCallBack callBack) {
		try {
			ServerManager
			.sendReportNotRealMessage(dataString, callBack);
		} catch (Exception e) {
		}
		
	}

}
