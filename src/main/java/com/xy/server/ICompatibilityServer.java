/*
 * Contract for sending compatibility reports. Every method takes the same device fields plus an
 * XyCallBack, and some add integer codes; CompatibilityServerImpl forwards each one to
 * ServerManager.
 */
package com.xy.server;

import com.xy.util.XyCallBack;

/**
 * 客户端兼容性测试发送服务接口
 *
 */
public interface ICompatibilityServer {
	void sendPushInfo(String appid,String brand,String model,
			String display,String systemv,String extend,int wappush,int wappushType,
			XyCallBack callBack);
	
	void sendBaseInfo(String appid,String brand,String model,
			String display,String systemv,String extend,
			XyCallBack callBack);
	/**
	 * double sim card
	 */
	void sendDouble(String appid,String brand,String model,
			String display,String systemv,String extend,int doubleType,
			XyCallBack callBack);
	
	/**
	 * double send result
	 */
	void sendDoubleSend(String appid,String brand,String model,
			String display,String systemv,String extend,int doubleType,int postion,
			XyCallBack callBack);
	
	
	/**
	 * The parameter order differs from the other methods: the two profile ints come before extend.
	 */
	void sendProfile(String appid,String brand,String model,
			String display,String systemv,int profile_type,int profile_statu,String extend,
			XyCallBack callBack); 
}
