/*
 * Screen for writing a new feedback thread. initUI reads the "feedBackText" and "remarkText"
 * extras on create, and onNewIntent reads them again when the running activity receives a new
 * intent. feedBackText prefills the input and remarkText is sent along as the remark. submit
 * builds a new thread holding one user message, puts it in the shared fankuiMap, saves the map and
 * sends it through FeedBackSeverImpl with "0" as the last argument. It then opens the thread list
 * without waiting for the result. The send callback reports the result as a "COM_XY_STATUS_ACTION"
 * broadcast.
 */
package com.xy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.server.FeedBackSeverImpl;
import com.xy.server.FeedbackServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.util.PersistUtil;
import com.xy.util.Constant;
import cn.com.xy.duoqu.util.StringUtils;
import com.xy.util.XyCallBack;

public class FeedbackActivity extends Activity {
	
	EditText duoqu_fb_content;//反馈内容输入框
	TextView duoqu_fb_submit;//提交按钮
	TextView duoqu_fb_goback_btn;//返回按钮
	ImageButton duoqu_fb_see_list_btn;//查看反馈列表按钮
	/**
	 * what 1 clears the input and what -1 shows a retry toast; any other value is ignored.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				duoqu_fb_content.setText("");
			}else if(msg.what == -1){
				Toast.makeText(FeedbackActivity.this, "提交失败，请重试！", Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Stays empty unless a "remarkText" extra arrives, so submit can always pass a non-null
	 * remark.
	 */
	String remarkText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SkinResourceManager.createViewFromResource(this, "duoqu_fb_send_feedback", null, false));
		initUI();
		initListener();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent != null){
			
			if(intent.hasExtra("feedBackText")){
				String feedBackText = intent.getExtras().getString("feedBackText");
				duoqu_fb_content.setText(feedBackText);
			}
			if(intent.hasExtra("remarkText")){
				remarkText = (String)intent.getExtras().getString("remarkText");
			}
		}
	}
	
	
	/**
	 * The views must be found before the extras are read, because feedBackText is written into
	 * duoqu_fb_content.
	 */
	public void initUI(){
		duoqu_fb_goback_btn=(TextView)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_goback_btn", "id"));
		duoqu_fb_submit=(TextView)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_submit", "id"));
		duoqu_fb_content=(EditText)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_content", "id"));
		duoqu_fb_see_list_btn=(ImageButton)findViewById(SkinResourceManager.getIdentifier(this, "duoqu_fb_see_list_btn", "id"));
		
		Intent intent = getIntent();
		if(intent.hasExtra("feedBackText")){
			String feedBackText = intent.getExtras().getString("feedBackText");
			duoqu_fb_content.setText(feedBackText);
		}
		if(intent.hasExtra("remarkText")){
			remarkText = (String)intent.getExtras().getString("remarkText");
		}
	}
	
	public void initListener(){
		
		duoqu_fb_goback_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		duoqu_fb_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String conten=duoqu_fb_content.getText().toString();
				// Same checks as the conversation screen: reject empty text, reject more than 140
				// characters, otherwise submit.
				if(StringUtils.isNull(conten)){
					Toast.makeText(FeedbackActivity.this, "请输入你的反馈内容", Toast.LENGTH_LONG).show();
				}else if(conten.length()>140){
					Toast.makeText(FeedbackActivity.this, "超过140字了，再简短一些吧", Toast.LENGTH_LONG).show();
				}else{
					submit(conten);
				}
			}
		});
		
		duoqu_fb_see_list_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(FeedbackActivity.this, DuoquFeedbackConversations.class);
				startActivity(intent);
			}
		});
		
	}	
	
	public void submit(String content){
		
		try {
			// New thread key of the form <millis>_<6 random chars>_<IMEI>. It is final because the
			// callback below captures it.
			final String feedbackId = System.currentTimeMillis()+"_"+StringUtils.getRandomString(6)+"_"+Constant.getIMEI(this);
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
			// The thread goes into the map before the save, so the saved copy already contains it.
			FanKuiModle temp=new FanKuiModle();
			temp.setThreadId(feedbackId);
			temp.addSmsModle(mode);
			temp.setDate(System.currentTimeMillis()+"");
			FeedbackServer.fankuiMap.put(feedbackId, temp);
			//保存到本地
			PersistUtil.saveToDisk(FeedbackServer.fankuiMap, this);

			//发送反馈消息
			 XyCallBack xyCallBack=new XyCallBack() {
				@Override
				public void execute(Object... obj) {
					// A status of 1 is broadcast only for a two-value result with status 0 and
					// response "true". Every other two-value result broadcasts -1, and results of
					// any other shape broadcast nothing.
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
			
			// The list screen starts straight after the send call, before any result arrives; it
			// can show the thread because the thread is already in fankuiMap.
			FeedBackSeverImpl.getInstance().sendfeedbackMessage(feedbackId, appId, content, version, systemInfo, IMEI, remarkText,"0",xyCallBack);
			Intent intent = new Intent();
			intent.setClass(this, DuoquFeedbackConversations.class);
			startActivity(intent);
			duoqu_fb_content.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reaches any StatusReceiver registered for this action, such as the one in
	 * DuoquFeedbackConversations.
	 */
	private void sendStatus(String feedbackId,String id,int status){
		Intent intent = new Intent("COM_XY_STATUS_ACTION");
		intent.putExtra("feedbackId", feedbackId);
		intent.putExtra("id", id);
		intent.putExtra("status", status);
		sendBroadcast(intent);
	}
	
}
