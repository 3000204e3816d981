/*
 * Contract for sending feedback and fetching replies, fulfilled by FeedBackSeverImpl.
 */
package com.xy.server;

import com.xy.util.XyCallBack;

public interface IFeedBackServer {

	void sendfeedbackMessage(String feedbackId,String appId, String content,String version,String systemInfo,String IMEI,String remark,String type,XyCallBack callBack);

	void getFeedbackMessage(String IMEI,String appId,XyCallBack callBack);
}
