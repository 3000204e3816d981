/*
 * Records analytics data (events, session lengths, reports) to local storage through
 * AnalyticsDataManager and uploads it to a server on pool threads. onResume drives the uploads:
 * its first call sets up storage and starts every kind of send, while later calls go through
 * checkAndSendMessage. Each send kind has a static flag that its checkAndSend method sets true,
 * and its server callback or an empty read sets it back to false. The callback decides the
 * outcome: a two-element reply whose first element is 0 goes to afterSendSuccess, and any other
 * reply hands the read string to afterSendFailed. Session length is worked out from the onPause
 * and onResume timestamps.
 */
package com.xy.analytics;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.xy.server.AnalyticsServerImpl;
import com.xy.server.ServerManager;
import com.xy.util.Constant;
import com.xy.util.StringUtils;
import com.xy.util.ThreadPoolUtil;
import com.xy.util.XyCallBack;

import java.util.Map;

public class DuoquMobclickAgent
{
	/**
	 * Set true by the first onResume, so file path setup and the full round of initial sends
	 * happen only once per process.
	 */
	private static boolean isIni = false;
	/**
	 * Each flag belongs to one kind of upload; while it is true, that kind's checkAndSend method
	 * does nothing, so a send already scheduled is not queued again.
	 */
	static boolean isSendingEventMessage = false;
	static boolean isSendingSessionMessage = false;
	static boolean isSendingAppMessage = false;
	static boolean  isSendingNewIncreaseMessage =false;
	static boolean  isSendingReportMessage =false;
	static boolean  isSendingReportNotRealMessage =false;
	/**
	 * A pause must last longer than this for AnalyticsSessionInfo to close the session and record
	 * it; at the default 0, any positive gap counts.
	 */
	private static long sessionContinueMillis;
	/**
	 * Start of the current session: set on the first onResume and moved to onResumeTime each time
	 * AnalyticsSessionInfo handles a gap longer than sessionContinueMillis.
	 */
	private static long startTime;
	private static long onPauseTime;
	private static long onResumeTime;
	/**
	 * Minimum milliseconds since the last post (60*1000, one minute) before checkAndSendMessage
	 * sends again.
	 */
	private static long INTERVAL = 60*1000;
	/**
	 * Only the value 1 lets onResume calls after the first send pending data; at the default 0
	 * those calls upload nothing.
	 */
	private static int defaultReportPolicy = 0;
	
	public static int getDefaultReportPolicy() {
		return defaultReportPolicy;
	}

	public static void setDefaultReportPolicy(int defaultReportPolicy) {
		DuoquMobclickAgent.defaultReportPolicy = defaultReportPolicy;
	}



	private static String imsi = "";
	private static String app_id = "";

