/*
 * Singleton IFeedBackServer that forwards feedback sending and reply fetching to ServerManager.
 * Unlike the other server classes, it prints caught exceptions instead of dropping them silently.
 * FeedbackServer calls getFeedbackMessage from a pool thread.
 */
package com.xy.server;

import android.util.Log;

import com.xy.util.XyCallBack;

public class FeedBackSeverImpl implements IFeedBackServer{

	private static IFeedBackServer instance = new FeedBackSeverImpl();
	private FeedBackSeverImpl(){}           

	public static IFeedBackServer getInstance(){
		return instance;
	}
	
	@Override
	public void sendfeedbackMessage(String feedbackId, String appId,
			String content, String version, String systemInfo, String IMEI,String remark,String type, XyCallBack callBack) {
		try {
			ServerManager
					.sendfeedbackMessage(feedbackId, appId, content, version ,systemInfo,IMEI,remark,type, callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void getFeedbackMessage(String IMEI, String appId,
			XyCallBack callBack) {
		try {
			// Fetching replies maps to ServerManager.sendRequestGetFeedBackMessageList.
			ServerManager.sendRequestGetFeedBackMessageList(IMEI, appId,callBack);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "getFeedbackMessage Exception"+e.getMessage());
		}
		
	}

}
