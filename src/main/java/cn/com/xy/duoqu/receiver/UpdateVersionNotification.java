/*
 * Posts an update-available notification whose tap starts SmsService with UPDATE_VERSION_ACTION.
 * It keeps the download URL in a static field, which SmsService reads and clears when it starts
 * the download.
 */
package cn.com.xy.duoqu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.com.xy.duoqu.service.popu.SmsService;

import com.xy.huaweimixin.R;

public class UpdateVersionNotification {
	public static final int UPADTE_VERSION_NOTIFIID=2222;
	/**
	 * Shared with SmsService; null means no update download is waiting.
	 */
	public static String updateUrl=null;
	 public static void showUpdateVersionNotification(final Context context,final String updateUrl,final String updateVersionName,final String updateLog) {
		 if(updateUrl!=null){
			 UpdateVersionNotification.updateUrl=updateUrl;
			 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);                                
		        Notification notification = new Notification(R.drawable.mixin_icon, "米佳隐私短信有新版本了", System.currentTimeMillis());
		        notification.flags=Notification.FLAG_AUTO_CANCEL;
		        Intent intent=new Intent(context,SmsService.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.putExtra("action",SmsService.UPDATE_VERSION_ACTION);
		        // The request code equals the notification id, and FLAG_UPDATE_CURRENT replaces
		        // the extras of an existing PendingIntent instead of making a second one.
		        PendingIntent pendingIntent=PendingIntent.getService(context,UPADTE_VERSION_NOTIFIID,intent, PendingIntent.FLAG_UPDATE_CURRENT);   
		       
		        notification.contentIntent = pendingIntent; notification.extras.putCharSequence(Notification.EXTRA_TITLE, "升级米佳隐私短信" +"  "+updateVersionName); notification.extras.putCharSequence(Notification.EXTRA_TEXT, updateLog.trim());		
		        // Reusing the same id replaces any earlier update notification rather than
		        // stacking a new one.
		        notificationManager.notify(UPADTE_VERSION_NOTIFIID, notification);
		 }
	 }
}
