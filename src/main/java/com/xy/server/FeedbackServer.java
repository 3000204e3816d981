/*
 * Keeps the local store of feedback threads in the static fankuiMap, keyed by feedback id and
 * loaded from disk once. startFeedback opens FeedbackActivity and then fetches replies, while
 * enableNewReplyNotification fetches without opening anything. Both run the fetch on a
 * ThreadPoolUtil thread through FeedBackSeverImpl. Their callbacks parse the response, append each
 * reply to its thread (creating the thread if it is missing), save the whole map and raise a
 * notification. showNotification records thread ids to choose which screen the notification opens,
 * and StatusReceiver edits and saves the same map.
 */
package com.xy.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.xy.model.ClientFeedBackMessage;
import com.xy.net.NetUtil;
import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.ui.DuoquFeedbackConversation;
import com.xy.ui.DuoquFeedbackConversations;
import com.xy.ui.FeedbackActivity;
import com.xy.util.PersistUtil;
import com.xy.util.Constant;
import com.xy.util.ThreadPoolUtil;
import com.xy.util.XyCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackServer {

	/**
	 * Shared mutable state: StatusReceiver and the reply callbacks here change it and then save it
	 * whole. loadFankuiMap replaces the reference.
	 */
	public static HashMap<String, FanKuiModle> fankuiMap = new HashMap<String, FanKuiModle>();

	/**
	 * Once true, the map is never reloaded from disk for the life of the process.
	 */
	static boolean isload = false;

	/** Loads the saved threads into fankuiMap, once; later calls keep the in-memory map. */
	public static void loadFankuiMap(Context context) {
		if (!isload) {
			fankuiMap = PersistUtil.loadFromDisk(context);
			isload = true;
		}
	}

	/**
	 * Opens the feedback screen first, then loads the map and starts an asynchronous reply fetch.
	 */
	public static void startFeedback(final Context context, String feedBackText,
			String remarkText) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, FeedbackActivity.class);
			intent.putExtra("feedBackText", feedBackText);
			intent.putExtra("remarkText", remarkText);
			context.startActivity(intent);

			// The map must be loaded before the callback merges replies into it; otherwise merges
			// would land in an empty map and be saved over the disk copy.
			loadFankuiMap(context);
			
			XyCallBack xyCallBack = new XyCallBack() {
				
				@Override
				public void execute(Object... obj) {
					// Only a two-element result whose first element is 0 is handled; any other
					// result is ignored.
					if (obj != null && obj.length == 2) {
				       int status = (Integer) obj[0];
				       if (status == 0) {
				    	   String response = (String) obj[1];
				    	   try {
							List<ClientFeedBackMessage> clientList = NetUtil.parseClientFeedBackMessages(response);
						    if (clientList != null && !clientList.isEmpty()) {
						    	int size = clientList.size();
						    	for (int i = 0; i < size; i++) {
									ClientFeedBackMessage message = clientList.get(i);
							    	    SmsModle smsMode = new SmsModle();
										smsMode.setId(message.getId());
										smsMode.setBody(message.getContent());
										// Every fetched reply is stored with type 1, and its
										// msg_time is kept as a string.
										smsMode.setType(1);
										smsMode.setDate(message.getMsg_time()+"");
										// The map is updated inside the loop, so two replies for a
										// new feedbackId create the thread once and then append to
										// it.
										FanKuiModle temp = fankuiMap
												.get(message.getFeedbackId());
										if (temp != null) {
											temp.addSmsModle(smsMode);
											temp.setHasNew(true);
											temp.setDate(message
													.getMsg_time() + "");
										} else {
											FanKuiModle fanKuiModle = new FanKuiModle();
											fanKuiModle.setThreadId(message
													.getFeedbackId());
											fanKuiModle.addSmsModle(smsMode);
											fanKuiModle.setHasNew(true);
											fanKuiModle.setDate(message
													.getMsg_time() + "");
											fankuiMap.put(
													message.getFeedbackId(),
													fanKuiModle);
										}
										// Saving and notifying happen per reply, so a response
										// with three replies writes the file three times and calls
										// showNotification three times.
										PersistUtil.saveToDisk(fankuiMap,
												context);
										showNotification(context,
												message.getFeedbackId());
									}
								}
							} catch (Exception e) {
							}

						}

					}

				}
			};
			// Returns at once; replies arrive later on the callback.
			getFeedbackMessage(context, xyCallBack);
		} catch (Exception e) {

		}
	}
	
	/**
	 * IMEI and app key are read from Constant when the pool task runs, not when this is called.
	 */
	private static void getFeedbackMessage(final Context context,final XyCallBack xyCallBack) {
		ThreadPoolUtil.executeRunnable(new Runnable() {
			@Override
			public void run() {
				FeedBackSeverImpl.getInstance().getFeedbackMessage(Constant.getIMEI(context), Constant.getDUOQU_APPKEY(context), xyCallBack);	
			}
		});
	}
	
	

	/**
	 * enable new reply notification.
	 */
	public static void enableNewReplyNotification(final Context context) {
		try {
			loadFankuiMap(context);
			// This callback matches the one in startFeedback; any change to reply handling has to
			// be made in both.
			XyCallBack xyCallBack = new XyCallBack() {
				
				@Override
				public void execute(Object... obj) {
					if (obj != null && obj.length == 2) {
				       int status = (Integer) obj[0];
				       if (status == 0) {
				    	   String response = (String) obj[1];
				    	   try {
							List<ClientFeedBackMessage> clientList = NetUtil.parseClientFeedBackMessages(response);
						    if (clientList != null && !clientList.isEmpty()) {
						    	int size = clientList.size();
						    	for (int i = 0; i < size; i++) {
									ClientFeedBackMessage message = clientList.get(i);
							    	    SmsModle smsMode = new SmsModle();
										smsMode.setId(message.getId());
										smsMode.setBody(message.getContent());
										smsMode.setType(1);
										smsMode.setDate(message.getMsg_time()+"");
										FanKuiModle temp = fankuiMap
												.get(message.getFeedbackId());
										if (temp != null) {
											temp.addSmsModle(smsMode);
											temp.setHasNew(true);
											temp.setDate(message
													.getMsg_time() + "");
										} else {
											FanKuiModle fanKuiModle = new FanKuiModle();
											fanKuiModle.setThreadId(message
													.getFeedbackId());
											fanKuiModle.addSmsModle(smsMode);
											fanKuiModle.setHasNew(true);
											fanKuiModle.setDate(message
													.getMsg_time() + "");
											fankuiMap.put(
													message.getFeedbackId(),
													fanKuiModle);
										}
										PersistUtil.saveToDisk(fankuiMap,
												context);
										showNotification(context,
												message.getFeedbackId());
									}
								}
							} catch (Exception e) {
							}
				       }
					}
				}
			};
			getFeedbackMessage(context, xyCallBack);
		} catch (Exception e) {

		}
	}

	/**
	 * Grows by one entry on each notification, duplicates included, until clearList empties it.
	 */
	private static List<String> threadList = new ArrayList<String>();

	public static void clearList() {
		threadList.clear();
	}

	/**
	 * Synchronized on the class so concurrent callbacks don't interleave adds to threadList.
	 */
	public static synchronized void showNotification(Context context,
			String threadId) {
		try {
			threadList.add(threadId);

			NotificationManager mNotifManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			int icon = SkinResourceManager.getIdentifier(context, "umeng_fb_statusbar_icon" , "drawable");
			Notification notification = new Notification(icon, "你有一条新发反馈回复", System.currentTimeMillis());
			// Auto-cancel removes the notification once it is tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent intent = new Intent();
			intent.putExtra("threadId", threadId);
			// Duplicates count too: two notifications for the same thread make the size 2, so the
			// list screen opens instead of the single conversation.
			if (threadList.size() > 1) {
				intent.setClass(context, DuoquFeedbackConversations.class);
			} else {
				intent.setClass(context, DuoquFeedbackConversation.class);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 reuses an existing PendingIntent; its extras are replaced with the
			// latest ones.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			notification.extras.putCharSequence(Notification.EXTRA_TITLE, "你有一条新发反馈回复");

			// A fixed id means each new notification replaces the previous one, so at most one is
			// shown.
			mNotifManager.notify(1314, notification);
		} catch (Exception e) {

		}

	}
}
