/*
 * Lets the user choose which cover notice announces new private messages, sends that choice to the
 * server, and stores it locally once the server accepts it. loadData reads the starting choice
 * from intent extras on a background task; initUiData then checks the matching radio button, and
 * setText shows that option's title and notice text. The OK button maps the choice to a send type
 * and a notice text and calls requestModServiceInfo. The request's callback routes the result
 * through myHandle or exectionHandle, which run on the main thread, dismiss the loading dialog,
 * show any error and finish the screen. A screen-off broadcast closes both this screen and the
 * login screen.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBean;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBeanManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.LoadingUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.BaseActivity;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.util.StringUtils;

import com.xy.huaweimixin.R;

public class HuaweiCamouflageActivity extends BaseActivity {

	/**
	 * 界面
	 */
	public static String NAME = "camouflage";

	
	/**
	 * Option indices, and the values statue holds; they index text and title (0 to 4) and contents
	 * (0 to 3).
	 */
	public static int EMAIL_NOTIFICATION = 2;
	
	public static int NOTIFICATION = 3;
	
	public static int METTNG_MEMO = 0;
	
	public static int MEMBERS_ACTIVITIES = 1;
	
	public static int CLOSE_NOTIFICATION = 4;
	
	public static String EMAIL_NOTIFICATION_KEY = "安全信箱有新消息";
	
	public static String NOTIFICATION_KEY = "隐私短信";
	
	public static String METTNG_MEMO_KEY = "企信通用户";
	
	public static String MEMBERS_ACTIVITIES_KEY = "俱乐部VIP会员";
	
	
	/**
	 * Static send type set by the option listeners: 1 for NOTIFICATION, 0 for CLOSE_NOTIFICATION,
	 * 2 for the memo and member options.
	 */
	public static int SENDTYPE = 2;
	
	/**
	 * Ordered so that contents[i] is the key of option i, e.g. contents[NOTIFICATION] is
	 * NOTIFICATION_KEY; insertOrUpdateHuaweiSecretBean reads it by statue.
	 */
	public static String[] contents = new String[]{METTNG_MEMO_KEY,MEMBERS_ACTIVITIES_KEY,EMAIL_NOTIFICATION_KEY,NOTIFICATION_KEY};

	/**
	 * 屏幕关闭广播接收者
	 */
	private ScreenOffReceiver screenOffReceiver;
	
	
	/**
	 * Taken from the intent extra and passed unchanged into the modify request.
	 */
	String serviceId;
	
	/**
	 * Receives what=1 from ScreenOffReceiver and ignores other codes; it backs out the login
	 * screen through its static instance when one exists, then finishes this one.
	 */
	Handler screenhandler = new Handler() {    
    	@Override    
    	public void handleMessage(Message msg) {    
    		int arg = msg.what;    
    		switch(arg){    
    		case 1:    
    			if(HuaweiLoginActivity.instance != null){
    				HuaweiLoginActivity.instance.back();
    			}
    			finish();
    			break;    
    		}    
    	}    
    };
	
	//进入界面的状态
	int statue = -1;
	/**
	 * Sent as the info id in the request and stored in the saved bean; it stays 2 when the extra
	 * is absent.
	 */
	int infoId = 2;
	
	private RadioButton email_notification;
	private RadioButton notification;
	private RadioButton meeting_memo;
	private RadioButton members_activities;
	private RadioButton close_notification;
	private RadioButton[] btn = new RadioButton[]{email_notification,notification,meeting_memo,members_activities,close_notification};
	private ImageView huawei_imgview_cancel;
	private TextView camouflage_title;
	private TextView none_camouflage;
	private RelativeLayout camouflage_show;
	private TextView huawei_camouflage_text;
	private RadioGroup group;
	private Button huawei_button_ok;
	
	/**
	 * Notice text per option index; index 4 is shown in none_camouflage instead of
	 * huawei_camouflage_text, and indices 2 and 3 hold the same text.
	 */
	private String[] text = new String[]{"尊敬的企信通用户，您公司会议通知系统有新消息，请注意查收。",
			 "尊敬的俱乐部VIP会员，我公司有新的活动通知，请注意查收。",
			 "尊敬的用户，您的安全信箱有新消息，请注意查收。",
			 "尊敬的用户，您的安全信箱有新消息，请注意查收。",
			 "没有任何通知到手机，需要用户主动启动密信箱检查。"};
	private String[] title = new String[]{"会议备忘","会员活动","安全信箱","安全信箱","关闭通知"};
	/**
	 * Handles a server rstCode other than "0", or the offline code. Any non-"0" code shows 修改失败
	 * and the offline code then overrides it, so rstCode "5" gives 修改失败 while OFFLINECODE gives
	 * the offline text. The screen finishes after the dialog is confirmed, or at once if no text
	 * was set.
	 */
	Handler exectionHandle = new Handler() {    
    	@Override    
    	public void handleMessage(Message msg) {    
    		dimissDialog();
    		// obj holds the server rstCode, or OFFLINECODE, as a string. OFFLINECODE replaces the generic
    		// failure text with the offline message.
    		String code = msg.obj.toString();
    		String callbackStr = "";
    		if(!code.equals("0")){
    			//修改失败
    			callbackStr = "修改失败";
    		}
    		
    		if(code.equals(String.valueOf(IHuaWeiServer.OFFLINECODE))){
    			callbackStr = "离线模式下不可修改新短信提示方式";
    		}
    		
    		if(!StringUtils.isNull(callbackStr)){
    			final HuaweiBaseDialog dialog = HuaweiDialogFactory.getErrorInfo(HuaweiCamouflageActivity.this, callbackStr);
    			dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
					
					@Override
					public void execSomething() {
						dialog.dismiss();
						instance.finish();
					}
				});
    			dialog.show();
    		}else{
    			instance.finish();
    		}
    	}    
    }; 
    
    /**
     * Handles success (0) and transport error codes. Only -8, -6 and -7 map to a message; 0 and
     * any other code finish the screen at once with no dialog.
     */
    Handler myHandle = new Handler() {    
    	@Override    
    	public void handleMessage(Message msg) {
    		dimissDialog();
    		String callbackStr = "";
    		switch (msg.what) {		
			case 0:
				
				break;
			case -8:
				callbackStr = "网络没响应";
				break;
			case -6:
				callbackStr = "网络连接超时";
				break;
			case -7:
				callbackStr = "网络数据异常";
				break;
			default:
				break;
			}
    		if(!StringUtils.isNull(callbackStr)){
    			final HuaweiBaseDialog dialog = HuaweiDialogFactory.getErrorInfo(HuaweiCamouflageActivity.this, callbackStr);
    			dialog.show();
    			
    			dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
					
					@Override
					public void execSomething() {
						dialog.dismiss();
						instance.finish();
					}
				});
    		}else{
    			instance.finish();
    		}
    	}    
    }; 
	
	/**
	 * Set first in initAfter, because both handlers call instance.finish() when a request
	 * completes.
	 */
	public HuaweiCamouflageActivity instance;
	
	@Override
	public void initAfter() {
		
		instance = this;
		
		// Must run before loadData and setOnClickListener, since both touch the view fields it
		// fills.
		initUI();
		
		loadData();
		
		setOnClickListener();
		
		super.initAfter();
		
		// 注册关闭无关界面的广播接收器
		registerReceiver();
	}

	@Override
	protected void onResume() {
		// Rereads the intent on every resume, so the shown choice is reset to the intent's
		// clientProfile, not to the last unsaved pick.
		loadData();
		super.onResume();
	}

	/**
	 * 注册广播接收器
	 */
	public void registerReceiver() {
		// The receiver posts to screenhandler; the unregister call in onDestroy pairs with this
		// registration.
		screenOffReceiver = new ScreenOffReceiver(screenhandler);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(screenOffReceiver);
	}
	@Override
	public String getLayoutName() {
		return "huawei_camouflage";
	}
	public void initUI(){
		// View ids are looked up by name through SkinResourceManager rather than through R.id.
		huawei_imgview_cancel = (ImageView)findViewById(SkinResourceManager.getIdentifier(this, "huawei_imgview_cancel", "id"));
		camouflage_title = (TextView)findViewById(SkinResourceManager.getIdentifier(this, "camouflage_title", "id"));
		none_camouflage = (TextView)findViewById(SkinResourceManager.getIdentifier(this, "none_camouflage", "id"));
		camouflage_show = (RelativeLayout)findViewById(SkinResourceManager.getIdentifier(this, "camouflage_show", "id"));
		huawei_camouflage_text = (TextView)findViewById(SkinResourceManager.getIdentifier(this, "huawei_camouflage_text", "id"));
		group = (RadioGroup)findViewById(SkinResourceManager.getIdentifier(this, "group", "id"));
		email_notification = (RadioButton)findViewById(SkinResourceManager.getIdentifier(this, "email_notification", "id"));
		notification = (RadioButton)findViewById(SkinResourceManager.getIdentifier(this, "notification", "id"));
		meeting_memo = (RadioButton)findViewById(SkinResourceManager.getIdentifier(this, "meeting_memo", "id"));
		members_activities = (RadioButton)findViewById(SkinResourceManager.getIdentifier(this, "members_activities", "id"));
		close_notification = (RadioButton)findViewById(SkinResourceManager.getIdentifier(this, "close_notification", "id"));
		
		huawei_button_ok = (Button)findViewById(SkinResourceManager.getIdentifier(this, "huawei_button_ok", "id"));
	}
	public void loadDataIng(){
		Intent intent = getIntent();
		if(intent != null){
			// Missing extras leave option 2 and infoId 2, and serviceId becomes null.
			statue = intent.getIntExtra("clientProfile",2);
			serviceId = intent.getStringExtra("serviceId");
			infoId = intent.getIntExtra("infoId", 2);
		}
	}
	public void setText(){
		
		// statue must be 0 to 4, or the text and title lookups throw
		// ArrayIndexOutOfBoundsException.
		if(statue == CLOSE_NOTIFICATION){
			huawei_camouflage_text.setVisibility(View.GONE);
			camouflage_show.setVisibility(View.GONE);
			none_camouflage.setVisibility(View.VISIBLE);
			none_camouflage.setText(text[statue]);
			camouflage_title.setText(title[statue]);
		}else{
			huawei_camouflage_text.setVisibility(View.VISIBLE);
			camouflage_show.setVisibility(View.VISIBLE);
			none_camouflage.setVisibility(View.GONE);
			huawei_camouflage_text.setText(text[statue]);
			camouflage_title.setText(title[statue]);
		}
	}
	public void initUiData(){
		setText();
		// Checking a button fires its listener, which clears the other options, refreshes the text
		// and sets SENDTYPE; for 2 no button is checked here.
		switch (statue) {
		case 0:
			meeting_memo.setChecked(true);
			break;
		case 1:
			members_activities.setChecked(true);
			break;
		case 2:
			
			break;
		case 3:
			notification.setChecked(true);
			break;
		case 4:
			close_notification.setChecked(true);
			break;
		default:
			break;
		}
		
		
	}
	public void loadData(){
		// Extras are read in doInBackground; onPostExecute runs on the main thread, so the view
		// updates in initUiData happen there.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>(){

			@Override
			protected Object doInBackground(Object... params) {
				loadDataIng();
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				initUiData();
				super.onPostExecute(result);
			}
			
		};
		task.execute();
	}
	public void setOnClickListener(){
		huawei_imgview_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Each option listener acts only when its button becomes checked: it sets statue,
		// refreshes the text and unchecks the other three options that have listeners.
		notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					statue = NOTIFICATION;
					setText();
					meeting_memo.setChecked(false);
					members_activities.setChecked(false);
					close_notification.setChecked(false);
					SENDTYPE = 1;
				}
			}
		});
		
