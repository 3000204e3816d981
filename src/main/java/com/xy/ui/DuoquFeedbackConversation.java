/*
 * Shows one feedback thread's messages and lets the user add and send another message to it. The
 * thread is chosen by the "threadId" extra. initData loads the shared FeedbackServer.fankuiMap,
 * sorts that thread's messages and hands them to the adapter. submit appends to the same map
 * entry, saves the map, redraws, and then sends the message through FeedBackSeverImpl, whose
 * callback broadcasts "COM_XY_STATUS_ACTION" with the outcome. A StatusReceiver registered in
 * onCreate routes those broadcasts to handler, which redraws from the map. onCreate must call
 * initUI first, because initListener and initData use the views it finds.
 */
package com.xy.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.receiver.StatusReceiver;
import com.xy.server.FeedBackSeverImpl;
import com.xy.server.FeedbackServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.util.PersistUtil;
import com.xy.util.Constant;
import cn.com.xy.duoqu.util.StringUtils;
import com.xy.util.XyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DuoquFeedbackConversation extends Activity{

	ListView conversionlist;
	FeedbackConversationAdapter feedbackConversationAdapter;
	/**
	 * After initData, submit or handler runs, this field points at the thread's own list inside
	 * fankuiMap, not a copy, so sorting it reorders the stored thread.
	 */
	private List<SmsModle> list= new ArrayList<SmsModle>();
	
	StatusReceiver statusReceiver;
	Button duoqu_fb_btnSendFb;
	EditText duoqu_fb_editTxtFb;
	
	/**
	 * Key of this screen's thread in fankuiMap; public because the adapter reads it when a failed
	 * message is taken back for resending.
	 */
	public String threadId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SkinResourceManager.createViewFromResource(this, "duoqu_fb_conversation", null, false));

		initUI();	//初始化UI
		initListener();	//初始化监听器
		initData();
		FeedbackServer.clearList();
		// The receiver is given handler so that status broadcasts reach handleMessage; onDestroy
		// unregisters it.
		statusReceiver = new StatusReceiver(handler);
		registerReceiver(statusReceiver, new IntentFilter("COM_XY_STATUS_ACTION"));
	}

	public void initListener(){
		duoqu_fb_btnSendFb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String conten=duoqu_fb_editTxtFb.getText().toString();
				// Empty input shows a toast. Input longer than 140 characters shows another toast,
				// so exactly 140 is accepted. Only valid text reaches submit.
				if(StringUtils.isNull(conten)){
					Toast.makeText(DuoquFeedbackConversation.this, "请输入你的反馈内容", Toast.LENGTH_LONG).show();
				}else if(conten.length()>140){
					Toast.makeText(DuoquFeedbackConversation.this, "超过140字了，再简短一些吧", Toast.LENGTH_LONG).show();
				}else{
					submit(conten);
				}
			}
		});
	}
	
	
	/**
	 * Type 0 marks a message written by the user; the adapter draws such messages on the right
	 * with a status line. If the thread is not in the map, temp.addSmsModle throws. The catch
	 * swallows the exception, so nothing is saved, sent or cleared.
	 */
	public void submit(String content){
		try {
			String feedbackId = threadId;
			String appId = Constant.getDUOQU_APPKEY(this);
			String version = Constant.getVersionCode(this);
			String systemInfo = Constant.getPhoneModelData(this);
			String IMEI = Constant.getIMEI(this);
			String id = Constant.getId(this);
			SmsModle mode = new SmsModle();
			mode.setId(id);//设置唯一ID
			mode.setDate(System.currentTimeMillis()+"");
			mode.setBody(content);//设置反馈内容	
			mode.setType(0);
			FanKuiModle temp=FeedbackServer.fankuiMap.get(feedbackId);
			temp.addSmsModle(mode);
			temp.setDate(System.currentTimeMillis()+"");
			// list now aliases the stored thread, which already includes the new message.
			list=temp.getSms();
			//保存到本地
			PersistUtil.saveToDisk(FeedbackServer.fankuiMap, this);
			
			// Sorting uses SmsModle's own ordering and runs after the save, on the same list
			// object.
			Collections.sort(list);
			feedbackConversationAdapter.putSmsModleList(list);
			feedbackConversationAdapter.notifyDataSetChanged();
			// Scrolls to the last row so the newest message is visible.
			if(list!=null&&list.size()>0){
				conversionlist.setSelection(list.size()-1);
			}
			//发送反馈消息
			XyCallBack xyCallBack=new XyCallBack() {
				@Override
				public void execute(Object... obj) {
					// Only a two-value result (Integer status, String response) produces a
					// broadcast. Status 1 is sent only for status 0 with response "true". Status 0
					// with "false" or "null", or any non-zero status, sends -1.
					if(obj!=null&&obj.length==2){
						int status=(Integer) obj[0];
						if(status==0){//返回成功
							String response=(String) obj[1];
							if(!response.equals("null")){
								if(response.equals("true")){//发送成功
									sendStatus(feedbackId,id,1);
								}else{//发送失败
									sendStatus(feedbackId,id,-1);
								}
							}else{//发送失败
								sendStatus(feedbackId,id,-1);
							}
						}else{//发送失败
							sendStatus(feedbackId,id,-1);
						}
					}
				}
			};
			
			// Empty remark and "1" as the last argument; FeedbackActivity passes "0" when it
			// starts a new thread. The input box is cleared only if everything before this point
			// succeeded.
			FeedBackSeverImpl.getInstance().sendfeedbackMessage(feedbackId, appId, content, version, systemInfo, IMEI, "","1",xyCallBack);
			duoqu_fb_editTxtFb.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
	}

	public void initUI(){
		//初始化UI
		conversionlist=(ListView)findViewById(SkinResourceManager.getIdentifier(this, "conversionlist", "id"));
		feedbackConversationAdapter=new FeedbackConversationAdapter(this);
		conversionlist.setAdapter(feedbackConversationAdapter);
		duoqu_fb_btnSendFb=(Button)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_btnSendFb", "id"));
		duoqu_fb_editTxtFb=(EditText)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_editTxtFb", "id"));
		
		
	}	


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Only onCreate calls this.
	 */
	public void initData(){
		Intent intent = getIntent();
	    // Requires a "threadId" extra; a missing extra or an id not in fankuiMap throws here,
	    // since nothing guards either lookup. A reply notification may open this screen in a new
	    // process, before anything has loaded the map.
	    threadId = (String) intent.getExtras().get("threadId");
	    FeedbackServer.loadFankuiMap(this);
	    FanKuiModle  fanKuiModle= FeedbackServer.fankuiMap.get(threadId);
	    // On the only call this clears the field's initial empty list, just before the field is
	    // pointed at the thread's stored list.
	    list.clear();
	    list=fanKuiModle.getSms();
	    Collections.sort(list);
		feedbackConversationAdapter.putSmsModleList(list);
		feedbackConversationAdapter.notifyDataSetChanged();
		if(list!=null&&list.size()>0){
			conversionlist.setSelection(list.size()-1);
		}
	}
	


	/**
	 * When the broadcast carries a non-empty feedbackId, the handler re-reads that thread from
	 * fankuiMap, re-sorts and redraws, so status changes already written to the map show up.
	 * Failures such as a missing thread are swallowed.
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
					list=value.getSms();
					Collections.sort(list);
					feedbackConversationAdapter.putSmsModleList(list);
					feedbackConversationAdapter.notifyDataSetChanged();
					if(list!=null&&list.size()>0){
						conversionlist.setSelection(list.size()-1);
					}
				}
			} catch (Exception e) {
				
			}
		}
	};
	
	
	/**
	 * Broadcasts the send result to every receiver registered for this action; both feedback
	 * screens register one.
	 */
	private void sendStatus(String feedbackId,String id,int status){
		Intent intent = new Intent("COM_XY_STATUS_ACTION");
		intent.putExtra("feedbackId", feedbackId);
		intent.putExtra("id", id);
		intent.putExtra("status", status);
		sendBroadcast(intent);
	}
	
	
}
