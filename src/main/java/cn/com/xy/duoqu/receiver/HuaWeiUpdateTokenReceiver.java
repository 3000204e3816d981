/*
 * Handles two broadcast actions that drive token refreshing through HwServiceUtil, one calling
 * updateToken and the other calling timimgUpdateToken. It also offers a static call that cancels a
 * pending alarm for the refresh action.
 */
package cn.com.xy.duoqu.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.log.LogManager;

public class HuaWeiUpdateTokenReceiver extends BroadcastReceiver {
	
	 public static final String UPDATE_TOKEN_ACTION="update_token_action";
	 public static final String FIRST_UPDATE_TOKEN_SUCCESS_ACTION="first_update_token_success_action";
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		 if(action.equals(UPDATE_TOKEN_ACTION)){
			 HwServiceUtil.updateToken(context);
		 }else if(action.equals(FIRST_UPDATE_TOKEN_SUCCESS_ACTION)){
			 HwServiceUtil.timimgUpdateToken(context);
		 }
	}
	
	 public static void stopUpdateToken(Context context){
		 AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		 Intent intent=new Intent(UPDATE_TOKEN_ACTION);
		 // The intent must match the one the alarm was set with (same action, request code 0) for
		 // AlarmManager.cancel to find it.
		 PendingIntent pintent=PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		 LogManager.i("result","cancel updateTokeReceiver");
		 am.cancel(pintent);
	 }

}
