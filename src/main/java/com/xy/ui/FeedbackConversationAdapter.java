/*
 * Draws a thread's messages as chat bubbles for DuoquFeedbackConversation, using its own list that
 * putSmsModleList fills. Messages of type 0 sit on the right in the user bubble and show their
 * send status. All other messages sit on the left in the other bubble. Tapping a user message
 * whose status is -1 puts its text back into the screen's input box. The same tap removes it from
 * the stored thread, saves the map and redraws, so the user can send it again.
 */
package com.xy.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.server.FeedbackServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.util.PersistUtil;
import com.xy.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class FeedbackConversationAdapter extends BaseAdapter {
	DuoquFeedbackConversation context;
	/**
	 * A separate list holding the same SmsModle references; clearing it leaves the stored thread
	 * untouched.
	 */
	private List<SmsModle> list= new ArrayList<SmsModle>();
	public FeedbackConversationAdapter(DuoquFeedbackConversation context) {
		super();
		this.context = context;
	}
	/**
	 * Replaces the contents; null or empty input leaves the adapter with no rows.
	 */
	public synchronized void putSmsModleList(List<SmsModle> mlist){
		list.clear();
		if(mlist!=null&&!mlist.isEmpty()){
			list.addAll(mlist);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SmsModle getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is reused, this Holder is replaced by the one stored in its tag.
		Holder holder=new Holder();
		if(convertView==null){
			convertView=SkinResourceManager.createViewFromResource(context,"duoqu_fb_conversation_item", parent, false);
			
			holder.body=(TextView) convertView.findViewById(SkinResourceManager.getIdentifier(context, "duoqu_fb_atomtxt", "id"));
			holder.date=(TextView) convertView.findViewById(SkinResourceManager.getIdentifier(context, "duoqu_fb_stateOrTime", "id"));
			holder.leftView=convertView.findViewById(SkinResourceManager.getIdentifier(context, "duoqu_fb_atom_left_margin", "id"));
			holder.rightView=convertView.findViewById(SkinResourceManager.getIdentifier(context, "duoqu_fb_atom_right_margin", "id"));
			holder.bg=(RelativeLayout) convertView.findViewById(SkinResourceManager.getIdentifier(context, "duoqu_fb_bubble", "id"));
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		final SmsModle modle=getItem(position);
		holder.body.setText(modle.getBody());
		// Type 0 messages overwrite this line below with their status text.
		holder.date.setText(Constant.formatTime(modle.getDate()));
		
		if (modle.getType() == 0) {
			holder.leftView.setVisibility(View.GONE);
			holder.rightView.setVisibility(View.VISIBLE);
			
			holder.bg.setBackgroundDrawable(SkinResourceManager.getDrawable(context, "umeng_fb_user_bubble"));
			
			// Status 0 shows "sending" and -1 shows the red failure prompt. Any other value, for
			// example 1, shows the formatted time.
			if(modle.getStatus()==0){
				holder.date.setText("发送中...");
				holder.date.setTextColor(SkinResourceManager.getColor(context, "color_feedback_time_color"));
			}else if(modle.getStatus()==-1){
				holder.date.setText("发送失败，点击重发");
				holder.date.setTextColor(SkinResourceManager.getColor(context, "color_red"));
			}else{
				holder.date.setText(Constant.formatTime(modle.getDate()));
				holder.date.setTextColor(SkinResourceManager.getColor(context, "color_feedback_time_color"));
			}
			
		}else {
			// Messages of any type other than 0 have no status line, only time, on the left.
			holder.leftView.setVisibility(View.VISIBLE);
			holder.rightView.setVisibility(View.GONE);
			holder.bg.setBackgroundDrawable(SkinResourceManager.getDrawable(context, "umeng_fb_dev_bubble"));
			holder.date.setTextColor(SkinResourceManager.getColor(context, "color_feedback_time_color"));
		}
		
		// The listener is set on every bind because a recycled row now shows a different message.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (modle.getType() == 0&& modle.getStatus()==-1) {
					// The adapter list holds the same references as the stored thread, so
					// remove(modle) takes this message out of fankuiMap before the save.
					FanKuiModle fankui=FeedbackServer.fankuiMap.get(context.threadId);
					List<SmsModle> sms=fankui.getSms();
					context.duoqu_fb_editTxtFb.setText(modle.getBody());
					sms.remove(modle);
					//保存到本地
					PersistUtil.saveToDisk(FeedbackServer.fankuiMap, context);
					// The stored thread is reloaded without re-sorting; removing one message keeps
					// the order of the rest.
					putSmsModleList(sms);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	/**
	 * Views found once per inflated row and kept in its tag.
	 */
	class Holder{
		View rightView;
		View leftView;
		RelativeLayout bg;
		TextView date;
		TextView body;
	}
}
