/*
 * Sends SMS text in parts by one of three routes, each returning a status string instead of
 * throwing: the default SmsManager, a reflected SmsManager overload that takes a SIM slot index,
 * or a system service binder looked up by name and wrapped as ISms. The binder route checks the
 * address and body first. It then sends one part as a single text, and two or more parts as a
 * multipart message. Both binder calls use the default SMS subscription id and the application's
 * package name.
 */
package cn.com.xy.duoqu.util;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SendMsgUtil {
	/**
	 * Calls the hidden static ServiceManager.getService by reflection; the class object is passed
	 * as the receiver, which a static invoke ignores. Any lookup failure is printed and yields
	 * null.
	 */
	public static IBinder getServiceIBinder(String serviceName) {
		IBinder binder = null;
		try {
			Class<?> cServiceManager = Class.forName("android.os.ServiceManager");
			Method mGetService = cServiceManager.getMethod("getService",
					String.class);

			binder = (IBinder) mGetService.invoke(cServiceManager, serviceName);// 反射
		}catch (Exception e) {
			e.printStackTrace();
		}

		return binder;
	}

	public static String defaultSendMsg(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents) {
		// Becomes sendMsg: SUCC once the call returns, or the error text when SmsManager throws.
		String res = null;
		try {
			SmsManager m = SmsManager.getDefault();
			m.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
			res = "sendMsg: SUCC";
		} catch (Exception e) {
			e.printStackTrace();
			res = "sendMsg Error:" + e.getLocalizedMessage();
		}

		return res;
	}

	/**
	 * 支持双卡&&多卡手机 调用发送短信方法
	 * 
	 * 参数 Int whereSim 手机的第几张sim卡，从1开始
	 * 
	 * */
	public static String sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		String res = null;
		// If SmsManager has no method with this exact six-argument signature, getMethod throws and
		// the error message is returned instead.
		try {
			Class<?>[] sendMultipartTextMessagePamas = new Class[] { String.class,
					String.class, ArrayList.class, ArrayList.class,
					ArrayList.class, int.class };

			SmsManager m = SmsManager.getDefault();
			Method sendMultipartTextMessage = SmsManager.class.getMethod(
					"sendMultipartTextMessage", sendMultipartTextMessagePamas);
			// whereSim counts from 1 while the method takes a 0-based index, so whereSim 2 is
			// passed as 1.
			sendMultipartTextMessage.invoke(m, destinationAddress, scAddress, parts,
					sentIntents, deliveryIntents, whereSim - 1);
																			
			res = "sendMsg: SUCC";
		} catch (Exception e) {
			e.printStackTrace();
			res = "sendMsg Error:" + e.getMessage();
		}

		return res;
	}

	/**
	 * 
	 * 支持双卡&&多卡手机 调用发送短信方法，通过使用Binder去调用ISms的发送方法，
	 * 注意：该入口方法最后一个参数为相应的SimCard的Binder名称，所以可根据具体手机进行动态的去匹配。
	 * 
	 * */
	public static String sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, String binder) {
		String res = null;

		// A null binder, from an unknown service name or a failed lookup, is reported without
		// sending. Otherwise the inner result follows the prefix, giving for example "sendMsg:
		// SUCC" with two spaces, since each inner result starts with a space.
		IBinder periBinder = getServiceIBinder(binder);
		if (periBinder == null) {
			res = "sendMsg: " + binder + " IBinder is null";
		} else {
			res = "sendMsg: " + sendMultipartTextMessage(destinationAddress,
					scAddress, parts, sentIntents, deliveryIntents, periBinder);
		}

		return res;
	}

	private static String sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, IBinder ibinder) {

		String res = null;
		// Checks run in order: an empty address, then null or empty parts, then the part count
		// picks multipart or single-text sending.
		if (TextUtils.isEmpty(destinationAddress)) {
			res = " destinationAddress is Empty";
		} else if (null == parts || parts.size() < 1) {
			res = " message body is null.";
		} else if (parts.size() > 1) {// 长短信
			try {
				ISms iccISms = ISms.Stub.asInterface(ibinder);
				if (iccISms != null) {
					iccISms.sendMultipartTextForSubscriber(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId(), cn.com.xy.duoqu.ui.MyApplication.getApplication().getPackageName(), null, destinationAddress, scAddress,
							parts, sentIntents, deliveryIntents, true, 0L);
					res = " SUCC";
				} else {
					res = " ISms is null";
				}

			} catch (RemoteException ex) {
				res = "sendMsg Error: " + ex.getMessage();
			}
		} else {// 短信
			// A single part uses only the first sent and delivery intent of each list, and null
			// when a list is null or empty.
			PendingIntent sentIntent = null;
			PendingIntent deliveryIntent = null;
			if (sentIntents != null && sentIntents.size() > 0) {
				sentIntent = sentIntents.get(0);
			}

			if (deliveryIntents != null && deliveryIntents.size() > 0) {
				deliveryIntent = deliveryIntents.get(0);
			}
			res = sendTextMessage(destinationAddress, scAddress, parts.get(0),
					sentIntent, deliveryIntent, ibinder);

		}

		return res;
	}

	private static String sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent, IBinder ibinder) {

		String res = null;
		// Rejects an empty address or empty text before calling the service; a RemoteException is
		// turned into an error string.
		if (TextUtils.isEmpty(destinationAddress)) {
			res = " destinationAddress is Empty";
		} else if (TextUtils.isEmpty(text)) {
			res = " message body is null.";
		} else {

			try {
				ISms iccISms = ISms.Stub.asInterface(ibinder);
				if (iccISms != null) {
					iccISms.sendTextForSubscriber(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId(), cn.com.xy.duoqu.ui.MyApplication.getApplication().getPackageName(), null, destinationAddress, scAddress, text, sentIntent,
							deliveryIntent, true, 0L);
					res = " SUCC";
				} else {
					res = " ISms is null";
				}
			} catch (RemoteException ex) {
				// service is dead or something.
				ex.printStackTrace();
				res = "sendMsg Error: " + ex.getMessage();
			}
		}

		return res;
	}

}
