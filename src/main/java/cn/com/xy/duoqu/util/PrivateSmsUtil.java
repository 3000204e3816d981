/*
 * Records an outgoing private message in local storage through PrivateSmsManager and returns the
 * stored record; the SmsManager helper beside it sends multipart text through a reflected
 * overload.
 */
package cn.com.xy.duoqu.util;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;

import cn.com.xy.duoqu.db.hw.privates.PrivateSmsInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateSmsManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 私密短信发送工具
 *
 */
public class PrivateSmsUtil {

	/**
	 * 保存一条私密短信记录，号码为空时返回null
	 * @param context
	 * @param phoneNumber
	 * @param sms_body
	 * @return
	 */
	public static PrivateSmsInfo sendMessage(Context context,String phoneNumber,
			String sms_body,long server_id,String account_number,String phone_short_num,int sms_type){
		PrivateSmsInfo privateSmsInfo =null;
		
		boolean isNull=StringUtils.isNull(phoneNumber);
		if(isNull == false){
			HashSet<String> allNumber=new HashSet<String>();
			allNumber.add(phoneNumber);
			// The record is inserted with -1 as its first argument and the account, number, short
			// number, body and type as given; the insert's result is returned unchanged.
			privateSmsInfo=PrivateSmsManager.insertPrivateSms(-1l, account_number, phoneNumber, phone_short_num, sms_body, sms_type);
		}
		return privateSmsInfo;
	}
	
	private static void sendMessageGTI9100ICS(String number, String msg,
			ArrayList<PendingIntent> sentIntentList,
			ArrayList<PendingIntent> deliverIntentList) throws Exception {
		SmsManager m = SmsManager.getDefault();
		Class[] aclass = new Class[] { String.class, String.class,
				ArrayList.class, ArrayList.class, ArrayList.class,
				boolean.class, int.class, int.class, int.class };
		Method method = m.getClass().getMethod("sendMultipartTextMessage",
				aclass);
		Object[] aobj = new Object[] { number, null, m.divideMessage(msg),
				sentIntentList, deliverIntentList, false, 0, 0, 0 };
		method.invoke(m, aobj);
	}
}
