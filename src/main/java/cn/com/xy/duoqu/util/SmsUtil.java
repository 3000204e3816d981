/*
 * Sends a text message to one number, choosing a sending route from the device model and the
 * dual-SIM settings held in MySmsManager and Constant. When a route returns -1, it falls back to
 * the default SmsManager. sendPrivateMessage makes that choice and reports whether the send calls
 * ran without throwing. sendMessageGTI9100ICS is its reflective path for one model and release.
 * DevideMsg is a separate splitter that works by character count.
 */
package cn.com.xy.duoqu.util;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;

import cn.com.xy.duoqu.Constant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 短信发送功能
 * 
 */
public class SmsUtil {
	/**
	 * Looks up a nine-argument sendMultipartTextMessage on the runtime SmsManager class. If that
	 * signature is absent, getMethod throws, the exception reaches the caller's catch, and the
	 * send reports false.
	 */
	private static void sendMessageGTI9100ICS(String address,
			String text, ArrayList<PendingIntent> sentIntentList,
			ArrayList<PendingIntent> deliveryIntentList) throws Exception {
		SmsManager manager = SmsManager.getDefault();
		
		Class<?>[] types = new Class<?>[] { String.class, // destAddr
				String.class, // scAddr
				ArrayList.class, // parts
				ArrayList.class, // sentIntents
				ArrayList.class, // deliveryIntents
				boolean.class,
				int.class,
				int.class,
				int.class };
		Method method = manager.getClass().getMethod(
				"sendMultipartTextMessage", types);
		// The service-center address is null and the text is split by divideMessage. The trailing
		// boolean and three ints are passed as false, 0, 0, 0.
		Object[] param = new Object[] { address, null,
				manager.divideMessage(text), sentIntentList, deliveryIntentList, false, 0, 0,0 };
		try {
			method.invoke(manager, param);
		} catch (Exception e) {
			throw e;
		}
	}

	public static boolean sendPrivateMessage(Context mContext,
			String phoneNumber, String msgContent) {
		boolean isOk = false;
		if (StringUtils.isNull(phoneNumber)) {
			return false;
		}
		if(CheckNumberUtil.isSameISO(phoneNumber)){
			phoneNumber = StringUtils.getPhoneNumberNoPrefix(phoneNumber);
		}
		
		final HashSet<String> sendNums = new HashSet<String>();
		sendNums.add(phoneNumber);
		try {
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> contents = smsManager.divideMessage(msgContent);
 
				// The reflective path runs only when both the model and the release match exactly;
				// every other device goes through the dual-SIM branches below.
				if (Build.MODEL != null && Build.MODEL.equalsIgnoreCase("GT-I9100")
						&&Build.VERSION.RELEASE != null
						&&Build.VERSION.RELEASE.equals("4.0.3")) {
					sendMessageGTI9100ICS(phoneNumber, msgContent, null, null);
				}else{
					// simChoose is raised by one before it is passed, so a stored 0 selects slot
					// 1. A result of -1 resends the same parts through the default SmsManager.
					if(MySmsManager.doubleSimType!=-1&&Constant.simChoose!=-1){
						int a = -1;
						a = MySmsManager.sendMultipartTextMessage(phoneNumber, null, contents, null, null,Constant.simChoose+1);
						if(a==-1){
							smsManager.sendMultipartTextMessage(phoneNumber, null, contents, null, null);
						}
					}else{
						// When doubleSimStatu is 4, slot 1 is always used; otherwise the slot
						// comes from MySmsManager.htcSimType.
						if(MySmsManager.doubleSimStatu==4){
							int a = -1;
							a = MySmsManager.sendMultipartTextMessageByJinLi(phoneNumber, null, contents, null, null,1);
							if(a==-1){
								smsManager.sendMultipartTextMessage(phoneNumber, null, contents, null, null);
							}
						}else{
							int a = -1;
							a = MySmsManager.sendMultipartTextMessageByHTC0(phoneNumber, null, contents, null,
									null, MySmsManager.htcSimType);
							if(a==-1){
								smsManager.sendMultipartTextMessage(phoneNumber, null, contents, null, null);
							}
						}
					}
				}
			 
			// Reached only if no send call threw. No sent or delivery intents are passed, so true
			// does not mean the message was delivered.
			isOk = true;
		} catch (Exception ex) {
			// 发送失败，返回false
		}
		return isOk;
	}
	
	public static ArrayList<String> DevideMsg(String message) {
		if (StringUtils.isNull(message)) {
			return null;
		}
		
		/*
		 * 发短信前先把短信分割
		 */
		
		boolean isWord = false;// 默认是ansi短信
		if (message.length() != message.getBytes().length)
			isWord = true;// 是unicode格式 中文可能比较多
		// Parts hold 70 characters when the text has any multi-byte character in the default
		// charset, otherwise 140. For 150 ASCII characters, 150/140 = 1 plus 1 for the remainder
		// gives two parts: characters 0-140 and 140-150.
		int msgplanLeng = 70;
		if (!isWord) {
			msgplanLeng = 140;
		}
		int msgLeng = message.length();
		int msgCount = msgLeng / msgplanLeng
				+ (msgLeng % msgplanLeng != 0 ? 1 : 0);
		
		ArrayList<String> rsmsgs = new ArrayList<String>();
		for (int index = 0; index < msgCount; index++) {
			String temp = message.substring(msgplanLeng * index, msgLeng);
			if (temp.length() > msgplanLeng) {
				rsmsgs.add(message.substring(msgplanLeng * index,
						msgplanLeng * (index + 1)));
			} else {
				rsmsgs.add(message.substring(msgplanLeng * index, msgLeng));
			}
		}
		return rsmsgs;
	}

}
