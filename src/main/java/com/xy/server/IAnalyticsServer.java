/*
 * Contract for sending analytics data with an XyCallBack; AnalyticsServerImpl fulfils it through
 * ServerManager. sendNewIncreaseMessage takes device and app fields separately, while the other
 * methods take one prebuilt dataString.
 */
package com.xy.server;

import com.xy.util.XyCallBack;

public interface IAnalyticsServer {

	void sendNewIncreaseMessage(String appId, String imei, String phoneModel,
			String phoneSystem, String systemVersion, String appVersion,String chanel,String longitude,String latitude, XyCallBack callBack);
	
	void sendEventMessage(String dataString,XyCallBack callBack);
	
	void sendSessionMessage(String dataString,XyCallBack callBack);
	
	void sendAppMessage(String dataString,XyCallBack callBack);
	
	void sendReportMessage(String dataString,XyCallBack callBack);
	
	void sendReportNotRealMessage(String dataString,XyCallBack callBack);
}