meeting_memo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					statue = METTNG_MEMO;
					setText();
					notification.setChecked(false);
					members_activities.setChecked(false);
					close_notification.setChecked(false);
					SENDTYPE = 2;
				}
			}
		});
close_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			statue = CLOSE_NOTIFICATION;
			setText();
			notification.setChecked(false);
			meeting_memo.setChecked(false);
			members_activities.setChecked(false);
			SENDTYPE = 0;
		}
	}
});
members_activities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				statue = MEMBERS_ACTIVITIES;
				setText();
				notification.setChecked(false);
				meeting_memo.setChecked(false);
				close_notification.setChecked(false);
				SENDTYPE = 2;
			}
		}
	});
		// Two arguments mean a transport code plus the response XML; only transport "0" with
		// rstCode "0" saves locally and finishes. A non-zero transport code goes to myHandle and
		// must be numeric for Integer.valueOf. A single argument is acted on only when it equals
		// OFFLINECODE.
		XyCallBack callback = new XyCallBack() {
			
			@Override
			public void execute(Object... obj) {
				if (obj != null && obj.length == 2) {
					if(obj[0].toString().equals("0")){
						String resultXML = obj[1].toString();
						String rstCode = (String) ServerResposeParseUtil.parseModServiceInfoResponse(resultXML).get("rstCode");
						if(rstCode.equals("0")){
							
							//更新或插入成功
							insertOrUpdateHuaweiSecretBean();
							// Posted after the save, so the bean is stored before the screen
							// finishes.
							myHandle.sendEmptyMessage(0);
						}else{
							Message msg = new Message();
							msg.obj = rstCode;
							exectionHandle.sendMessage(msg);
						}
					}else{
						myHandle.sendEmptyMessage(Integer.valueOf(obj[0].toString()));
					}
				}else if(obj != null && obj.length == 1){
					String resultCode = obj[0].toString();
					if(resultCode.equals(String.valueOf(IHuaWeiServer.OFFLINECODE))){
						Message msg = new Message();
						msg.obj = resultCode;
						exectionHandle.sendMessage(msg);
					}
				}
			}

					
		};
		
		//点击确定按钮的时候保存。
		huawei_button_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				int statue = HuaweiCamouflageActivity.this.statue;
				try {
					// statue starts at -1, so no request is sent before loadData has read a
					// choice.
					if(statue >=0){
						progressDialog("正在修改新短信提示方式中...");
						String s = text[statue];
						String con = "";
						// CLOSE_NOTIFICATION sends an empty notice text.
						if(statue != CLOSE_NOTIFICATION){
							con = text[statue];
						}
						// For example, statue 3 sends sendType 1 with text[3], statue 4 sends 0
						// with an empty text, and statue 0 or 1 sends 2 with its own text.
						int sendType = 2;
						if(statue == NOTIFICATION){
							sendType = 1;
						}else{
							//如果是关闭通知的话就传入0
							if(statue == CLOSE_NOTIFICATION){
								sendType = 0;
							}
						}
						LogManager.i("smsnon", "statue:"+statue);
						// Uses version "1.0" and "8", which matches setDcs(8) in the saved bean;
						// the result arrives through callback.
						HuaWeiNetServerImpl.getInstance().requestModServiceInfo(HwServiceUtil.msisdn, ServerRequestUitl.createSessionId(),
								ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", infoId+"", sendType+"", "8", con,serviceId,callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	/**
	 * Uses the same statue-to-send-type mapping as the OK button, but only NOTIFICATION stores
	 * content. For example, statue 0 saves sendtype 2 with empty content, and statue 3 saves
	 * sendtype 1 with NOTIFICATION_KEY.
	 */
	public void insertOrUpdateHuaweiSecretBean(){
		String content = "";
		int sendType = 2;
		if(statue == CLOSE_NOTIFICATION){
			sendType = 0;
		}else if(statue == NOTIFICATION){
			sendType = 1;
			// The key of the chosen option, NOTIFICATION_KEY.
			content = contents[statue];
		}
		
		LogManager.i("smsnon", "statue2:"+statue);
		HuaweiSecretBean bean = new HuaweiSecretBean();
		bean.setClientProfile(statue);
		bean.setDcs(8);
		bean.setSendtype(sendType);
		bean.setUserId(HwServiceUtil.userid);
		bean.setContent(content);
		bean.setInfoId(infoId);
		HuaweiSecretBeanManager.insertOrUpdateSecret(bean);
	}
	
	private LoadingUtil load = null;
	
	/**
	 * Creates the LoadingUtil once and reuses it, so dimissDialog always targets the same
	 * instance.
	 */
	public  void progressDialog(String tipsText){
		if(load == null){
			load = new LoadingUtil(this);
		}
		int layout = R.layout.huawei_loading;
		load.loadingDialog(layout,tipsText,null);
	}

	/**
	 * Does nothing if progressDialog was never called.
	 */
	public void dimissDialog() {
		if(load != null){
			load.dismissDialog();
		}
	}
}
