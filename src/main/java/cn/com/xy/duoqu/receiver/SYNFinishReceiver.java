/*
 * Forwards a sync-finished broadcast to a Handler given at construction, passing the whole Intent
 * as the message object so the handler can read its extras.
 */
package cn.com.xy.duoqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class SYNFinishReceiver extends BroadcastReceiver {
	public static final String SYNFinish_ACTION="SYNFinish_ACTION";
	private Handler handler;
	public static final int SYNProduct_FINISH=1;
	public static final int SYNOrderation     = 2;
	public static final int SYNStatus         = 3;
	public static final int private_refresh   = 4;
	
	
	public SYNFinishReceiver(Handler handler){
		this.handler=handler;
	}
	
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equalsIgnoreCase(SYNFinish_ACTION)){
			if(handler!=null){
				Message msg=handler.obtainMessage();
				msg.obj=intent;
				// handleMessage runs at once on the receiver's thread instead of being queued, and
				// the message's what stays at its default of 0.
				handler.handleMessage(msg);
			 }	
			
			}
		

	}

}
