/*
 * Receives status broadcasts carrying a feedbackId, a message id and an int status, and writes
 * that status onto the matching message in the shared FeedbackServer.fankuiMap. After any update
 * it saves the whole map through PersistUtil, then passes the same three values on to the Handler
 * given at construction.
 */
package com.xy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.server.FeedbackServer;
import com.xy.util.PersistUtil;

import java.util.List;

/**
 * 接受反馈发送状态信息
 */
public class StatusReceiver extends BroadcastReceiver{
	/**
	 * Public action name; onReceive itself never checks the incoming intent's action.
	 */
	public static final String STATUS_ACTION = "COM_XY_STATUS_ACTION";
	private Handler handler;
	/**
	 * handler may be null, in which case the status is only stored and nothing is forwarded.
	 */
	public StatusReceiver(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void onReceive(final Context context, Intent intent) {
		// Any exception ends handling silently, including before the handler is told.
		try {
			// Missing extras leave feedbackId and id as "" and status as 0, and these defaults are
			// still forwarded to the handler.
			String feedbackId = "";
			String id = "";
			int status = 0;
			if (intent.hasExtra("feedbackId")) {
				feedbackId = intent.getExtras().getString("feedbackId");
			}
			if (intent.hasExtra("id")) {
				id = intent.getExtras().getString("id");
			}
			if (intent.hasExtra("status")) {
				status = intent.getExtras().getInt("status");
			}
			
			// An unknown feedbackId skips the update and the save, but the handler is still
			// notified.
			FanKuiModle fanKuiModle  = FeedbackServer.fankuiMap.get(feedbackId);
					if (fanKuiModle != null) {
						List<SmsModle> smsList = fanKuiModle.getSms();
						if (smsList != null && !smsList.isEmpty()) {
						int size = smsList.size();
						for (int i = 0; i < size; i++) {
							SmsModle temp = smsList.get(i);
							// A message with a null id throws here, so the outer catch drops the
							// whole broadcast.
							if (temp.getId().equals(id)) {
								temp.setStatus(status);
								// The break means only the first message with a matching id is
								// updated, and the map is saved once.
								PersistUtil.saveToDisk(FeedbackServer.fankuiMap, context);
								break;
							}
						 }
						}
				   }
			if (handler != null) {
				// The bundle reuses the incoming extra keys so handlers read the same names.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("feedbackId", feedbackId);
				bundle.putString("id", id);
				bundle.putInt("status", status);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		} catch (Exception e) {
		}
	}
}
