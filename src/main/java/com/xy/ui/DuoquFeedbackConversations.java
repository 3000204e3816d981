/*
 * Lists the feedback threads that hold at least one message and rebuilds that list each time the
 * screen resumes. initData reloads the shared fankuiMap, drops threads with no messages from the
 * map itself, sorts the rest and gives them to the adapter. A StatusReceiver passes
 * "COM_XY_STATUS_ACTION" broadcasts to handler. The handler finds the sent message by id and
 * writes its new status into the map. The image button just closes the screen.
 */
package com.xy.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.receiver.StatusReceiver;
import com.xy.server.FeedbackServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DuoquFeedbackConversations extends Activity {
	ListView conversionslist;
	FeedbackConversationsAdapter feedbackConversationsAdapter;
	StatusReceiver statusReceiver;
	ImageButton duoqu_fb_imgBtn_submitFb;

	/**
	 * Rebuilt from the map on every initData call.
	 */
	List<FanKuiModle> list= new ArrayList<FanKuiModle>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SkinResourceManager.createViewFromResource(this, "duoqu_fb_conversations", null, false));
		initUI();	//初始化UI
		initListener();	//初始化监听器
		FeedbackServer.clearList();
		statusReceiver = new StatusReceiver(handler);
		registerReceiver(statusReceiver, new IntentFilter("COM_XY_STATUS_ACTION"));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
	}
	
	public void initUI(){
		//初始化UI
		conversionslist=(ListView)findViewById(SkinResourceManager.getIdentifier(this, "conversionslist", "id"));
		feedbackConversationsAdapter=new FeedbackConversationsAdapter(this);
		conversionslist.setAdapter(feedbackConversationsAdapter);
		duoqu_fb_imgBtn_submitFb=(ImageButton)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_imgBtn_submitFb", "id"));
		
		
	}	
	
	public void initListener(){
		duoqu_fb_imgBtn_submitFb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not only in onCreate, lets threads added on other screens appear when
		// the user comes back.
		initData();
	}
	
	//只显示有消息的反馈，没有消息的反馈从表中移除
	public void initData(){
		// A reply notification may open this screen in a new process, before anything has loaded
		// the map.
		FeedbackServer.loadFankuiMap(this);
		// An explicit iterator is used so iter.remove can delete message-less threads from the
		// shared map during the loop; this removal is not saved to disk here.
		Iterator iter = FeedbackServer.fankuiMap.entrySet().iterator();
		list.clear();
		while (iter.hasNext()) {
			Map.Entry<String, FanKuiModle> entry = (Map.Entry<String, FanKuiModle>) iter.next();
			String key = entry.getKey();
			FanKuiModle value = entry.getValue();
			List<SmsModle> smsList=value.getSms();
			if(smsList!=null&&!smsList.isEmpty()){
				list.add(value);
			}else{
				iter.remove();
			}
			
		}
		// Thread order comes from FanKuiModle's own ordering.
		Collections.sort(list);
		
		
		feedbackConversationsAdapter.putFanKuiModleList(list);
		feedbackConversationsAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Sets the status on the first message in the thread whose id equals the broadcast id, then
	 * redraws. The new status lives only in memory because nothing is saved here. Any exception,
	 * for example a missing thread, is swallowed.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bundle=msg.getData();
				String feedbackId=(String) bundle.get("feedbackId");
				String id=(String) bundle.get("id");
				int status=bundle.getInt("status");
				if(!StringUtils.isNull(feedbackId)){
					FanKuiModle value=FeedbackServer.fankuiMap. get(feedbackId);
					List<SmsModle>  smsList=value.getSms();
					if(smsList!=null&&!smsList.isEmpty()){
						int size=smsList.size();
						for(int i=0;i<size;i++){
							SmsModle smsmode=smsList.get(i);
							if((smsmode.getId()).equals(id)){
								smsmode.setStatus(status);
								feedbackConversationsAdapter.notifyDataSetChanged();
								break;
							};
						}
					}
				}
			} catch (Exception e) {
				
			}
		}
	};
	

}
