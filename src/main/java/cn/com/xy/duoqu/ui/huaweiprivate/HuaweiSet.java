/*
 * Runs the private-space settings screen: it shows and edits a six-digit camouflage password and
 * its on/off switch, switches plugin-service activation, syncs the new-message prompt mode from
 * the server, changes the service password, queries a message-count summary, checks for updates
 * and opens feedback. initAfter binds views, wires listeners, then starts both a background load
 * (loadData, then setUI on the UI thread) and the prompt-mode query. Network callbacks never touch
 * views; they post Messages to one of three handlers (handler, myHandler, callBackHandler), which
 * dismiss the shared wait dialog and update the screen. The static isStop and isFeedback flags are
 * read together with HuaweiLoginActivity's flag to decide whether stopping this screen also closes
 * the login screen.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBean;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBeanManager;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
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
import cn.com.xy.duoqu.ui.DialogUtils;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.ui.set.OnChangedListener;
import cn.com.xy.duoqu.ui.set.SlideButton;
import cn.com.xy.duoqu.util.MD5;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.UmengEventUtil;
import cn.com.xy.duoqu.util.XyUtil;

import com.xy.huaweimixin.R;
import com.xy.server.FeedbackServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HuaweiSet extends BaseActivity implements OnChangedListener{

	/**
	 * Set in initAfter so other classes can reach the live settings screen through the class.
	 */
	public static HuaweiSet instance = null;//隐私空间设置
	
	/**
	 * True from onStop until the next onResume; isAllstop combines it with
	 * HuaweiLoginActivity.isStop.
	 */
	public static boolean isStop = false;
	
	/**
	 * Set when feedback is opened so the onStop that follows does not count as the user leaving;
	 * onResume clears it.
	 */
	public static boolean isFeedback =false;//点击反馈标记
	
	private LinearLayout huawei_layout_feedback;
	private LinearLayout huawei_layout_refresh;
	private LinearLayout huawei_layout_about;
	
	private TextView mixin_camouflage_login_text;
	private LinearLayout mixin_camouflage_login;
	private LinearLayout mixin_camouflage_login_switch;
	private SlideButton mixin_camouflage_login_sidebutton;
	
	private LinearLayout mixin_service;
	SlideButton mixin_service_sidebutton;
	private LinearLayout mixin_service_detail;
	
	private LinearLayout mixin_new_message;
	
	private LinearLayout mixin_change_password;
	
	private LinearLayout mixin_getstoragesize;
	
	private ImageView back;
	
	private TextView	new_message_content;
	
	/**
	 * Created and registered by registerReceiver() from initAfter; onDestroy unregisters this same
	 * instance.
	 */
	private ScreenOffReceiver screenOffReceiver;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
	}

	/**
	 * Receives messages posted by ScreenOffReceiver; what 1 closes this screen and sends the login
	 * activity back, so both leave together when the screen turns off.
	 */
	Handler screenhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int arg=msg.what;
			switch (arg) {
			case 1:
				//在屏幕灭即按返回按钮
				if(HuaweiLoginActivity.instance!=null){
					HuaweiLoginActivity.instance.back();
				}
				finish();
				break;
			default:
				break;
			}
		}
		
	};

	/**
	 * 注册广播
	 */
	public void registerReceiver(){
		 // The handler is passed in so the receiver can post what 1 back onto the UI thread.
		 screenOffReceiver=new ScreenOffReceiver(screenhandler);
		 registerReceiver(screenOffReceiver,new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	/**
	 * Resolves each view by name through SkinResourceManager; this must run before
	 * setOnClickListener, setUI and checkCamouflage, which all dereference these fields.
	 */
	private void initUI(){
		huawei_layout_feedback= (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "huawei_layout_feedback", "id"));
		huawei_layout_refresh = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "huawei_layout_refresh", "id"));
		huawei_layout_about = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "huawei_layout_about", "id"));
		
		mixin_camouflage_login_text = (TextView) findViewById(SkinResourceManager.getIdentifier(this, "mixin_camouflage_login_text", "id"));
		mixin_camouflage_login = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_camouflage_login", "id"));
		mixin_camouflage_login_switch = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_camouflage_login_switch", "id"));
		mixin_camouflage_login_sidebutton = (SlideButton) findViewById(SkinResourceManager.getIdentifier(this, "mixin_camouflage_login_sidebutton", "id"));
		
		mixin_service = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_service", "id"));
		mixin_service_sidebutton = (SlideButton) findViewById(SkinResourceManager.getIdentifier(this, "mixin_service_sidebutton", "id"));
		mixin_service_detail = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_service_detail", "id"));
		mixin_new_message = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_new_message", "id"));
		
		mixin_change_password = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_change_password", "id"));
		mixin_getstoragesize = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "mixin_getstoragesize", "id"));
		back = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "back", "id"));
		new_message_content = (TextView)findViewById(SkinResourceManager.getIdentifier(this, "new_message_content", "id"));
	}
	
	@Override
	public void initAfter() {
		instance = this;
		initUI();
		setOnClickListener();
		initData();	
		synchronismCamouflage();
		super.initAfter();
		registerReceiver();
	}
	
	/**
	 * Marks this screen stopped; if the login screen is stopped too and no feedback screen was
	 * opened, both are closed.
	 */
	protected void onStop() {
		super.onStop();
		isStop = true;
		if(isAllstop()){
			finish();
			if(HuaweiLoginActivity.instance!=null){
				HuaweiLoginActivity.instance.back();
			}
		}
	}

	/**
	 * Example: login stopped true, this stopped true, isFeedback false gives true; opening
	 * feedback sets isFeedback, so the same stop gives false.
	 */
	public static boolean isAllstop(){
		return HuaweiLoginActivity.isStop&&isStop&&!isFeedback;
	};
	/**
	 * Reloads settings and re-reads the stored prompt mode each time the screen returns, since the
	 * camouflage screen may have changed them; the flags are reset only after super.onResume.
	 */
	protected void onResume() {
		initData();	
		checkCamouflage();
		super.onResume();
		isStop = false;
		isFeedback = false;
	}
	/**
	 * Single shared progress dialog; showWaitDialog replaces it and every handler dismisses
	 * whichever was shown last.
	 */
	private ProgressDialog dialog;
	//查询服务ID和用户订购的服务信息
	String serviceId;
	ServProduct servProduct;
	/**
	 * Runs on the AsyncTask background thread from initData and fills fields that setUI reads
	 * afterwards on the UI thread.
	 */
	public void loadData() {
		// Product lookup by msisdn with key 1; its sub-services string becomes the serviceId used
		// by the sync query, activation and the camouflage screen.
		servProduct = ServProductManager.getProductIdByProductKey(HwServiceUtil.msisdn,1);
		pid.add(servProduct.getpID());
		serviceId = servProduct.getSubServices();
		LogManager.i("camou", "serviceId"+serviceId);
		camouflagePassword = HuaweiFirstInManager.queryFirst(HwServiceUtil.msisdn,CAMOUFLAGE_PASSWORD );
		// Null or empty stored passwords become the placeholder, which setUI shows and the
		// password dialog treats as nothing set.
		if(camouflagePassword==null||camouflagePassword.equals(""))  camouflagePassword = "未设置";
		ifUserService = StatusDetailSoapManager.queryStatus(HwServiceUtil.msisdn,1);
		ifOpenCamouflage = Constant.getHuaweiCamouflageSwitch(this,HwServiceUtil.msisdn);
	}
	/**
	 * 检查短信提示状态
	 */
	public void checkCamouflage(){
		
		HuaweiSecretBean bean = HuaweiSecretBeanManager.getSecretBean(HwServiceUtil.userid);
		if(bean!=null){
			LogManager.i("smsnon", "clientProfile1"+clientProfile);
			infoId = bean.getInfoId();
			clientProfile = bean.getClientProfile();
			new_message_content.setText(statueText[clientProfile]); 
		}
		
		
		
	}
	/**
	 * Key under which HuaweiFirstInManager stores the camouflage password per msisdn.
	 */
	public static String CAMOUFLAGE_PASSWORD="camouflagePassword";//伪装密码的key
	/**
	 * These match the type values passed to SetOnChangedListener and switched on in OnChanged: 0
	 * for service activation, 1 for the camouflage switch.
	 */
	private final int serviceStatu=0,
		camouflageLogin=1;
	boolean ifUserService = false;//默认插件服务未订购
	boolean ifOpenCamouflage = false;//是否开启伪装
	String camouflagePassword = "未设置";//伪装界面密码
	List<String> pid = new ArrayList<String>();
	/**
	 * Static and created lazily in progressDialog, so one LoadingUtil is shared by every instance
	 * of this screen.
	 */
	private static LoadingUtil load= null;
	/**
	 * Filled by the activation callback, read and then set to null by callBackHandler so one
	 * message is shown once.
	 */
	String callbackStr = null;//订购服务回调

	/**
	 * Runs on the UI thread after loadData; the camouflage password row is visible only while the
	 * switch is on, and the switch row swaps between its middle-style and bottom-style background
	 * to match.
	 */
	public void setUI() {
		mixin_camouflage_login_text.setText(camouflagePassword);//伪装登录密码
		
		mixin_service_sidebutton.setState(ifUserService);
		mixin_camouflage_login_sidebutton.setState(ifOpenCamouflage);
		
	//设置伪装登录按钮UI		
		if(ifOpenCamouflage){
			mixin_camouflage_login.setVisibility(View.VISIBLE);
			mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "content_m_btn_s"));
			mixin_camouflage_login.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "content_b_btn_s"));
			mixin_camouflage_login_text.setText(camouflagePassword);
		}else{
			mixin_camouflage_login.setVisibility(View.GONE);
			mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "content_b_btn_s"));
			
		}
	}

	
	/**
	 * Zero means no prompt record; it is sent with the sync query and updated from the server
	 * reply or the stored bean.
	 */
	private int infoId = 0;
	/**
	 * Counts no-update results so the first and second show different toasts and every later one
	 * shows the third.
	 */
	int count = 0;
	private String cpFlag = "0";
	/**
	 * Index into statueText; default 3 matches the default type chosen in synchronismCamouflage.
	 */
	public static int clientProfile = 3;
	/**
	 * Five entries for indexes 0..4; indexes 2 and 3 share the same text.
	 */
	private String[] statueText={"会议备忘","会员活动","安全信箱","安全信箱","关闭通知"};
	/**
	 * Shows a wait dialog and queries the server for the current prompt mode; on success the mode
	 * is stored locally and the label refreshed through handler what 0, and failures go to
	 * myHandler with arg2 3 or to handler with the transport code.
	 */
	public void synchronismCamouflage() {
		
			try {
				showWaitDialog("正在同步新短信提示方式...");
				XyCallBack xyCallBack = new XyCallBack() {
					
					@Override
					public void execute(Object... obj) {
						LogManager.i("smsnon", "obj.length:"+obj.length);
						if (obj != null
								&& obj.length == 2 ) {
							String returnCode = obj[0].toString();
							if (returnCode.equals("0")) {
								String resultXML = obj[1].toString();
								Map<String, String> map = ServerResposeParseUtil
										.parseQueryServiceInfoResponse(resultXML);
								String rstCode = map.get("rstCode");
								if (rstCode.equals("0")) {
									
									
									
									String content = map.get("content");  //返回提示语
									String sendTypes = map.get("sendType");//返回提示方式
									if(map.containsKey("infoId")){
										String infoIds = map.get("infoId");
										// A returned infoId of "0" keeps the current value instead
										// of clearing it.
										if(!infoIds.equals("0")){
											infoId = Integer.valueOf(infoIds);
										}
										
									}
									// Mapping: sendType "2" with content picks a type by keyword
									// in the content, keeping 3 if none matches; "0" means closed,
									// with empty content and sendType 0; "1" means NOTIFICATION.
									// Example: sendType "0" stores CLOSE_NOTIFICATION with
									// sendType 0 and content "".
									int type=3;
									int sendType=1;//默认弹窗
									if(!StringUtils.isNull(content)&&sendTypes.equals("2")){
										
										if(content.contains(HuaweiCamouflageActivity.EMAIL_NOTIFICATION_KEY)){
											type=HuaweiCamouflageActivity.EMAIL_NOTIFICATION;
										}else if(content.contains(HuaweiCamouflageActivity.MEMBERS_ACTIVITIES_KEY)){
											type=HuaweiCamouflageActivity.MEMBERS_ACTIVITIES;
										}else if(content.contains(HuaweiCamouflageActivity.METTNG_MEMO_KEY)){
											type=HuaweiCamouflageActivity.METTNG_MEMO;
										}
										
									}else if(sendTypes.equals("0")){
										sendType = 0;
										type=HuaweiCamouflageActivity.CLOSE_NOTIFICATION;
										content="";
									}else if(sendTypes.equals("1")){
										type=HuaweiCamouflageActivity.NOTIFICATION;
										sendType=1;
									}
									
									HuaweiSecretBean bean = new HuaweiSecretBean();
									bean.setClientProfile(type);
									// The data coding value is fixed at 8 for every stored bean.
									bean.setDcs(8);
									bean.setSendtype(sendType);
									bean.setUserId(HwServiceUtil.userid);
									bean.setContent(content);
									bean.setInfoId(infoId);
									HuaweiSecretBeanManager.insertOrUpdateSecret(bean);
									clientProfile = type;
									// The bean is saved first, so the label set by handler what 0
									// matches what checkCamouflage will read later.
									handler.sendEmptyMessage(0);
								} else {
									//错误码转错误
									Message msg = new Message();
									// arg2 3 tags the message as a prompt-sync result, so
									// myHandler picks sync-specific error texts.
									msg.arg2 = 3;
									msg.arg1 = Integer.valueOf(rstCode);
									myHandler.sendMessage(msg);
								}
							} else {
								// A non-zero transport code is reported as handler's what and
								// falls into its matching case or the default toast.
								handler.sendEmptyMessage(Integer.valueOf(returnCode));
							}
						}else if(obj != null && obj.length == 1){
							Message msg = new Message();
							msg.arg2 = 3;
							msg.arg1 = IHuaWeiServer.OFFLINECODE;
							myHandler.sendMessage(msg);
						}
					}
				};
				// initAfter starts the background load and this query back to back, so serviceId
				// may not be loaded yet; it is looked up here on the calling thread instead.
				if(StringUtils.isNull(serviceId)){
					servProduct = ServProductManager.getProductIdByProductKey(HwServiceUtil.msisdn,1);
					pid.add(servProduct.getpID());
					serviceId = servProduct.getSubServices();
				}
				LogManager.i("camou", "serviceId2"+serviceId);
				 // Arguments in order: msisdn, new session and transaction ids, userid, version
				 // "1.0", cpFlag, infoId as text, "0", serviceId and the reply callback.
				 HuaWeiNetServerImpl.getInstance().requestQueryServiceInfo(HwServiceUtil.msisdn, 
						 ServerRequestUitl.createSessionId(), 
						 ServerRequestUitl.createTransactionId(),
						 HwServiceUtil.userid, 
						 "1.0", 
						 cpFlag, 
						 ""+infoId,
						 "0", 
						 serviceId, xyCallBack);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	/**
	 * Written by the change-password callback and read by myHandler (arg2 1) after the server
	 * replies, since that handler has no other access to the entered values.
	 */
	public static String oldPassword = null;
	public static String newPassword = null;
	/**
	 * Creates the shared LoadingUtil on first use and shows the loading layout with the given
	 * text.
	 */
	public void progressDialog(String tipsText){
		
		if(load==null){
			load = new LoadingUtil(this);
		}
		load.loadingDialog(R.layout.huawei_loading, tipsText,null);
		
	}
	
	public void dimissDialog(){
		if(load!=null)
		load.dismissDialog();
	}
	
	public void initData() {
		// loadData reads storage in doInBackground, and setUI runs in onPostExecute on the UI
		// thread once those fields are filled.
		AsyncTask task = new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				
				loadData();
				return null;
			}
			
			protected void onPostExecute(Object result) {
				setUI();
				super.onPostExecute(result);
			}
		};
		task.execute();
	}
	

	@Override
	public String getLayoutName() {
		return "huawei_setting";
	}
	/**
	 * Requires initUI to have run, since every listener is attached to a field it sets.
	 */
	public void setOnClickListener(){
		huawei_layout_feedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Set before leaving for feedback so this screen's onStop does not close both
				// screens through isAllstop.
				isFeedback = true;
				FeedbackServer.enableNewReplyNotification(HuaweiSet.this);
				FeedbackServer.startFeedback(HuaweiSet.this, "","");
			}
		});
		huawei_layout_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showWaitDialog("正在更新，请稍等...");
				// checkNetWork returning -1 means no network; handler what -1 then dismisses the
				// dialog and shows the no-network toast.
				if(XyUtil.checkNetWork(HuaweiSet.this) != -1){
					// Config is initialized first when missing, before the update check runs.
					if(Constant.configMap == null){
						UmengEventUtil.init(HuaweiSet.this);
					}
					// Passes the xyCallBack field, which turns the first reply value into
					// handler's what.
					XyUtil.checkUpdate(HuaweiSet.this,0,xyCallBack);
				}else{
					handler.sendEmptyMessage(-1);
				}
			}
		});
		huawei_layout_about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				HuaweiDialogFactory.about(HuaweiSet.this, XyUtil.getVersion());
			}
		});
		
		//伪装密码设置
		mixin_camouflage_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a numeric input prefilled with the current password, cursor at the end,
				// and shows it in an edit dialog.
				List<EditText> listEd = new ArrayList<EditText>();
				final EditText ed = new EditText(HuaweiSet.this);
				ed.setOnFocusChangeListener(new View.OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener"+hasFocus);
						if(hasFocus){
							// Shows the soft keyboard 300 ms after the field gains focus, from the
							// Timer's own thread.
							Timer timer = new Timer();
							timer.schedule(new TimerTask(){


								@Override
								public void run() {
									Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener come into timer");
									InputMethodManager inputManager =
							            (InputMethodManager)ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							        inputManager.showSoftInput(ed, 0); 											
								}
								
							}, 300);
						}
					}
					
				});
				ed.setInputType(InputType.TYPE_CLASS_NUMBER);
				if(!camouflagePassword.equals("未设置")){
					ed.setText(camouflagePassword);
					ed.setSelection(camouflagePassword.length());
				}
				listEd.add(ed);
				ed.setHint("请输入你要伪装的密码");
				final HuaweiBaseDialog dialog = HuaweiDialogFactory.getEditDialog(HuaweiSet.this, "伪装密码设置", listEd);
				dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener(){

					@Override
					public void execSomething() {
						// Validation: empty input sets a tip; any length other than 6 clears the
						// field and sets a tip; otherwise the value is stored for this msisdn,
						// shown in the row and kept in camouflagePassword. Example: "12345" is
						// cleared, "123456" is saved.
						String pass= ed.getText().toString();
						if(pass.equals("")||pass==null){
							dialog.setTip("输入不能为空");
						}else if(pass.length()!= 6){
							ed.setText("");
							dialog.setTip("密码只能是六位");
						}else {
							HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn,pass,CAMOUFLAGE_PASSWORD);
							 mixin_camouflage_login_text.setText(pass);
							 camouflagePassword = pass;
							 dialog.dismiss();
						}
					}
					
				});
				dialog.show();
				
			}
		});
		// Draws pressed and released backgrounds on the row and, on release, forwards the tap to
		// the slide button; returning true keeps every touch event on this listener.
		mixin_camouflage_login_switch.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if(action==MotionEvent.ACTION_DOWN){
					// The background variant follows ifOpenCamouflage because the row is a middle
					// item when the password row below it is visible and a bottom item otherwise.
					if(ifOpenCamouflage){
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_m_over"));
					}else{
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_b_over"));
					}
					mixin_camouflage_login_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg_over"));
				}else if(action==MotionEvent.ACTION_UP){
					
					if(ifOpenCamouflage){
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_m"));
					}else{
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_b"));
					}
					mixin_camouflage_login_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg"));
					mixin_camouflage_login_sidebutton.onClick(mixin_camouflage_login_sidebutton);	
					
				}else if(action==MotionEvent.ACTION_CANCEL||action==MotionEvent.ACTION_OUTSIDE){
					if(ifOpenCamouflage){
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_m"));
					}else{
						mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_b"));
					}
					mixin_camouflage_login_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg"));
				}
				return true;
			}
		});
		// Type 1 routes this button's changes to OnChanged's camouflage case.
		mixin_camouflage_login_sidebutton.SetOnChangedListener(this,1);//设置监听
		
		//插件服务View
		mixin_service.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if(action==MotionEvent.ACTION_DOWN){
					mixin_service.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_t_over"));
					mixin_service_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg_over"));
				}else if(action==MotionEvent.ACTION_UP){
				
					mixin_service.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_t"));
					mixin_service_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg"));
					mixin_service_sidebutton.onClick(mixin_service_sidebutton);	
					
				}else if(action==MotionEvent.ACTION_CANCEL||action==MotionEvent.ACTION_OUTSIDE){
					mixin_service.setBackgroundDrawable(SkinResourceManager.getDrawable(HuaweiSet.this, "content_t"));
					mixin_service_sidebutton.setViewOnOffBg(SkinResourceManager.getDrawable(HuaweiSet.this,"xy_onoff_bg"));
				}
				return true;
			}
		});
		// Type 0 routes this button's changes to OnChanged's activation case.
		mixin_service_sidebutton.SetOnChangedListener(this,0);//设置监听
		
		mixin_service_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HuaweiSet.this, HuaweiOrderPopActivity.class);
				intent.putExtra("hasOrder", true);
				startActivity(intent);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		mixin_new_message.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// The camouflage screen receives the current mode, serviceId and infoId.
				intent.putExtra("clientProfile", clientProfile);
				intent.putExtra("serviceId", serviceId);
				intent.putExtra("infoId", infoId);
				intent.setClass(HuaweiSet.this, HuaweiCamouflageActivity.class);
				startActivity(intent);
			}
		});
		
		mixin_change_password.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports the password reply to myHandler with arg2 1; the XML is attached only
				// when the code is 0 and two values came back.
				final XyCallBack callback2 = new XyCallBack() {
					@Override
					public void execute(Object... obj) {
						Message msg = new Message();
						int result = Integer.valueOf(obj[0].toString());
						msg.arg1 = result;
						msg.arg2 = 1;
						if(result ==0 && obj.length == 2){
							LogManager.i("text", "changePassword result"+result+obj[1].toString());
							msg.obj = obj[1].toString();
						}
						myHandler.sendMessage(msg);
					}
				};

				
				// Called by the password dialog with the old and new passwords; it keeps them in
				// the static fields and sends the change request with callback2.
				XyCallBack callback = new XyCallBack(){

					@Override
					public void execute(Object... obj) {
						showWaitDialog("正在修改密码中...");
						if(obj.length == 2){
							String oldPassword = obj[0].toString();
							String newPassword = obj[1].toString();
							HuaweiSet.oldPassword = oldPassword;
							HuaweiSet.newPassword = newPassword;
							Log.i("text", "changePassowrd");
							try {
								HuaWeiNetServerImpl.getInstance().requestModServicePwd(
										HwServiceUtil.msisdn, 
										ServerRequestUitl.createSessionId(), 
										ServerRequestUitl.createTransactionId(), 
										HwServiceUtil.userid, 
										"1.0", 
										"", 
										oldPassword, 
										newPassword, 
										true, 
										callback2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
				};
				// In offline mode only an error dialog is shown and no password dialog opens.
				if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
					HuaweiDialogFactory.getErrorInfo(HuaweiSet.this, "离线模式下不能修改密码");
				}else{
					DialogUtils.updateSuperSecretPassword(HuaweiSet.this, HwServiceUtil.msisdn, callback);
				}
				
			}
		});
		
		// Offline mode shows an error; otherwise the summary request is sent with "9", and the
		// reply reaches myHandler tagged with arg2 2.
		mixin_getstoragesize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					XyCallBack callback = new XyCallBack() {
						@Override
						public void execute(Object... obj) {
							Message msg = new Message();
							int result = Integer.valueOf(obj[0].toString());
							msg.arg1 = result;
							msg.arg2 = 2;
							if(result ==0 && obj.length == 2){
								String xml = obj[1].toString();
								msg.obj = xml;
							}
							myHandler.sendMessage(msg);
						}
					};
					
					try {
						if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
							HuaweiDialogFactory.getErrorInfo(HuaweiSet.this, "离线模式下不能查看消息概况");
						}else{
							showWaitDialog("正在查询消息概况中...");
							HuaWeiNetServerImpl.getInstance().requestGetStorageSizeResult(HwServiceUtil.msisdn,
									ServerRequestUitl.createSessionId(), 
									ServerRequestUitl.createTransactionId(),
									HwServiceUtil.userid, 
									"1.0",
									"9", 
									callback);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			
			}
		});
		
	}

	/**
	 * Each call creates a new cancelable, indeterminate dialog and stores it in the shared dialog
	 * field.
	 */
	public void showWaitDialog(String text){
		dialog = new ProgressDialog(this);
		dialog.setMessage(text);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}
