/*
 * Singleton ICompatibilityServer that hands each report straight to the static ServerManager
 * method of the same name. Every method carries the same device fields (appid, brand, model,
 * display, systemv, extend) plus any report-specific ints and the callback. Any exception is
 * caught and discarded, so callers get no error signal from this class.
 */
package com.xy.server;

import com.xy.util.XyCallBack;

/**
 * 客户端兼容性测试发送服务实现类
 *
 */
public class CompatibilityServerImpl implements ICompatibilityServer{

	/**
	 * Built when the class loads; the private constructor below keeps getInstance the only way to
	 * get it.
	 */
	private static ICompatibilityServer instance = new CompatibilityServerImpl();
	private CompatibilityServerImpl(){}           
	
	
	public static ICompatibilityServer getInstance(){
		return instance;
	}
	/**
	 * wappush and wappushType pass through as plain ints with no range check.
	 */
	@Override
	public void sendPushInfo(String appid,String brand,String model, String display,
			String systemv,String extend,int wappush,int wappushType,XyCallBack callBack) {
		try {
			ServerManager.sendPushInfo(appid,brand,model, display,systemv,extend,wappush,wappushType,callBack);
		} catch (Exception e) {
		}
	}
	@Override
	public void sendBaseInfo(String appid,String brand,String model, String display,
			String systemv,String extend,XyCallBack callBack) {
		try {
			ServerManager.sendBaseInfo(appid,brand,model, display,systemv,extend, callBack);
		} catch (Exception e) {
		}
	}

	@Override
	public void sendDouble(String appid,String brand,String model, String display,
			String systemv,String extend,int doubleType,XyCallBack callBack) {
		try {
			ServerManager.sendDouble(appid,brand,model, display,systemv,extend, doubleType, callBack);
		} catch (Exception e) {
		}
		
	}

	/**
	 * postion is forwarded under that spelling right after doubleType, matching ServerManager's
	 * parameter order.
	 */
	@Override
	public void sendDoubleSend(String appid,String brand,String model,
			String display, String systemv,String extend, int doubleType,int postion, XyCallBack callBack) {
		try {
			ServerManager.sendDoubleSend(appid,brand,model, display,systemv,extend, doubleType,postion, callBack);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the other methods, extend comes after profile_type and profile_statu, and that
	 * position is kept when forwarding.
	 */
	@Override
	public void sendProfile(String appid,String brand,String model, String display,
			String systemv, int profile_type, int profile_statu,String extend,
			XyCallBack callBack) {
		try {
			ServerManager.sendProfile(appid,brand,model, display,systemv,profile_type, profile_statu,extend, callBack);
		} catch (Exception e) {
		}
	}

}