	/**
	 * Later calls never retry the new-increase or app messages, because checkAndSendMessage covers
	 * only the event, session and two report kinds. The resume time is stored before
	 * AnalyticsSessionInfo runs, because that method measures the gap from the last pause.
	 * Exceptions are logged and not rethrown to the caller.
	 */
	public static void onResume(Context context)
	{
		try {
			if (!isIni) {
				AnalyticsDataManager.initFilePath(context);
				isIni = true;
				startTime = System.currentTimeMillis();
				checkAndSendNewIncreaseMessage(context);
				checkAndSendEventMessage(context);
				checkAndSendSessionMessage(context);
				checkAndSendAppMessage(context);
				checkAndSendReportMessage(context);
				checkAndSendReportNotRealMessage(context);
			} else {
				checkAndSendMessage(context);
			}
			onResumeTime = System.currentTimeMillis();
			Log.i("DuoquMobclickAgent", "onResume ="+onResumeTime);
			AnalyticsSessionInfo(context);
		} catch (Exception e) {
			Log.e("DuoquMobclickAgent","onResume exception ="+e.getMessage());
		}
		
	}

	
	/**
	 * Sends only while Constant reports a first start, and sends device details along with the
	 * location; longitude and latitude stay empty strings when no Location is available. A
	 * two-element reply with status 0 turns off the first-start mark, so later calls send nothing.
	 */
	public static void checkAndSendNewIncreaseMessage(final Context context)
	{if(!isSendingNewIncreaseMessage){
		isSendingNewIncreaseMessage = true;
		try {
			if(Constant.getIsFristStart(context)){
				ThreadPoolUtil.executeRunnable(new Runnable() {

					@Override
					public void run() {
						XyCallBack xyCallBack = new XyCallBack() {

							@Override
							public void execute(Object... obj) {
								if(obj!=null){
									if(obj.length==2){
										int status = (Integer)obj[0];
										if(status ==0){
											Constant.setIsFristStart(context,false);
										}
									}
								}
								isSendingNewIncreaseMessage=false;

							}
						};
						Location l = Constant.getLocation(context);
						String longitude = "";
						String latitude = "";
						if(l!=null){
							longitude = l.getLongitude()+"";
							latitude = l.getLatitude()+"";
						}
						AnalyticsServerImpl.getInstance().sendNewIncreaseMessage(Constant.getDUOQU_APPKEY(context),
								Constant.getIMEI(context), Constant.getPhoneModel(context), Constant.getPhoneSystem(context),
								 Constant.getPhoneSystemVersion(context), Constant.getVersionCode(context),
								 Constant.getCHANNEL(context), longitude, latitude, xyCallBack);
					}
				});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "checkAndSendNewIncreaseMessage exception ="+e.getMessage());
		}}
	}
	/**
	 * Example: INTERVAL is 60000, the last post was at 1,000,000 ms and now is 1,050,000 ms;
	 * 50,000 is not greater than 60,000, so nothing is sent. All three conditions must hold:
	 * policy 1, checkNetWork returning 0, and the interval passed.
	 */
	public static void checkAndSendMessage(Context context)
	{try {
		if( defaultReportPolicy ==1 ){
			if(Constant.checkNetWork(context)==0){
				if(System.currentTimeMillis()-Constant.getLastPostTime(context)>INTERVAL){
					checkAndSendEventMessage(context);
					checkAndSendSessionMessage(context);
					checkAndSendReportMessage(context);
					checkAndSendReportNotRealMessage(context);
				}
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
		Log.e("DuoquMobclickAgent","checkAndSendMessage exception ="+e.getMessage());
	}
		
	}

  

	public static void checkAndSendAppMessage(final Context context)
	{
		try{
			// The app message goes out only once the current time passes the last app post time
			// plus 30 days and no app send is in flight. The stored time moves only when the
			// server returns status 0.
			if ((System.currentTimeMillis() > Constant
					.getLastAppPostTime(context) + 2592000 * 1000L)
					&& (!isSendingAppMessage)) {
				isSendingAppMessage = true;
				ThreadPoolUtil.executeRunnable(new Runnable() {

					@Override
					public void run() {
						XyCallBack xyCallBack = new XyCallBack() {

							@Override
							public void execute(Object... obj) {
								if (obj != null) {
									if (obj.length == 2) {
										int status = (Integer) obj[0];
										if (status == 0) {
											Constant.setLastAppPostTime(context);
										}

									}
								}
								isSendingAppMessage = false;

							}
						};

						String dataString = ServerManager
								.getAppDataString(context);
						if (!StringUtils.isNull(dataString)) {
							ServerManager.sendAppMessage(dataString, xyCallBack);
						}

					}
				});
			}
		}catch(Exception e){
			Log.e("DuoquMobclickAgent","checkAndSendAppMessage exception ="+e.getMessage());
		}
	}

	/**
	 * The stored session data is read on the pool thread, not on the caller's thread. Three
	 * replies count as failure: null, a length other than 2, or a nonzero status. In each of them
	 * the string that was read goes back to afterSendFailed.
	 */
	public static void checkAndSendSessionMessage(final Context context)
	{
		try {
			if(!isSendingSessionMessage){
				isSendingSessionMessage = true;
				ThreadPoolUtil.executeRunnable(new Runnable() {

					@Override
					public void run() {
						final String eventString = AnalyticsDataManager.readSessionAnalyticsData();
						XyCallBack xyCallBack = new XyCallBack() {

							@Override
							public void execute(Object... obj) {
								if(obj!=null){
									if(obj.length==2){
										int status = (Integer)obj[0];
										if(status ==0){
											AnalyticsDataManager.afterSendSuccess(AnalyticsDataManager.runTimeFilePath);
										}else{
											AnalyticsDataManager
													.afterSendFailed(
															AnalyticsDataManager.runTimeFilePath,
															eventString);
										}
									}else{
										AnalyticsDataManager.afterSendFailed(
												AnalyticsDataManager.runTimeFilePath,
												eventString);
									}
								}else{
									AnalyticsDataManager.afterSendFailed(
											AnalyticsDataManager.runTimeFilePath,
											eventString);
								}
								isSendingSessionMessage = false;

							}
						};
						if (!StringUtils.isNull(eventString)) {
							AnalyticsServerImpl.getInstance().sendSessionMessage(
									eventString, xyCallBack);
					     	// Last post time is set when the send is started, not when it
					     	// succeeds, so INTERVAL in checkAndSendMessage counts from the
					     	// attempt.
					     	Constant.setLastPostTime(context);
						} else {
							// nothing to send, so no callback will clear the flag
							isSendingSessionMessage = false;
						}

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "checkAndSendSessionMessage exception ="+e.getMessage());
		}
		
	}

	/**
	 * Same flow as the session send, but using the event data and eventFilePath.
	 */
	public static void checkAndSendEventMessage(final Context context)
	{
		try {
			if(!isSendingEventMessage){
				isSendingEventMessage = true;
				ThreadPoolUtil.executeRunnable(new Runnable() {

					@Override
					public void run() {
						final String eventString = AnalyticsDataManager.readEventAnalyticsData();
						XyCallBack xyCallBack = new XyCallBack() {

							@Override
							public void execute(Object... obj) {
								if(obj!=null){
									if(obj.length==2){
										int status = (Integer)obj[0];
										if(status ==0){
											AnalyticsDataManager.afterSendSuccess(AnalyticsDataManager.eventFilePath);
										}else{
											AnalyticsDataManager
													.afterSendFailed(
															AnalyticsDataManager.eventFilePath,
															eventString);
										}
									}else{
										AnalyticsDataManager.afterSendFailed(
												AnalyticsDataManager.eventFilePath,
												eventString);
									}
								}else{
									AnalyticsDataManager.afterSendFailed(
											AnalyticsDataManager.eventFilePath,
											eventString);
								}
								isSendingEventMessage = false;

							}
						};
						if (!StringUtils.isNull(eventString)) {
							AnalyticsServerImpl.getInstance().sendEventMessage(
									eventString, xyCallBack);
							Constant.setLastPostTime(context);
						} else {
							// nothing to send, so no callback will clear the flag
							isSendingEventMessage = false;
						}

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "checkAndSendEventMessage exception ="+e.getMessage());
		}
		
	}
	/**
	 * Same flow as the event send, but using the report data and reportFilePath; it also logs the
	 * reply status and the outgoing string.
	 */
	public static void checkAndSendReportMessage(final Context context)
	{
		try {
			if(!isSendingReportMessage){
				isSendingReportMessage = true;
				
				ThreadPoolUtil.executeRunnable(new Runnable() {

					@Override
					public void run() {
						final String reportString = AnalyticsDataManager.readReportData();
						XyCallBack xyCallBack = new XyCallBack() {

							@Override
							public void execute(Object... obj) {
								if(obj!=null){
									if(obj.length==2){
										int status = (Integer)obj[0];
										Log.i("DuoquMobclickAgent", "status="+status);
										if(status ==0){
											AnalyticsDataManager.afterSendSuccess(AnalyticsDataManager.reportFilePath);
										}else{
											AnalyticsDataManager
													.afterSendFailed(
															AnalyticsDataManager.reportFilePath,
															reportString);
										}
									}else{
										AnalyticsDataManager.afterSendFailed(
												AnalyticsDataManager.reportFilePath,
												reportString);
									}
								}else{
									AnalyticsDataManager.afterSendFailed(
											AnalyticsDataManager.reportFilePath,
											reportString);
								}
								isSendingReportMessage = false;

							}
						};
						if (!StringUtils.isNull(reportString)) {
							Log.i("DuoquMobclickAgent","sendReportMessage="+ reportString);
							AnalyticsServerImpl.getInstance().sendReportMessage(
									reportString, xyCallBack);
							Constant.setLastPostTime(context);
						} else {
							// nothing to send, so no callback will clear the flag
							isSendingReportMessage = false;
						}

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "checkAndSendReportMessage exception ="+e.getMessage());
		}
		
	}
	/**
	 * The stored string is reshaped by StringUtils.getReportNotRealMessage before sending. On
	 * failure, afterSendFailed receives the stored string, not the reshaped one.
	 */
	public static void checkAndSendReportNotRealMessage(final Context context)
	{try {
		if(!isSendingReportNotRealMessage){
			isSendingReportNotRealMessage = true;
			
			ThreadPoolUtil.executeRunnable(new Runnable() {

				@Override
				public void run() {
					final String reportString = AnalyticsDataManager.readReportNotRealData();
					XyCallBack xyCallBack = new XyCallBack() {

						@Override
						public void execute(Object... obj) {
							if(obj!=null){
								if(obj.length==2){
									int status = (Integer)obj[0];
									Log.i("DuoquMobclickAgent", "checkAndSendReportNotRealMessage status ="+status);
									if(status ==0){
										AnalyticsDataManager.afterSendSuccess(AnalyticsDataManager.reportNotRealFilePath);
									}else{
										AnalyticsDataManager
												.afterSendFailed(
														AnalyticsDataManager.reportNotRealFilePath,
														reportString);
									}
								}else{
									AnalyticsDataManager.afterSendFailed(
											AnalyticsDataManager.reportNotRealFilePath,
											reportString);
								}
							}else{
								AnalyticsDataManager.afterSendFailed(
										AnalyticsDataManager.reportNotRealFilePath,
										reportString);
							}
							isSendingReportNotRealMessage = false;

						}
					};
					if (!StringUtils.isNull(reportString)) {
						String finalString = StringUtils.getReportNotRealMessage(reportString);
						AnalyticsServerImpl.getInstance().sendReportNotRealMessage(
								finalString, xyCallBack);
						Log.i("DuoquMobclickAgent", "checkAndSendReportNotRealMessage finalString ="+finalString);
						 Constant.setLastPostTime(context);
						
					} else {
						// nothing to send, so no callback will clear the flag
						isSendingReportNotRealMessage = false;
					}
					

				}
			});
		}
	} catch (Exception e) {
		e.printStackTrace();
		Log.e("DuoquMobclickAgent", "checkAndSendReportNotRealMessage exception ="+e.getMessage());
	}
		
	}

	/**
	 * Only records the time; the session that ended here is measured on the next onResume.
	 */
	public static void onPause(Context context) {
		onPauseTime=System.currentTimeMillis();
		Log.i("DuoquMobclickAgent", "onPause ="+onPauseTime);

	}


	/**
	 * Example: startTime 1000, pause at 61000, resume at 95000 and sessionContinueMillis 30000.
	 * The gap is 34000, which is more than 30000, so a session of 60000 ms is written and
	 * startTime becomes 95000. With a gap of 20000, nothing is written and the session goes on. On
	 * the first resume onPauseTime is still 0, so du comes out negative: nothing is written, but
	 * startTime still moves to the resume time.
	 */
	private static void AnalyticsSessionInfo(Context context) {
		try {
			long du2 = onResumeTime - onPauseTime;
			Log.i("DuoquMobclickAgent", "onResumeTime - onPauseTime ="+du2);
			if (du2 > sessionContinueMillis) {
				long du = onPauseTime - startTime;
				Log.i("DuoquMobclickAgent", "du ="+du);
				Log.i("DuoquMobclickAgent", "onPauseTime ="+onPauseTime);
				Log.i("DuoquMobclickAgent", "startTime ="+startTime);
				startTime = onResumeTime;
				// Guards against a pause time that is missing or earlier than the session start,
				// so no zero or negative length is written.
				if (du > 0) {
					AnalyticsDataManager
							.writeRunAnalyticsData(ServerManager
									.getSessionDataString(context, du));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "AnalyticsSessionInfo exception ="+e.getMessage());
		}
		

	}

	public static long getINTERVAL() {
		return INTERVAL;
	}

	public static void setINTERVAL(long iNTERVAL) {
		INTERVAL = iNTERVAL;
	}

	public static long getSessionContinueMillis() {
		return sessionContinueMillis;
	}

	public static void setSessionContinueMillis(long sessionContinueMillis) {
		DuoquMobclickAgent.sessionContinueMillis = sessionContinueMillis;
	}

	public static long getStartTime() {
		return startTime;
	}

	public static void setStartTime(long startTime) {
		DuoquMobclickAgent.startTime = startTime;
	}

	public static long getOnPauseTime() {
		return onPauseTime;
	}

	public static void setOnPauseTime(long onPauseTime) {
		DuoquMobclickAgent.onPauseTime = onPauseTime;
	}

	public static long getOnResumeTime() {
		return onResumeTime;
	}

	public static String getImsi() {
		return imsi;
	}

	public static void setImsi(String imsi) {
		DuoquMobclickAgent.imsi = imsi;
	}

	public static String getApp_id() {
		return app_id;
	}

	public static void setApp_id(String app_id) {
		DuoquMobclickAgent.app_id = app_id;
	}

	public static void setOnResumeTime(long onResumeTime) {
		DuoquMobclickAgent.onResumeTime = onResumeTime;
	}
	
	/**
	 * The event is written to local storage at once and is uploaded only by a later
	 * checkAndSendEventMessage.
	 */
	public static void onEvent(Context context,String id,String value,String label,long du){
		
		AnalyticsDataManager.writeEventAnalyticsData(ServerManager.getEventDataString(context, id, value, label, du));
	}
	public static void onEvent(Context context,String id,String value,long du){
		
		AnalyticsDataManager.writeEventAnalyticsData(ServerManager.getEventDataString(context, id, value, "", du));
	}
	/**
	 * Overloads without a duration pass -1, and overloads without a label pass an empty string.
	 */
	public static void onEvent(Context context,String id,String value,String label){
		onEvent( context, id, value, label, -1);
	}
	public static void onEvent(Context context,String id,String value){
		onEvent( context, id, value, "", -1);
	}
	public static void onEvent(Context context,String id){
		onEvent(context, id, "", "", -1);
	}
	
	/**
	 * Same as the string form, but the value map is turned into the event string by
	 * getEventMapDataString.
	 */
	public static void onEvent(Context context, String id,Map<String, String> value, String label,long du)
	{
		
		AnalyticsDataManager.writeEventAnalyticsData(ServerManager.getEventMapDataString(context, id, value, label, du));
	}
	public static void onEvent(Context context, String id,Map<String, String> value, String label)
	{
		onEvent(context, id, value, label, -1);
	}
	
	public static void onEvent(Context context, String id,Map<String, String> value)
	{
		onEvent(context, id, value, "", -1);
	}
	/**
	 * Recorded as an ordinary event with id "error" and the message as its value, so it goes up
	 * with the event upload.
	 */
	public static void reportError(Context context, String errorMessage)
	{
		
		onEvent(context,"error", errorMessage, "", -1);
	}
	/**
	 * Appended to report storage and sent by the next checkAndSendReportMessage.
	 */
	public static void onReport(Context context,String phoneNumber,String content)
	{
		AnalyticsDataManager.writeReportData(ServerManager.getReportMessage(context, phoneNumber, content));
		
	}
	/**
	 * Writes two records: one to the not-real store, and one to the report store with
	 * report_number as the phone number. Each record then goes up with its own upload.
	 */
	public static void onReportNotReal(Context context,String acccount_number,String report_number,String content,String location)
	{	
		AnalyticsDataManager.writeReportNotRealData(ServerManager.getReportNotRealMessage(context, acccount_number, report_number, content, location));
		AnalyticsDataManager.writeReportData(ServerManager.getReportMessage(context, report_number, content));
	}

}