//自定义handler,用于线程与UI环境交互
	public MyHandler myHandler = new MyHandler();
	/**
	 * arg1 is the result code and arg2 tags the operation: 1 password change, 2 message summary, 3
	 * prompt sync; every case that sets an error text ends in one shared dismiss-and-error-dialog
	 * step.
	 */
	class MyHandler extends Handler{
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			String erronInfo = null;
			int result = msg.arg1;
			int arg2 = msg.arg2;
			switch (result) {
			// Codes -6, -7 and -8 are connection failures and take the same path for every
			// operation.
			case -6:
				erronInfo = "连接超时";
				break;
			case -7:
				erronInfo = "无法连接网络";
				break;
			case -8:
				erronInfo = "无法连接网络";
				break;
			case 0:
				//查询消息概况操作
				if(arg2 == 2){
					String xml = msg.obj.toString();
					// Only the total message count is shown; a non-zero resultCode is turned into
					// text by XyUtil.getMErrorInfo.
					Map<String, String> map = ServerResposeParseUtil.parseGetStorageSizeResult(xml);
					String resultCode = map.get("resultCode");
					String totalCount = map.get("totalCount");
					String s = map.get("totalStorage");
					dialog.dismiss();
					if(resultCode.equals("0")){
						List<TextView> listText = new ArrayList<TextView>();
						TextView countText = new TextView(HuaweiSet.this);
						TextView sizeText = new TextView(HuaweiSet.this);
						countText.setText("消息总数:"+totalCount);
						listText.add(countText);
						HuaweiBaseDialog dialgo = HuaweiDialogFactory.getNewsDialog(HuaweiSet.this, listText);
						dialgo.show();
					}else{
						erronInfo = XyUtil.getMErrorInfo(resultCode);
					}
				
				}
				// On a "0" server result the new password is saved locally as its MD5 hex for this
				// msisdn, and a result of 0 or more from AccountManager counts as success.
				if(arg2 ==1){
					String newPassword = HuaweiSet.newPassword;
					String xml = msg.obj.toString();
					LogManager.i("text", "handler changePasswordpassword");
					if(newPassword != null&&xml !=null){
						String resultCode =ServerResposeParseUtil.parseModServicePwdResult(xml);
						dialog.dismiss();
						if(resultCode.equals("0")){
							newPassword = MD5.md5ToHexString(newPassword);
							Log.i("text", "handleChangePassword");
							int res = AccountManager.insertOrUpdateAccount(HwServiceUtil.msisdn, 0, newPassword);
							if(res>=0){
								Toast.makeText(HuaweiSet.this, "修改密码成功", 0).show();
							}else {
								Toast.makeText(HuaweiSet.this, "修改密码失败", 0).show();
							}
						}else{
							dialog.dismiss();
							erronInfo = XyUtil.getMErrorInfo(resultCode);
						}
						
					}else{
						dialog.dismiss();
						erronInfo = "修改密码失败";
						LogManager.i("text", "修改密码失败");
					}
				}
				break;
			// The offline code gets its own text only for prompt sync; for other operations no
			// error dialog is shown.
			case IHuaWeiServer.OFFLINECODE:
				if(arg2 == 3){
					erronInfo = "离线模式下不能同步新短信提示方式";
				}
				break;
			default:
				// Unknown codes are shown with the number, using sync-specific text when arg2 is
				// 3.
				if(arg2 ==3){
					erronInfo ="同步新短信提示方式失败，未知错误:"+result;
				}else{
					erronInfo ="操作失败，未知错误:"+result;
				}
				break;
			}
			if(erronInfo!=null){
				dialog.dismiss();
				HuaweiDialogFactory.getErrorInfo(HuaweiSet.this, erronInfo);
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void OnChanged(boolean CheckState,int type) {
		
	switch (type) {
	case 0:
		int status;
		if(CheckState){
			status = 0;
			showWaitDialog("正在激活。。。");
		}else{
			status = 1;
			showWaitDialog("正在取消激活。。。");
		}
		XyCallBack xyCallBack = new XyCallBack() {
			
			@Override
			public void execute(Object... obj) {
				// A single reply value becomes the text shown by callBackHandler, replaced by an
				// offline message in offline mode.
				if(obj.length == 1){
					if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel) {
						callbackStr =  "离线模式下不能切换激活状态";

					} else {
						callbackStr =  "" + obj[0];
					}
				}
				// Always what -1, so callBackHandler takes its non-1 branch and its confirm button
				// re-reads the stored activation status.
				callBackHandler.sendEmptyMessage(-1);
			}
		};

		HuaWeiNetServerImpl.getInstance().requestActivate(HwServiceUtil.msisdn, 
				ServerRequestUitl.createSessionId(), 
				ServerRequestUitl.createTransactionId(), 
				HwServiceUtil.userid, 
				"1.0", 
				serviceId,
				status,
				HwServiceUtil.msisdn,1, 
				xyCallBack);
		
		break;
	case 1:
		
		ifOpenCamouflage = CheckState;
		if(CheckState){
			mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "content_m_btn_s"));
			mixin_camouflage_login.setVisibility(View.VISIBLE);
		}else{
			mixin_camouflage_login_switch.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "content_b_btn_s"));
			mixin_camouflage_login.setVisibility(View.GONE);
		}
		// Saved per msisdn so loadData restores the same state the next time the screen loads.
		Constant.setHuaweiCamouflageSwitch(this, CheckState,HwServiceUtil.msisdn);
		break;

	default:
		break;
	}
	
		
	}
	/**
	 * Dismisses the wait dialog first, then maps what: 0 refreshes the prompt label, 1 shows one
	 * of three no-update toasts by count, -1 means no network, and other values show a toast with
	 * the code.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(dialog != null) dialog.dismiss();
			int arg = msg.what;
			switch (arg) {
			case 1:
				if (count == 0) {
					Toast.makeText(HuaweiSet.this, SkinResourceManager.getString(
							HuaweiSet.this, "no_version_update_1"), Toast.LENGTH_SHORT).show();
					count++;
				} else if (count == 1) {
					Toast.makeText(HuaweiSet.this, SkinResourceManager.getString(
							HuaweiSet.this, "no_version_update_2"), Toast.LENGTH_SHORT).show();
					count++;
				} else {
					Toast.makeText(HuaweiSet.this, SkinResourceManager.getString(
							HuaweiSet.this, "no_version_update_3"), Toast.LENGTH_SHORT).show();
				}

				break;
			case 0:
				new_message_content.setText(statueText[clientProfile]); 
				break;
			case 2:
				Toast.makeText(HuaweiSet.this, "has no update", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(HuaweiSet.this, "time out", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(HuaweiSet.this, "没有网络", Toast.LENGTH_SHORT).show();
				break;

			default:
				Toast.makeText(HuaweiSet.this, "time outssssssssssssssssssssssssssss: " + arg,
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	/**
	 * A null or empty reply gives -1, the no-network case; otherwise the first value must be an
	 * Integer, which becomes handler's what.
	 */
	final XyCallBack xyCallBack = new XyCallBack() {

		@Override
		public void execute(Object... obj) {
			int arg = -1;
			if (obj != null && obj.length != 0) {
				arg = (Integer) obj[0];
			}
			handler.sendEmptyMessage(arg);
		}
	};
	/**
	 * The shared wait dialog is dismissed before any message dialog appears.
	 */
	private Handler callBackHandler =new  Handler() {
		public void handleMessage(android.os.Message msg) {
			dialog.dismiss();
			super.handleMessage(msg);
			int what = msg.what;
			LogManager.i("result", "unStriptionCallbackStr = "+callbackStr);
			// For what 1, a non-blank message is shown titled as an error and cancelling it closes
			// this screen.
			if(what == 1){
				if(!StringUtils.isNull(callbackStr.trim())){
					final HuaweiBaseDialog dialog = HuaweiDialogFactory.getErrorInfo(HuaweiSet.this, callbackStr);
					callbackStr = null;
					LogManager.i("result", "comingngngng");
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							finish();
						}
					});
					dialog.setDialogTitle("错误");
					dialog.show();
				}
			}else{
				// For other values, a non-empty message is shown and its confirm button re-reads
				// the stored activation status so the switch reflects the stored state after the
				// request.
				if(!StringUtils.isNull(callbackStr)){
					final HuaweiBaseDialog dialog = HuaweiDialogFactory.getErrorInfo(HuaweiSet.this, callbackStr);
					callbackStr = null;
					dialog.show();
					dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener(){

						@Override
						public void execSomething() {
							ifUserService = StatusDetailSoapManager.queryStatus(HwServiceUtil.msisdn,1);
							mixin_service_sidebutton.setState(ifUserService);
							dialog.dismiss();
						}
						
					});
				}
			}
			
		};
	};

}
