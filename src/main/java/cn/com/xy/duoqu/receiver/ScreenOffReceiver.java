/*
 * Turns any broadcast it receives into an empty message with what 1 on the Handler given at
 * construction, without checking the intent's action.
 */
package cn.com.xy.duoqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class ScreenOffReceiver extends BroadcastReceiver {
	public static final String CLOSE_ACTION="CLOSE_ALL_DIALOG";
    private Handler  handler;
    
	public ScreenOffReceiver(Handler handler){
		this.handler=handler;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(handler!=null){
			handler.sendEmptyMessage(1);
		 }	
	}

}
