/*
 * Runs a keypad login screen for a private message box as a state machine held in current_status:
 * phone entry, SMS code entry, password setup with confirmation, and password entry. A
 * door-opening animation then reveals the SuperSecretView. Digits from image buttons collect in
 * the shared StringBuffer sb, and the ok button dispatches on current_status to calls on
 * HuaWeiNetServerImpl. Their callbacks report back through several Handlers (myHandle,
 * exceptionRstCode, callBackHandler, handler) that update the tip text and the status. Session
 * values are written into static HwServiceUtil fields after loginMWithBMSuite succeeds, and
 * AccountManager keeps two local records per number: type -1 holding the server-issued login
 * password and type 0 holding an MD5 of the encoded box password for offline checks. initAfter
 * must run once the layout exists, because initData looks up every view the other methods use.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountInfo;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.hwrespose.LoginWithBmSuitePwdRes;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.LoadingUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.net.HttpHeaderDto;
import cn.com.xy.duoqu.receiver.HuaWeiUpdateTokenReceiver;
import cn.com.xy.duoqu.receiver.SYNFinishReceiver;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.BaseActivity;
import cn.com.xy.duoqu.ui.DialogUtils;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseTangChuangDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.ui.huaweiprivate.privatecontact.SuperSecretView;
import cn.com.xy.duoqu.util.ImageUtil;
import cn.com.xy.duoqu.util.MD5;
import cn.com.xy.duoqu.util.MTest;
import cn.com.xy.duoqu.util.SoundUtil;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.UmengEventUtil;
import cn.com.xy.duoqu.util.XyUtil;
import cn.com.xy.duoqu.util.sha256.ShaUtil;

import com.xy.analytics.DuoquMobclickAgent;
import com.xy.huaweimixin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HuaweiLoginActivity extends BaseActivity{
	/**
	 * Values for current_status. INIT_PASSWORD (3) is also sent as a message to handler, where
	 * what 3 means initInputPassword, so the same number has two roles. LAST_LOGIN marks the
	 * automatic login of the saved account.
	 */
	public static final int CONFIRM_PASSWORD = 4;
	public static final int INIT_PASSWORD = 3;
	public static final int INPUT_CODE = 1;
	public static final int INPUT_PASSWORD = 5;
	public static final int INPUT_PHONE = 0;
	public static final int LAST_LOGIN = 6;

	/**
	 * Set to the running activity in initAfter and never cleared in the shown code; other classes
	 * can reach the screen through it.
	 */
	public static HuaweiLoginActivity instance = null;
	/**
	 * Set true in onStop and false in onResume, so it tells whether the screen is currently
	 * stopped.
	 */
	public static boolean isStop= false;

	 //  ------------------------- 变量区-------------------------
	
	MyHandler myHandle = new MyHandler();
	
	 /**
	  * Wired to ScreenOffReceiver in registerReceiver, which listens for ACTION_SCREEN_OFF.
	  * Message 1 relocks the box through back(), but only after a login, so an already locked
	  * screen keeps its input.
	  */
	 Handler screenhandler = new Handler(){
         public void handleMessage(android.os.Message msg) {
         	int arg = msg.what;
         	switch (arg) {
         	 	case 1:
         	 		if(HuaweiLoginActivity.this.islogin){
         	 			back();
         	 		}
         		break;
         	}
         	
         };
     };   	
      
	/**
	 * Set through the public setters before opening a detail screen or settings, so onStop does
	 * not relock for those trips. onResume clears both flags again.
	 */
	boolean isToHuaweiPrivateDetailActivity = false;
	boolean isToHuaweiSet = false;
	/**
	 * Set by the change-account click and read by handler message 5 to pick between the
	 * switch-account and open-account prompts. That message resets it to false.
	 */
	boolean ifChangeAccount = false;
	/**
	 * Holds the confirmed new password during setup: first the raw digits, then the encoded form
	 * sent to the server, then its MD5 saved locally in setPasswords.
	 */
	String setPassword = null;
	/**
	 * Static; only initUseAccount writes it here, by building an AccountInfo that has just the
	 * account number.
	 */
	public static AccountInfo useAccountInfo = null;
    
    /**
     * Shows server result codes that the login, password-check and password-setup paths do not
     * handle themselves. arg1 carries the code and arg2 the source (2 login, 0 check, 1 setup).
     * Codes 101002 and 101040 get special handling; any other code is turned into text by
     * XyUtil.getMErrorInfo and shown in a dialog.
     */
    Handler exceptionRstCode = new Handler(){
    	 public void handleMessage(Message msg) {
    		    	String errorInfo = null;
 					int code = msg.arg1;
 					int arg2 = msg.arg2;
 					String error = null;
 					switch(code){
 					
						// Flashes the red error lights with a red tip, then after 200 ms resets to
						// INPUT_PASSWORD with an empty buffer. The delay lets the error overlay
						// appear before the lights are redrawn.
						case 101002:
							tip.setVisibility(View.VISIBLE);
							tip.setTextColor(Color.RED);
							tip.setText("密码错误");
							tip.requestLayout();
							showErrorPassword();
							handler.postDelayed(new Runnable(){

								@Override
								public void run() {
									current_status = INPUT_PASSWORD;
					        		sb.setLength(0);
					        		showpassword();
								}
								
							}, 200);
						
						break ;
						// Moves straight to password entry without a dialog: empty buffer, handler
						// message 3 for the layout, and the second lock image.
						case 101040:
							current_status = INPUT_PASSWORD;
			        		sb.setLength(0);
							handler.sendEmptyMessage(INIT_PASSWORD);
							lock.setImageResource(R.drawable.huawei_lock2);
							break;
							
						// errorInfo is only set in this branch, so the dialog below shows only for
						// codes without their own case.
						default:
							error = XyUtil.getMErrorInfo(String.valueOf(code));
							errorInfo = error;
							Log.i("text","错误码:"+code+error);
							break;
					}
					
			        if(errorInfo != null){
			        HuaweiBaseTangChuangDialog dialog = HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this, errorInfo);
				// The confirm action, which returns to password entry, is only attached and the
				// dialog only shown here when the code came from handleLogin (arg2 2). For other
				// sources the dialog comes straight from showNoOpen.
				if(arg2==2){
					dialog.setOnExecConfirmListener(new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

						@Override
						public void execSomething() {
							current_status = INPUT_PASSWORD;
			        		sb.setLength(0);
							handler.sendEmptyMessage(INIT_PASSWORD);
						
							dialog.dismiss();	
						}
						
					});
					dialog.show();
				   }
				}
					
				};
    };
    
    /**
     * Receives the result of order(): what 0 means the subscription call succeeded, while -1 and 1
     * only close the progress dialog. callbackStr, filled by the order callback, is shown as a
     * dialog whenever it is non-empty.
     */
    private Handler callBackHandler = new Handler(){

    	@Override
    	public void handleMessage(Message msg) {

    		tip.setVisibility(View.GONE);
    		switch(msg.what){
    		// On success it records a time under the "1_order" key, moves on toward the box
    		// through toPrivateBox, and sends an activation request using the session values in
    		// HwServiceUtil.
    		case 0:
    			HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, System.currentTimeMillis() + "", "1_order");
    			toPrivateBox();
    			

    			HuaWeiNetServerImpl.getInstance().requestActivate(HwServiceUtil.msisdn, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", "032", 0,  HwServiceUtil.msisdn, 1, null);

    			break;
    		case -1:
    		case 1:
    			dimissDialog();
    			break;
    		}

    		// order() clears callbackStr before the request and only sets it on failure, so a
    		// successful order normally skips this dialog.
    		if(!StringUtils.isNull(callbackStr)){
    			dimissDialog();
    			HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this, callbackStr);
    		}
    	}
    };

    
    /**
     * Failure path for showOrderDialog. Any unparseable, failed or non-zero result leads here and
     * shows a network-retry dialog with a single confirm button.
     */
    Handler subServiceSecondHandler = new Handler(){
    	   public void handleMessage(Message msg) {
    		dimissDialog();
    		String content = "网络不给力呀，请重试一次吧";
	  		HuaweiBaseTangChuangDialog dialog = HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this,content);
	  		dialog.setConfirmButtonText("知道了");
	  		dialog.hideCancleButton();
    	   };
    	};
    
    	
    	 
    	/**
    	 * Handles broadcasts relayed by SYNFinishReceiver, with the Intent in msg.obj. Status 2
    	 * decides whether the number already has product "1" ordered; status 4 reports a finished
    	 * message fetch and sets up the next one.
    	 */
    	private Handler updateHandler = new Handler(){
			
				@Override
				public void handleMessage(Message msg) {
					LogManager.i("result", "updateHandler");
					if(msg != null){
						Intent intent = (Intent)msg.obj;
						if(intent.hasExtra("status")){
							int status = intent.getExtras().getInt("status");
							// If an order exists the user goes to the box. Otherwise, in network
							// modes they are asked to order first, while Localmodel skips ordering
							// and opens the box.
							if(status == 2){
								int count = ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(HwServiceUtil.msisdn, "1");
								if(count > 0){
									toPrivateBox();
								}
								else{									
									dimissDialog();
									if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
										showOrderDialog();
									}
									else{
										toPrivateBox();
									}
								}
							}
							else if(status == 4){
								LogManager.i("private box", "###UpdateHandler Status：4");	
								// A positive size means new messages arrived: the view's
								// last-entry time is updated and the contact view reloads from the
								// database. reflashTime runs either way, so every status-4
								// broadcast schedules the next fetch.
								int size = intent.getExtras().getInt("size");
								if(size > 0){
									HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, System.currentTimeMillis() + "", ViewType);
									privateContactView.loadDatabaseData(false);
									privateContactView.handler.sendEmptyMessage(-1);
								}
								reflashTime();
						}
					}
				}
			}
		};

		/**
		 * Error text from the last order attempt, written by the order callback and read by
		 * callBackHandler.
		 */
		String callbackStr = null;

		/**
		 * UI helper keyed by what: 1 redraws the input text, 2 and 3 lay out password entry, 4 to
		 * 7 set prompt texts, and 8 fills the buffer with a code. popupKeyBord and reopenDoor pass
		 * their tipType here when their animation ends.
		 */
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int arg = msg.what;
				switch (arg) {
				case 1:
					setInput();
					break;
				case 2:
					initPassword();
					break;
				// Reached by sendEmptyMessage(INIT_PASSWORD) in several places, so sending the
				// status constant selects initInputPassword, not password setup.
				case 3:
					initInputPassword();
					break;
				case 4:
					tip.setVisibility(View.VISIBLE);
					tip.setTextColor(Color.BLACK);
					tip.setText("请输入想登录的手机号码");
					tip.requestLayout();
					break;
				// Used by changeAccount and safeQuit (through reopenDoor(5)) and by the open-now
				// button; the text depends on whether an account switch started the entry.
				case 5:
					tip.setVisibility(View.VISIBLE);
					tip.setTextColor(Color.BLACK);
					if(ifChangeAccount){
						tip.setText("请输入想切换的手机号码");
					}else{
						tip.setText("请输入想要开通的手机号码");
					}
					ifChangeAccount = false;
					tip.requestLayout();
					break;
				// Sent after automatic login and after relocking. Besides the six-digit prompt, it
				// restores the change-account click four seconds later; LoginLastAccount disabled
				// that click.
				case 6:
					tip.setVisibility(View.VISIBLE);
					tip.setTextColor(Color.BLACK);
					tip.setText("请输入6位数密码");
					tip.requestLayout();
					// 延时恢复切换账号的点击
					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							change_linear.setClickable(true);
						}
					}, 4000);
					break;
				case 7:
					tip.setVisibility(View.VISIBLE);
					tip.setTextColor(Color.BLACK);
					tip.setText("请输入短信中携带的验证码");
					tip.requestLayout();
					break;
				// Sent by requestCode in Localmodel with the code in msg.obj, so the code appears
				// already typed and the user only has to press ok.
				case 8:
					sb.setLength(0);
					sb.append(msg.obj);
					setInput();
					break;
				}
			}
		};
    	
		
		/**
		 * Asks the user to confirm the order of product key 1 for the current number. On confirm
		 * it calls requestSubServiceSecond; the callback expects two values, with "0" first and a
		 * response whose parsed result is also "0". Only then does it clear the number's type-0
		 * account record and start the order screen for request code 2. Every other outcome goes
		 * to subServiceSecondHandler.
		 */
		public void showOrderDialog(){
			 String content = "您现在正在订购超级隐私短信业务，请问您是否确认订购此业务？";
			 // The product id is read before the dialog is shown and captured as final, so the
			 // confirm action uses the id current at that moment.
			 final String pid = ServProductManager.getPID(HwServiceUtil.msisdn, 1);
			 HuaweiBaseTangChuangDialog dialog = HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this,content);
			 dialog.setOnExecConfirmListener(new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

				@Override
				public void execSomething() {
					progressDialog("正在订购中...");
					
					XyCallBack callback = new XyCallBack(){

						@Override
						public void execute(Object... obj) {
							if(obj != null && obj.length == 2){
								 if(obj[0].toString().equals("0")){
									 String xml = obj[1].toString();
									 String resultCode = ServerResposeParseUtil.parseSubServiceSecond(xml);
									if(resultCode.equals("0")){
										dimissDialog();
										Intent intent = startSubstriptionPop();
										intent.putExtra("product_key", 1);
										AccountManager.clearPrivateAccount(HwServiceUtil.msisdn, 0);
										startActivityForResult(intent, 2);
									}
									else{
										subServiceSecondHandler.sendEmptyMessage(0);
									}
								}
								else{
									subServiceSecondHandler.sendEmptyMessage(0);
								}
							}
							else{
								subServiceSecondHandler.sendEmptyMessage(0);
							}
						}
						
					};
					
					try {
						HuaWeiNetServerImpl.getInstance().requestSubServiceSecond(HwServiceUtil.msisdn, pid, "1", callback);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			 });
			 
			 dialog.setConfirmButtonText("订购");
			 dialog.setCancleButtonText("取消");
		}
		
		 /**
		  * 启动订购页面
		  */
		 private Intent startSubstriptionPop(){
	    	 // Builds the Intent for HuaweiOrderPopActivity with hasOrder false and accout_type 0;
	    	 // callers add product_key and start it for a result.
	    	 Intent intent = new Intent();
	    	 intent.setClass(HuaweiLoginActivity.this,HuaweiOrderPopActivity.class);
	    	 intent.putExtra("hasOrder", false);
	    	 intent.putExtra("accout_type", 0);
	    	 return intent;
	     }

		 
		 
		
		/**
		 * Subscribes the number to the product stored under key 1. The callback decides the
		 * outcome by how many values it gets: one value is an error code turned into text in
		 * callbackStr (the offline code becomes an offline message, empty or "null" becomes a
		 * generic failure), and two values mean success. A missing product id, a null callback
		 * array or any exception also count as failure.
		 */
		public void order(){
			progressDialog("正在订购中.....");
			List<String> productList = new ArrayList<String>();
			try{
				ServProduct servProduct = ServProductManager.getProductIdByProductKey(HwServiceUtil.msisdn, 1);
				if(servProduct != null && !StringUtils.isNull(servProduct.getpID())){
					productList.add(servProduct.getpID());
					// Cleared before each request so that a leftover message from an earlier
					// failure does not show after a later success.
					callbackStr = null;
			LogManager.i("result", "开始订购");
				
					HuaWeiNetServerImpl.getInstance().requestSubstription(true, HwServiceUtil.userid, 
							HwServiceUtil.msisdn, productList, 1, new XyCallBack(){
						@Override
						public void execute(Object... obj) {
							if(obj != null){
								if(obj.length == 1){
									callbackStr = obj[0] + "";
									if(!StringUtils.isNull(callbackStr) && callbackStr.equals(String.valueOf(IHuaWeiServer.OFFLINECODE))){
										callbackStr = "离线模式下，不能订购";
									}
									// Catches both a real null and the text "null", which appears
									// when obj[0] itself is null and is joined with an empty
									// string.
									if(StringUtils.isNull(callbackStr) || callbackStr.equals("null")){
										callbackStr = "订购失败";
									}
									LogManager.d("result", "callbackStr " + callbackStr);
									callBackHandler.sendEmptyMessage(-1);
								}
								else if(obj.length == 2){
									callBackHandler.sendEmptyMessage(0);
								}
							}else{
								callbackStr = "订购失败";
								callBackHandler.sendEmptyMessage(-1);
							}
						}
					});
				}else{
					callbackStr = "订购失败";
					callBackHandler.sendEmptyMessage(-1);
				}
			}catch (Exception e) {
				callbackStr = "订购失败";
				callBackHandler.sendEmptyMessage(-1);
			}
		}


		  /**
		   * Request code 0 finishing with RESULT_OK closes this screen; request code 1 resets the
		   * view type used for refresh timing. Request code 2, used for the order screen, has no
		   * branch here.
		   */
		  @Override
		  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.i("onActivityResult", "##requestCode = " + requestCode + " resultCode = " + resultCode);
		    if(resultCode  == RESULT_OK){
		        if(requestCode == 0){
		        	finish();
		        }
		        else if(requestCode == 1){
		          	
		        	setViewType("private_box_list");
		        }
		    }
		  };
    	
	
	
	/**
	 * Name of the layout that BaseActivity is expected to load for this screen.
	 */
	public String getLayoutName() {
		return "huawei_private_login";
	}

	
	public void initUseAccount(String account_number){
		useAccountInfo = new AccountInfo();
		useAccountInfo.setAccount_number(account_number);
	}
	
	/**
	 * Called by BaseActivity once the layout is set. Order matters: initData must find the views
	 * before listeners are attached and before addContactView and LoginLastAccount use them.
	 */
	public void initAfter() {
		instance = this;

		initData();
		initListener();
		addContactView();
		registerReceiver();

		updateConfig();

		// Runs last so the keypad, tip and change-account views already exist when automatic login
		// starts.
		LoginLastAccount();
	}


	/**
	 * Logs in again automatically with the saved account number, but only when a type -1 record
	 * exists and the mode chosen by setMode is NetModel. The saved login password is sent with
	 * pintype "0".
	 */
	public void LoginLastAccount() {		
		String account = Constant.getAccountNumber(HuaweiLoginActivity.this);
		if(!StringUtils.isNull(account)){
			HwServiceUtil.setMode(account,HuaweiLoginActivity.this);
			AccountInfo accountInfo = AccountManager.getAccountInfo(account, -1);
			if(accountInfo != null && HuaWeiNetServerImpl.Mode == IHuaWeiServer.NetModel){
				change_linear.setClickable(false);  //关闭了点击
				// ifLast hides the progress tip on this one call; loginMWithBMSuite resets it at
				// once. LAST_LOGIN makes a successful response call loginNow.
				ifLast = true;
				current_status = LAST_LOGIN;  
				loginMWithBMSuite(accountInfo.getAccount_number(), accountInfo.getAccount_pwd(),"0","正在登录中，请稍候...");
				// MSISDN is set after the request starts; the callback uses the number passed in,
				// not this field.
				MSISDN = account;
			}
		}
	}

	/**
	 * Set by loginNow and not read in the shown code.
	 */
	boolean isLastlogin = false;

	/**
	 * Moves from an automatic login to box password entry. The phone keypad is hidden and the
	 * password lights are shown, and popupKeyBord(LAST_LOGIN) ends with handler message 6. With no
	 * type-0 record the user must create a password (INIT_PASSWORD); otherwise they enter the
	 * existing one.
	 */
	public void loginNow(String accountNumer) {
		isLastlogin = true;
		MSISDN = accountNumer;
		tip.setVisibility(8);
		button_linear.setVisibility(8);
		input_view.setVisibility(8);
		result_view.setVisibility(0);
		popupKeyBord(LAST_LOGIN);
		AccountInfo accountInfo = AccountManager.getAccountInfo(MSISDN, 0);
		if(accountInfo == null){
			current_status = INIT_PASSWORD;
			sb.setLength(0);
		}else{
			current_status = INPUT_PASSWORD;
			sb.setLength(0);
			account_pwd = accountInfo.getAccount_pwd();
			lock.setImageResource(R.drawable.huawei_lock2);
		}		
	}
	
	/**
	 * Schedules an update check 30 seconds later at most about once a day, and only when a network
	 * is present. A stored time of 0 means it has never run. The last-run time is saved right
	 * away, before the timer task fires.
	 */
	private void updateConfig(){
		LogManager.e("test", "updateConfig \t1");
		int netType = XyUtil.checkNetWork(this);
		if(netType != -1){
			long update = Constant.getUpdateTime(this);
			boolean hasUpdate = false;
			if(update == 0){
				hasUpdate = true;
			}
			else{
				long time = System.currentTimeMillis() - update;
				// Compares elapsed milliseconds divided by 24 with one hour. For example,
				// 90,000,000 ms elapsed gives 3,750,000, which exceeds 3,600,000, so a check is
				// scheduled; any time under about 86,400,000 ms does not qualify.
				if((time / 24) > 3600000L){
					hasUpdate = true;
				}
				else{
					hasUpdate = false;
				}
			}
			
			if(hasUpdate){
				LogManager.i("update", "hasUpdate");
				try{
					TimerTask task = new TimerTask(){
						@Override
						public void run() {
							XyUtil.checkUpdate(HuaweiLoginActivity.this, 1, null);
						}						
					};
					// This Timer is local and separate from the timer field that onDestroy
					// cancels.
					Timer timer = new Timer();
					timer.schedule(task, 30 * 1000);	
				}catch(Exception e){}
				
				Constant.setUpdateTime(this, System.currentTimeMillis());
			}
		}else{
			LogManager.e("test", "updateConfig \t没有网络。");	
		}
	}
	

	private ScreenOffReceiver screenOffReceiver;

	/**
	 * Both receivers are created with this screen's Handlers, so their events are handled on the
	 * main thread. onDestroy unregisters both.
	 */
	public void registerReceiver(){
		screenOffReceiver = new ScreenOffReceiver(screenhandler);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		//注册同步完成广播。
		synFinishReceiver = new SYNFinishReceiver(updateHandler);
		registerReceiver(synFinishReceiver, new IntentFilter("SYNFinish_ACTION"));
	}
	

	private SYNFinishReceiver synFinishReceiver;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
		unregisterReceiver(synFinishReceiver);
		HuaWeiUpdateTokenReceiver.stopUpdateToken(this);
		
		// Clears session state shared with other screens when this one is destroyed: the
		// token-update job stops, HwServiceUtil.firstInM is set back to true, and the
		// message-fetch timer is cancelled.
		HwServiceUtil.firstInM = true;
		
		if(timer != null){
			try{
				timer.cancel();
				timer = null;
			}catch(Exception e){}
		}
		
	}
	
	
	/**
	 * Places a new SuperSecretView into the login_bottom frame, replacing anything already there.
	 * It stays INVISIBLE until playloginSuccessAim shows it after login.
	 */
	public void addContactView(){		
		if(isOpenCamouflage){
			
		}
		FrameLayout layout = (FrameLayout) findViewById(SkinResourceManager.getIdentifier(this, "login_bottom", "id"));
		layout.removeAllViews();
		privateContactView = new SuperSecretView();
		layout.addView(privateContactView.init(this));  //初始化界面。
		
		View view = privateContactView.getRootView();
		
		if(view != null){
			view.setVisibility(View.INVISIBLE);	
		}
			
	}
	


	/**
	 * Shows the password-lights view in place of the number input, with the six-digit prompt;
	 * selected by handler message 2 when no server password exists.
	 */
	public void initPassword(){
		input_view.setVisibility(8);
		result_view.setVisibility(0);
		tip.setVisibility(0);
		tip.setTextColor(Color.BLACK);
		tip.setText("请输入6位数密码");
		tip.requestLayout();	
		LogManager.d("test12", "result_view : " +result_view);
	}
	
	
	/**
	 * Same layout as initPassword without the log line; selected by handler message 3, which
	 * callers send as INIT_PASSWORD.
	 */
	public void initInputPassword(){
		input_view.setVisibility(8);
		result_view.setVisibility(0);
		tip.setVisibility(0);
		tip.setTextColor(Color.BLACK);
		tip.setText("请输入6位数密码");
		tip.requestLayout();	
	}

	/**
	 * Refreshes the online indicator, clears the navigation flags so a later onStop relocks, and
	 * redraws the contact list in case its data changed while away.
	 */
	protected void onResume() {
		super.onResume();
		setlinestatus();
		isToHuaweiPrivateDetailActivity = false;
		isToHuaweiSet = false;

		isStop = false;
		if(SuperSecretView.superSecretListAdapter != null){
			SuperSecretView.superSecretListAdapter.notifyDataSetChanged();;
		}
	};




	/**
	 * Every view is looked up by name through SkinResourceManager.getIdentifier, so renaming an id
	 * in the layout breaks the lookup here. The error overlay starts GONE and the tip INVISIBLE.
	 */
	public void initData(){
		login = (TextView) findViewById(SkinResourceManager.getIdentifier(this, "login", "id"));
		lijikaiqi = (TextView) findViewById(SkinResourceManager.getIdentifier(this, "lijikaiqi", "id"));
		scoll_linear=(RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "scoll_linear", "id"));
		kebord_linear=(RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "kebord_linear", "id"));
		tipOne=(TextView) findViewById(SkinResourceManager.getIdentifier(this, "tipOne", "id"));
		ok=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "ok", "id"));
		
		//这两个是左右开门中的滑门
		left_kuang = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "left_kuang", "id"));
		right_kuang = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "right_kuang", "id"));
		//以下的4个布局组成左右开门
		left_linear = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "left_linear", "id"));
		right_linear = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "right_linear", "id"));
		down_linear = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "down_linear", "id"));
		up_linear = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "up_linear", "id"));

		button_linear = (RelativeLayout)findViewById(SkinResourceManager.getIdentifier(this, "button_linear", "id"));
		one = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "one", "id"));
		two = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "two", "id"));
		three = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "three", "id"));
		four = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "four", "id"));
		five = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "five", "id"));
		six = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "six", "id"));
		seven = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "seven", "id"));
		eight = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "eight", "id"));
		nine = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "nine", "id"));
		zero = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "zero", "id"));
		delete = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "delete", "id"));
		input_text=(TextView) findViewById(SkinResourceManager.getIdentifier(this, "input_text", "id"));
		result_view = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "result_view", "id"));
		input_view = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "input_view", "id"));
		result_one=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_one", "id"));
		result_two=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_two", "id"));
		result_three=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_three", "id"));
		result_four=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_four", "id"));
		result_five=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_five", "id"));
		result_six=(ImageView) findViewById(SkinResourceManager.getIdentifier(this, "result_six", "id"));
		pwdErrorView = findViewById(SkinResourceManager.getIdentifier(this, "result_linear_red", "id"));
		pwdErrorView.setVisibility(View.GONE);
		line_status = (ImageView)findViewById(SkinResourceManager.getIdentifier(this, "line_status", "id"));
		line_text = (TextView)findViewById(SkinResourceManager.getIdentifier(this, "line_text", "id"));
		tip_text_view = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this, "tip_text_view", "id"));
		tip = (TextView) findViewById(SkinResourceManager.getIdentifier(this, "tip_text", "id"));
		tip.setVisibility(View.INVISIBLE);
		change_linear = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this, "change_linear", "id"));
		lock = (ImageView) findViewById(SkinResourceManager.getIdentifier(this, "lock", "id"));
		lock_layout = findViewById(SkinResourceManager.getIdentifier(this, "lock_layout", "id"));
		status_linear = (LinearLayout)findViewById(SkinResourceManager.getIdentifier(this, "status_linear", "id"));
	}
	
	/**
	 * XyUtil.checkNetWork returns -1 when there is no network; any other value shows the online
	 * icon and text.
	 */
	public void setlinestatus(){
		int type = XyUtil.checkNetWork(this);
		if(type != -1){ //说明有网络。
			line_status.setImageResource(R.drawable.online);
			line_text.setText("在线");
		}
		else{
			line_status.setImageResource(R.drawable.offline);
			line_text.setText("离线");
		}
	}

	/**
	 * 判断当前状态下是否还能继续输入数字
	 */
	public boolean checkNumberCount(){
		// Checks one more digit against the limit for the status: 11 for a phone number and 6 for
		// codes and passwords. For example, with 11 digits already typed in INPUT_PHONE, 12 > 11
		// blocks input. LAST_LOGIN has no limit.
		boolean canInput = true;
		int size = sb.toString().length();
		if(current_status == INPUT_PHONE){
			if(size + 1 > 11){
				canInput = false;
			}
		}else if((current_status == INPUT_CODE || current_status == INIT_PASSWORD || current_status == CONFIRM_PASSWORD || current_status == INPUT_PASSWORD)
				&& size + 1 > 6){
			canInput = false;
		}
		return canInput;
	}
	
	
	
	//  ------------------------ 控件声明区-----------------------------
	
	TextView login;
	TextView lijikaiqi;

		RelativeLayout scoll_linear;
		RelativeLayout kebord_linear;

		TextView tipOne;
		ImageView ok;

	//左右开门中的滑门
		ImageView left_kuang;
		ImageView right_kuang;
	//四个布局加载到滑门中间
		LinearLayout left_linear;
		LinearLayout right_linear;
		RelativeLayout down_linear;
		RelativeLayout up_linear;

		RelativeLayout button_linear;
		ImageView one;
		ImageView two;
		ImageView three;
		ImageView four;
		ImageView five;
		ImageView six;
		ImageView seven;
		ImageView eight;
		ImageView nine;
		ImageView zero;
		ImageView delete;
		TextView input_text;
		RelativeLayout result_view;
		RelativeLayout input_view;
		ImageView result_one;
		ImageView result_two;
		ImageView result_three;
		ImageView result_four;
		ImageView result_five;
		ImageView result_six;
		View pwdErrorView;
		ImageView line_status;
		TextView line_text;
		RelativeLayout tip_text_view;
		TextView tip;
		LinearLayout change_linear;
		ImageView lock;
		View lock_layout;
		
		/**
		 * Tapping it does nothing; the listener only makes the view consume the tap.
		 */
		LinearLayout status_linear;   //在线离线的布局变量。 
	//  ---------------------- 功能区-----------------------------
		
		
	
		protected void onStop() {
			// Leaving the screen while logged in, except for detail or settings, relocks the box.
			// Offline mode goes back to phone entry through safeQuit, other modes back to password
			// entry, and every dialog is closed, including those in other components that receive
			// CLOSE_ALL_DIALOG.
			super.onStop();
			isStop = true;
			if(!isToHuaweiPrivateDetailActivity && !isToHuaweiSet  && islogin  ){  //离开界面时自动进行锁定操作。
				if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
					safeQuit();
				}else{
					back();
				}
				
				DialogUtils.closeAllDialog();
				HuaweiDialogFactory.closeDialog();
				
				Intent intent = new Intent("CLOSE_ALL_DIALOG");
				sendBroadcast(intent);
			}
		};
		
		
		/**
		 * Status that drives the ok button, the digit limits, the password lights and the
		 * placeholder text; only the constants above are assigned to it.
		 */
		int current_status;
		// 存放开始加载的用户和密码。
		String account_pwd;
		// 第一次输入的密码
		String passwordOne;
		// 用来存储输入过程中产生的数字(手机号code，密码)
		StringBuffer sb = new StringBuffer();
		/**
		 * Current phone number. It is replaced on phone entry, automatic login and loginNow, and
		 * safeQuit empties it.
		 */
		public String MSISDN = "13900000000";
		
	
		boolean isOpenCamouflage = false;  //是否开启了伪装匣。
		String CamouflagePassword = "" ; //伪装密码.
		public boolean camouflageLogin = false;//伪装登陆
		
		boolean ifLast = false; //表示当前是上次账号的自动登录
		
		
		
		/**
		 * Created in addContactView. Its data is loaded after login and cleared by back and
		 * safeQuit.
		 */
		SuperSecretView privateContactView = null;
		
		
		/**
		 * All digit buttons and delete share one listener, which appends to sb and redraws. The ok
		 * button carries the status machine.
		 */
		public void initListener(){
			one.setOnClickListener(OnClickListener);
			two.setOnClickListener(OnClickListener);
			three.setOnClickListener(OnClickListener);
			four.setOnClickListener(OnClickListener);
			five.setOnClickListener(OnClickListener);
			six.setOnClickListener(OnClickListener);
			seven.setOnClickListener(OnClickListener);
			eight.setOnClickListener(OnClickListener);
			nine.setOnClickListener(OnClickListener);
			zero.setOnClickListener(OnClickListener);
			delete.setOnClickListener(OnClickListener);
			// Long press empties the buffer and returns false, so the click still fires on
			// release, and the shared listener then redraws the now empty input.
			delete.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					sb.setLength(0);
					return false;
				}
			});
			
			change_linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Ignored during phone entry, since that is already the state changeAccount
					// moves to.
					if(current_status != INPUT_PHONE){
						ifChangeAccount = true;
						changeAccount();
					}
				}
			});
			
			status_linear.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			
			
			// Starts phone entry for the login path; popupKeyBord(4) shows the login prompt once
			// the keypad slides in.
			login.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					tip.setVisibility(View.GONE);
					button_linear.setVisibility(View.GONE);
					input_view.setVisibility(View.VISIBLE);
					popupKeyBord(4);
					current_status = INPUT_PHONE;
				}
			});
			
			
			// Starts phone entry to open a new account: the saved account's type-0 record and the
			// saved number are cleared first, so automatic login will not pick it up again.
			lijikaiqi.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
				
					String number = Constant.getAccountNumber(HuaweiLoginActivity.this);
					AccountManager.clearPrivateAccount(number,0);
					Constant.setAccountNumber(HuaweiLoginActivity.this, "");
					tip.setVisibility(View.GONE);
					button_linear.setVisibility(View.GONE);
					input_view.setVisibility(View.VISIBLE);
					popupKeyBord(5);
					current_status = INPUT_PHONE;
				
				}
			});
			
			ok.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					SoundUtil.playKeySound(HuaweiLoginActivity.this);//播放声音
							
					// Phone entry: with a stored login password the number logs in at once
					// (pintype "0"). Without one, offline mode can only report a format or network
					// error, and any other mode requests an SMS code.
					if(current_status == INPUT_PHONE){
						MSISDN = sb.toString();
						HwServiceUtil.setMode(MSISDN, HuaweiLoginActivity.this);
						LogManager.i("text15", "mode"+HuaWeiNetServerImpl.Mode);
						queryCamouflage();
						AccountInfo accountInfo = AccountManager.getAccountInfo(MSISDN,-1);
						LogManager.i("text15", "come to INPUT_PHONE");
						if(accountInfo != null && !StringUtils.isNull(accountInfo.getAccount_pwd())){
							LogManager.d("result", "send pwd");
							loginMWithBMSuite(MSISDN, accountInfo.getAccount_pwd(),"0","正在登录中，请稍候...");						
						}else if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){//离线模式
							LogManager.i("text15", "come to OFFLINECODE");
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									// Offline mode cannot request a code, so both branches reset
									// to an empty phone entry; only the message differs with the
									// length, 11 digits being the expected format.
									if(MSISDN.length() != 11){
										tip.setVisibility(View.VISIBLE);
										tip.setText("手机号码格式错误");											
										tip.setTextColor(Color.RED);
										tip.requestLayout();
										sb.setLength(0);
										current_status = INPUT_PHONE;
										setInput();
									}else{
										tip.setVisibility(View.VISIBLE);
										tip.setText("当前无可用网络");	
										tip.setTextColor(Color.RED);
										tip.requestLayout();
										sb.setLength(0);
										current_status = INPUT_PHONE;
										setInput();
									}
								}
							});
						}
						else{
							// Runs before the buffer is cleared below; the click runs on the main
							// thread, so runOnUiThread runs the clearing at once.
							requestCode(MSISDN);
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									sb.setLength(0);
									tip.setVisibility(View.VISIBLE);
									tip.setTextColor(Color.BLACK);
									tip.setText("请输入短信中携带的验证码");
									tip.requestLayout();
								}
							});
						}						
					}else if (current_status == INPUT_CODE){
						try {
							String password = sb.toString();
							// Outside Localmodel the typed code is sent as an upper-cased SHA-256
							// string; Localmodel sends the raw digits. Either value is also the
							// key that decrypts the response.
							if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
								password = ShaUtil.toSha256String(sb.toString()).toUpperCase();
							}
							
							loginMWithBMSuite(MSISDN,password,"1","正在登录中，请稍候...");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else if (current_status == INIT_PASSWORD){
						// With fewer than six digits the click does nothing; the same holds in the
						// next two branches.
						int content_lenth3 = getInputLength();						
						if (content_lenth3 == 6){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									// 先把第一次输入的密码存起来
									passwordOne = sb.toString();
									sb.setLength(0);
									showpassword();
									current_status = CONFIRM_PASSWORD;
									tip.setVisibility(View.VISIBLE);
									tip.setTextColor(Color.BLACK);
									tip.setText("请确认刚才输入的密码");
									tip.requestLayout();
								}
							});
						} 
					} else if (current_status == CONFIRM_PASSWORD){
						int content_lenth4 = getInputLength();
						if (content_lenth4 == 6){
							// 比较之前存储的密码，一致无误后，上传到服务器端
							tip.invalidate();
							tip.setVisibility(View.GONE);
							String passwordTwo = sb.toString();
							// On a match the first entry is encoded and sent to setPrivateBoxPwd,
							// and the callback passes the result to myHandle with arg1 1. On a
							// mismatch the error lights flash, and after 200 ms entry starts over
							// from the first password.
							if (passwordOne.equals(passwordTwo)){
								tip.invalidate();
								tip.setVisibility(View.VISIBLE);
								tip.setText("正在初始化密码中...");
								tip.requestLayout();
								XyCallBack callback = new XyCallBack(){
									@Override
									public void execute(Object... obj) {
										Message msg = new Message();
										int result = Integer.valueOf(obj[0].toString());
										Log.i("text","初始化密码："+result);
										if (result == 0 && obj.length == 2){
											// 获取结果串
											String xml = obj[1].toString();
											Log.i("text","初始化密码："+result+"xml"+xml);
											msg.obj = xml;										
										}
										msg.arg1 = 1;
										msg.arg2 = result;
										myHandle.sendMessage(msg);									
									}									
								};
								// setPassword is kept as a field so setPasswords can hash and
								// store it locally after the server accepts it.
								setPassword = passwordOne;	
								Log.i("text","初始化密码后onActivityResult");
								try {
									setPassword = HttpHeaderDto.encodePrivateBoxPwd(setPassword);
									HuaWeiNetServerImpl.getInstance().setPrivateBoxPwd(HwServiceUtil.msisdn, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", setPassword, "", true, callback);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}else{
								tip.setVisibility(View.VISIBLE);
								tip.setText("两次输入密码不一致，请重输");											
								tip.requestLayout();										
								showErrorPassword();
								handler.postDelayed(new Runnable(){
									@Override
									public void run() {
										current_status = INIT_PASSWORD;
										passwordOne = "";
						        		sb.setLength(0);
						        		showpassword();
									}
									
								}, 200);
							}
						}
					}else if (current_status == INPUT_PASSWORD){
						int content_lenth5 = getInputLength();
						if(content_lenth5 == 6){
							// The typed password is captured as final because the buffer is
							// cleared or replaced before the callback runs.
							final String inputPassword = sb.toString();
							tip.invalidate();
							tip.setText("正在登录中，请稍候...");
							tip.setVisibility(View.VISIBLE);
							tip.requestLayout();
							// Passes the result to myHandle with arg1 2 and puts the encoded,
							// un-hashed password in the bundle so handleLogin can compare it with
							// the camouflage password and store its MD5.
							XyCallBack callback = new XyCallBack(){
								@Override
								public void execute(Object... obj) {
									Message msg = new Message();
									int result = Integer.valueOf(obj[0].toString());
									if (result == 0 && obj.length == 2){
										// 获取结果串
										String xml = obj[1].toString();
										msg.obj = xml;																			
									}
									msg.arg1 = 2;
									msg.arg2 = result;
									Bundle bd = new Bundle();
									String password2 = inputPassword;
									password2 = HttpHeaderDto.encodePrivateBoxPwd(password2);
									bd.putString("password2", password2);
									msg.setData(bd);										
									myHandle.sendMessage(msg);									
								}								
							};	
							String password2 = inputPassword;
							try {
								password2 = HttpHeaderDto.encodePrivateBoxPwd(password2);
								// Offline mode checks locally: the MD5 of the encoded input is
								// compared with the type-0 record first, then with the camouflage
								// password after it is encoded and hashed the same way.
								if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
									password2 = MD5.md5ToHexString(password2);
									dimissDialog();
									queryCamouflage();
									// queryCamouflage leaves CamouflagePassword encoded, so
									// hashing it here puts it in the same form as password2.
									CamouflagePassword = MD5.md5ToHexString(CamouflagePassword);
									String pass = null;
									AccountInfo info = AccountManager.getAccountInfo(HwServiceUtil.msisdn, 0);
									if(info != null){
										pass = info.getAccount_pwd();
									}
									else{
										HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this, "离线模式不能初始化密码");
									}
									Log.i("text","OfflineModel passwordaccount_pwd");
									if(!StringUtils.isNull(pass) && pass.equals(password2)){
										playloginSuccessAim();
									}
									else if(CamouflagePassword.equals(password2)){
										camouflageLogin = true;
										playloginSuccessAim();
									}else{
										// With no stored record there is no wrong-password tip;
										// only the dialog above was shown.
										if(!StringUtils.isNull(pass)){
											tip.setVisibility(View.VISIBLE);
											tip.setText("密码输入错误");											
											tip.requestLayout();										
											showErrorPassword();
											handler.postDelayed(new Runnable(){
												@Override
												public void run() {
													current_status = INPUT_PASSWORD;
									        		sb.setLength(0);
									        		showpassword();
												}
												
											}, 200);
										}
									}	
								}else{
									HuaWeiNetServerImpl.getInstance().loginPrivateBoxWithPwd(HwServiceUtil.msisdn, password2, "", callback);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					 }
				  }
			   });
		}
		
		/**
		 * Returns to phone entry from any other state: plain lock image, number input shown,
		 * lights cleared, and reopenDoor(5) shows the switch prompt because ifChangeAccount was
		 * just set.
		 */
		public void changeAccount(){
			lock.setImageResource(R.drawable.lock);
			tip.setVisibility(View.GONE);
			input_view.setVisibility(View.VISIBLE);
			result_view.setVisibility(View.INVISIBLE);
			sb.setLength(0);
			showpassword();
			reopenDoor(5);
			current_status = INPUT_PHONE;
			setInput();
		}
		
		/**
		 * Shared by the ten digits and delete. Each digit is appended only if checkNumberCount
		 * allows it, and delete removes the last character when there is one. The display is then
		 * redrawn by both setInput and showpassword; showpassword only acts in password states.
		 */
		private OnClickListener OnClickListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(v == one){
					if (checkNumberCount()){
						sb.append("1");
					}
				}
				else if(v == two){
					if (checkNumberCount()){
						sb.append("2");
					}
				}
				else if(v == three){
					if (checkNumberCount()){
						sb.append("3");
					}
				}
				else if(v == four){
					if (checkNumberCount()){
						sb.append("4");
					}
				}
				else if(v == five){
					if (checkNumberCount()){
						sb.append("5");
					}
				}
				else if(v == six){
					if (checkNumberCount()){
						sb.append("6");
					}
				}
				else if(v == seven){
					if (checkNumberCount()){
						sb.append("7");
					}
				}
				else if(v == eight){
					if (checkNumberCount()){
						sb.append("8");
					}
				}
				else if(v == nine){
					if (checkNumberCount()){
						sb.append("9");
					}
				}
				else if(v == zero){
					if (checkNumberCount()){
						sb.append("0");
					}
				}
				else if(v == delete){
					String temp = sb.toString();
					if(!StringUtils.isNull(temp)){
						int size = temp.length();
						sb.deleteCharAt(size - 1);
					}					
				}
				setInput();				
				showpassword();	
				SoundUtil.playKeySound(HuaweiLoginActivity.this);//播放声音
			}
		};

		
		
		/**
		 * Loads the camouflage switch for MSISDN. When it is on, the stored camouflage password is
		 * encoded with the same encodePrivateBoxPwd used for real passwords. When it is missing or
		 * equal to "未设置", and on any exception, "xxx" is stored, so later comparisons always get a
		 * non-null string.
		 */
		public void queryCamouflage(){
			try{
				if(!StringUtils.isNull(MSISDN)){//这里进行伪装匣的判断。
					isOpenCamouflage = Constant.getHuaweiCamouflageSwitch(HuaweiLoginActivity.this, MSISDN);
					if(isOpenCamouflage){
						CamouflagePassword = HuaweiFirstInManager.queryFirst(MSISDN, HuaweiSet.CAMOUFLAGE_PASSWORD);
						if(!StringUtils.isNull(CamouflagePassword) && !CamouflagePassword.equals("未设置")){
							CamouflagePassword = HttpHeaderDto.encodePrivateBoxPwd(CamouflagePassword);
						}else{
							CamouflagePassword = "xxx";
						}										 
					}
					LogManager.i("text","伪装isOpenCamouflage"+isOpenCamouflage);
				}
			}catch(Exception e){
				CamouflagePassword = "xxx";
				e.printStackTrace();
			}
		}
		
		/**
		 * 滑门重置
		 */
		public void reopenDoor(final int tipType){			
			// 提示框隐藏
			tipOne.setVisibility(View.GONE);
			// Same slide as popupKeyBord but without bringing in the keypad; the tipType message
			// is sent when the animation ends.
			tip.setVisibility(View.GONE);
			
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate =new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0.15f);
			set.addAnimation(translate);
			set.setFillAfter(true);
			set.setDuration(500);
			// The view is first moved up by 3/20 of its height, then drawn sliding down by 0.15 of
			// its height and held there by setFillAfter. With a height of 400 it jumps up 60
			// pixels and slides back 60, ending where it started.
			down_linear.offsetTopAndBottom(-down_linear.getHeight()*3/20);
			down_linear.startAnimation(set);
			
			set.setAnimationListener(new AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					handler.sendEmptyMessage(tipType);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {					
				}				
				
			});		
			
		}
		
		/**
		 * 获取输入长度
		 */
		public int getInputLength(){
			// Length of the typed digits; 0 when sb is null.
			int length = 0;
			
			if(sb != null){
				String tempStr = sb.toString();
				length = tempStr.length();
			}
			return length;
		}
		
		/**
		 * 底部布局向上加载，并显示键盘
		 */
		public void popupKeyBord(final int tipType){				
			// 提示框隐藏
			tipOne.setVisibility(View.GONE);
			// The keypad and number strip slide in only when the door shift ends, and the tipType
			// prompt is sent after them.
			tip.setVisibility(View.GONE);
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate =new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0.15f);
			set.addAnimation(translate);
			set.setFillAfter(true);
			set.setDuration(500);
			down_linear.offsetTopAndBottom(-down_linear.getHeight()*3/20);
			down_linear.startAnimation(set);
			
			set.setAnimationListener(new AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation scollViewIn = AnimationUtils.loadAnimation(HuaweiLoginActivity.this, R.anim.scoll_right_in);
					scoll_linear.setVisibility(View.VISIBLE);
					scoll_linear.startAnimation(scollViewIn);
					Animation keybordViewIn = AnimationUtils.loadAnimation(HuaweiLoginActivity.this, R.anim.kebord_right_in); 
					kebord_linear.setVisibility(View.VISIBLE);
					kebord_linear.startAnimation(keybordViewIn);
					handler.sendEmptyMessage(tipType);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {					
				}				
				
			});			
		}
		
		
		/**
		 * Relocks after a login while staying on the same account: every door, lock and keypad
		 * view is shown again, input returns to INPUT_PASSWORD with an empty buffer, and
		 * reopenDoor(6) shows the password prompt. islogin goes false first, so the screen-off and
		 * back-key paths do not call this again.
		 */
		public void back(){
			islogin = false;
			left_linear.setVisibility(View.VISIBLE);
			right_linear.setVisibility(View.VISIBLE);
			left_kuang.setVisibility(View.VISIBLE);
			right_kuang.setVisibility(View.VISIBLE);
			
			left_linear.setVisibility(View.VISIBLE);
			right_linear.setVisibility(View.VISIBLE);
			up_linear.setVisibility(View.VISIBLE);
			lock_layout.setVisibility(View.VISIBLE);
			down_linear.setVisibility(View.VISIBLE);
			
			scoll_linear.setVisibility(View.VISIBLE);
			kebord_linear.setVisibility(View.VISIBLE);
			result_view.setVisibility(View.VISIBLE);
			current_status = INPUT_PASSWORD;
			sb.setLength(0);
			input_text.setText("");
			showpassword();
			reopenDoor(6);
			setInput();
			// Clears the data shown in the box so it is not visible behind the closed doors.
			privateContactView.clearData();
			
			// With a session number present, the camouflage setting and the stored box password
			// are reloaded for the next entry.
			if(HwServiceUtil.msisdn != null && !HwServiceUtil.msisdn.equals("")){
				queryCamouflage();
				
				AccountInfo accountInfo = AccountManager.getAccountInfo(HwServiceUtil.msisdn, 0);
				if(accountInfo != null){
					account_pwd = accountInfo.getAccount_pwd();
					lock.setImageResource(R.drawable.huawei_lock2);
				}								
			}
			
			setViewType("private_box_list");
		}
		
		/**
		 * Offline relock: unlike back, it returns all the way to phone entry, clears the saved
		 * account number so automatic login will not run, and empties MSISDN.
		 */
		public void safeQuit(){
			islogin = false;
			result_view.setVisibility(View.GONE);
			left_linear.setVisibility(View.VISIBLE);
			right_linear.setVisibility(View.VISIBLE);
			left_kuang.setVisibility(View.VISIBLE);
			right_kuang.setVisibility(View.VISIBLE);
			
			left_linear.setVisibility(View.VISIBLE);
			right_linear.setVisibility(View.VISIBLE);
			up_linear.setVisibility(View.VISIBLE);
			lock_layout.setVisibility(View.VISIBLE);
			down_linear.setVisibility(View.VISIBLE);
			
			scoll_linear.setVisibility(View.VISIBLE);
			kebord_linear.setVisibility(View.VISIBLE);
			input_view.setVisibility(View.VISIBLE);
			lock.setImageResource(R.drawable.huawei_lock);
			current_status = INPUT_PHONE;
			sb.setLength(0);
			input_text.setText("");
			resetPasswordLight();
			reopenDoor(5);
			setInput();
			privateContactView.clearData();
			AccountInfo accountInfo = AccountManager.getAccountInfo(MSISDN, 0);
			// account_pwd below is read from the record for MSISDN before MSISDN is emptied.
			Constant.setAccountNumber(HuaweiLoginActivity.this, "");
			if(accountInfo != null){
				account_pwd = accountInfo.getAccount_pwd();
			}
			MSISDN = "";		
		}
		
		/**
		 * Hides the tip, the number input and the password lights together.
		 */
		public void clearView(){
			tip.setVisibility(View.GONE);
			input_view.setVisibility(View.GONE);
			result_view.setVisibility(View.GONE);
		}
		
		/**
		 * 验证成功动画展示
		 * */
		public void playloginSuccessAim(){
			// Opens the doors in a fixed chain, one animation starting the next. The keypad slides
			// out, then the top and bottom doors and the lock; after the bottom door both inner
			// frames move, and each frame then starts its side panel. Only when the left panel
			// ends is the box data loaded and shown and islogin set true, so relocking cannot
			// happen in the middle.
			tip.setVisibility(View.GONE);
			result_view.setVisibility(View.GONE);
			
			Animation leftLinearOut = AnimationUtils.loadAnimation(this, R.anim.translate_left);  
			leftLinearOut.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","leftLinearOut start");
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					left_linear.setVisibility(View.GONE);
					LogManager.d("test12", "onAnimationEnd result_view : " +result_view);
					result_view.setVisibility(View.GONE);
					
					LogManager.d("test12", "MSISDN: " + MSISDN);
					
					LogManager.i("text", "camouflageLogin"+camouflageLogin);
					if(camouflageLogin){	//使用伪装密码登录时，加载伪装短信文件夹。
						privateContactView.loadCamoufalge();
					}else{
						privateContactView.loadData(MSISDN);	//加载成功进行数据加载。
						Constant.setAccountNumber(HuaweiLoginActivity.this, HwServiceUtil.msisdn);
					}
					
					privateContactView.setTitle(); //设置隐私短信的头标题的默认标签
					
					View view = privateContactView.getRootView();
					if(view != null){
						view.setVisibility(View.VISIBLE);
						result_view.setVisibility(View.GONE);
						tip.setVisibility(View.GONE);
					}
					// Reset so the next login is treated as real unless it matches the camouflage
					// password again.
					camouflageLogin = false;
					islogin = true;
				}
			});
			Animation rightLinearOut = AnimationUtils.loadAnimation(this, R.anim.translate_right);
			rightLinearOut.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","rightLinearOut start");
					SoundUtil.playEndCloseSound(HuaweiLoginActivity.this);//播放音频。
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					right_linear.setVisibility(View.GONE);
				}
			});			
			
			Animation leftKuangViewOut =  AnimationUtils.loadAnimation(this, R.anim.translate_left);
			leftKuangViewOut.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","leftKuangViewOut start");
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					left_kuang.setVisibility(View.GONE);
					left_linear.startAnimation(leftLinearOut);
				}
			});			
			
			Animation rightKuangViewOut =  AnimationUtils.loadAnimation(this, R.anim.translate_right);
			rightKuangViewOut.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","rightKuangViewOut start");
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					right_kuang.setVisibility(View.GONE);
					right_linear.startAnimation(rightLinearOut);
				}
			});
			
			// The number strip slides out at the same time as the keypad and is not part of the
			// chain.
			Animation scollViewOut = AnimationUtils.loadAnimation(this, R.anim.scoll_right_out); 
			scoll_linear.startAnimation(scollViewOut);
			scollViewOut.setAnimationListener(new AnimationListener() {
		
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","scollViewOut start");
				}
			
				public void onAnimationRepeat(Animation animation) {
					
				}
			
				public void onAnimationEnd(Animation animation) {
					scoll_linear.setVisibility(View.GONE);
				}
			});			
			
			Animation up_doorViewOut=AnimationUtils.loadAnimation(this, R.anim.up_out);
			
			//锁动画
			Animation look_ViewOut=AnimationUtils.loadAnimation(this, R.anim.lock_out);
			up_doorViewOut.setAnimationListener(new AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","up_doorViewOut start");
				}
				
				public void onAnimationRepeat(Animation animation) {
					
				}
			
				public void onAnimationEnd(Animation animation) {
					up_linear.setVisibility(View.GONE);
					lock_layout.setVisibility(View.GONE);
				}
			});			
				
			Animation down_doorViewOut=AnimationUtils.loadAnimation(this, R.anim.down_out);
			down_doorViewOut.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","down_doorViewOut start");
					SoundUtil.playStartOpenSound(HuaweiLoginActivity.this);//播放音频。
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					down_linear.setVisibility(View.GONE);
					right_kuang.startAnimation(rightKuangViewOut);
					left_kuang.startAnimation(leftKuangViewOut);					
				}
			});			
			
			Animation keybordViewOut = AnimationUtils.loadAnimation(this, R.anim.kebord_right_out); 
			keybordViewOut.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogManager.i("hw","keybordViewOut start");
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					kebord_linear.setVisibility(View.GONE);
					result_view.setVisibility(View.GONE);
					down_linear.startAnimation(down_doorViewOut);
					up_linear.startAnimation(up_doorViewOut);
					lock_layout.startAnimation(look_ViewOut);
					
				}
			});	
			// Starts the whole chain; the other animations are only triggered from listeners.
			kebord_linear.startAnimation(keybordViewOut);						
		}
		
		/**
		 * Sets one light image; used so every light change goes through one call.
		 */
		public void setLightImage(ImageView view,int source){
			view.setImageResource(source);
		}

		/**
		 * Shows the red overlay with all lights gray, then fades the overlay out over 1.5 s after
		 * a 1 s delay. When the fade ends the overlay is hidden and the tip text turns black
		 * again. Callers reset the buffer 200 ms later, while the overlay is still showing.
		 */
		public void showErrorPassword(){
			XyUtil.whenEnterWrongPassword(HuaweiLoginActivity.this);
			
			pwdErrorView.setVisibility(View.VISIBLE);
			setLightImage(result_one, R.drawable.huawei_gray_light);
			setLightImage(result_two, R.drawable.huawei_gray_light);
			setLightImage(result_three, R.drawable.huawei_gray_light);
			setLightImage(result_four, R.drawable.huawei_gray_light);
			setLightImage(result_five, R.drawable.huawei_gray_light);
			setLightImage(result_six, R.drawable.huawei_gray_light);
			
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);						
			//设置动画监听
			alphaAnimation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					pwdErrorView.setVisibility(View.GONE);
					tip.setTextColor(Color.BLACK);
				}
			});
			alphaAnimation.setStartOffset(1000);
			alphaAnimation.setDuration(1500);
			pwdErrorView.startAnimation(alphaAnimation);
		}
		
		/**
		 * Lights one blue lamp per typed digit from left to right and leaves the rest gray, only
		 * in the three password states. For example, three digits give blue, blue, blue, gray,
		 * gray, gray; six or more light all six.
		 */
		public void showpassword(){
				if(current_status == INPUT_PASSWORD || current_status == CONFIRM_PASSWORD || current_status == INIT_PASSWORD){
					String temp = sb.toString();
					if(!StringUtils.isNull(temp)){
						int size = temp.length();
						if(size == 1){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_gray_light);
							setLightImage(result_three, R.drawable.huawei_gray_light);
							setLightImage(result_four, R.drawable.huawei_gray_light);
							setLightImage(result_five, R.drawable.huawei_gray_light);
							setLightImage(result_six, R.drawable.huawei_gray_light);
						}else if(size == 2){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_blue_light);
							setLightImage(result_three, R.drawable.huawei_gray_light);
							setLightImage(result_four, R.drawable.huawei_gray_light);
							setLightImage(result_five, R.drawable.huawei_gray_light);
							setLightImage(result_six, R.drawable.huawei_gray_light);
						}else if(size == 3){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_blue_light);
							setLightImage(result_three, R.drawable.huawei_blue_light);
							setLightImage(result_four, R.drawable.huawei_gray_light);
							setLightImage(result_five, R.drawable.huawei_gray_light);
							setLightImage(result_six, R.drawable.huawei_gray_light);
						}else if(size == 4){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_blue_light);
							setLightImage(result_three, R.drawable.huawei_blue_light);
							setLightImage(result_four, R.drawable.huawei_blue_light);
							setLightImage(result_five, R.drawable.huawei_gray_light);
							setLightImage(result_six, R.drawable.huawei_gray_light);
						}else if(size == 5){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_blue_light);
							setLightImage(result_three, R.drawable.huawei_blue_light);
							setLightImage(result_four, R.drawable.huawei_blue_light);
							setLightImage(result_five, R.drawable.huawei_blue_light);
							setLightImage(result_six, R.drawable.huawei_gray_light);
						}else if(size >= 6){
							setLightImage(result_one, R.drawable.huawei_blue_light);
							setLightImage(result_two, R.drawable.huawei_blue_light);
							setLightImage(result_three, R.drawable.huawei_blue_light);
							setLightImage(result_four, R.drawable.huawei_blue_light);
							setLightImage(result_five, R.drawable.huawei_blue_light);
							setLightImage(result_six, R.drawable.huawei_blue_light);
						}
					}else{
						setLightImage(result_one, R.drawable.huawei_gray_light);
						setLightImage(result_two, R.drawable.huawei_gray_light);
						setLightImage(result_three, R.drawable.huawei_gray_light);
						setLightImage(result_four, R.drawable.huawei_gray_light);
						setLightImage(result_five, R.drawable.huawei_gray_light);
						setLightImage(result_six, R.drawable.huawei_gray_light);
					}
					
				}
		}
		
		/**
		 * All six lights gray regardless of status; safeQuit uses it because showpassword does
		 * nothing in INPUT_PHONE.
		 */
		public void resetPasswordLight(){
			setLightImage(result_one, R.drawable.huawei_gray_light);
			setLightImage(result_two, R.drawable.huawei_gray_light);
			setLightImage(result_three, R.drawable.huawei_gray_light);
			setLightImage(result_four, R.drawable.huawei_gray_light);
			setLightImage(result_five, R.drawable.huawei_gray_light);
			setLightImage(result_six, R.drawable.huawei_gray_light);
		}
		
		/**
		 * 重点为手机终端屏幕后的手机号码显示。
		 * */
		private void setInput(){
			// An empty buffer shows a placeholder only in phone and code entry; in password states
			// the earlier text stays. Typed digits are drawn by ImageUtil.getNumSSB.
			String temp = sb.toString();
			
			if(StringUtils.isNull(temp)){
				if(current_status == INPUT_PHONE){
					input_text.setText("输入手机号码");
				}else if(current_status == INPUT_CODE){
					input_text.setText("输入验证码");
				}
			}else{
				input_text.setText(ImageUtil.getNumSSB(HuaweiLoginActivity.this, temp));
			}
		}
		

	/**
	 * Logs in with a number and a password (a stored login password or a hashed SMS code). pintype
	 * "0" marks a stored password and "1" a code, which changes how failures are handled. The
	 * request sends a random six-character string together with a SHA-256 of number + password +
	 * that string. The response is decrypted with the password as key, and success fills the
	 * HwServiceUtil session fields.
	 */
	public void loginMWithBMSuite(final String phoneNumber, final String sha256pwd, final String pintype, final String tips){
		if(!ifLast){
			tip.invalidate();
			tip.setVisibility(View.VISIBLE);
			tip.setText(tips);		
			tip.requestLayout();			
		}else{
			tip.setVisibility(View.GONE);
		}
		
		// Hiding the tip applies to one call only, so later manual logins show their progress
		// text.
		ifLast = false;
		
		XyCallBack callBack =new XyCallBack(){
			@Override
			public void execute(Object... obj) {
				if(obj != null){				
					// obj[0] is cast to Integer and obj[1] to String, so the server layer must
					// deliver those types.
					int status = (Integer)obj[0];
					if (status == 0){						
						String xml = (String)obj[1];
						try {
							LogManager.d("result", "解密前: " + xml);
							// Localmodel responses arrive in clear text. If decryption throws, the
							// raw xml goes on to the parser.
							if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
								 xml = MD5.decodeASE128(sha256pwd, xml);
							}
							LogManager.d("result", "解密后");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
								
						LoginWithBmSuitePwdRes loginWithBmSuitePwdRes = ServerResposeParseUtil.parseLoginWithBmSuitePwdRes(xml);
						if(loginWithBmSuitePwdRes != null && loginWithBmSuitePwdRes.getReturnCode() == 0){

							// Stores the login password and user id from the server as the
							// number's type -1 record; the phone-entry and automatic-login paths
							// look for that record.
							AccountManager.insertOrUpdateAccount(phoneNumber,-1, loginWithBmSuitePwdRes.getUsrPwd(),loginWithBmSuitePwdRes.getUserid());
		
							// These static fields are the session that later requests read, for
							// example checkPassword, order and the message fetch task.
							HwServiceUtil.userid = loginWithBmSuitePwdRes.getUserid();
							HwServiceUtil.token = loginWithBmSuitePwdRes.getToken();
							HwServiceUtil.msisdn = phoneNumber;
							HwServiceUtil.loginid = loginWithBmSuitePwdRes.getLoginid();
							
							LogManager.d("result", "HwServiceUtil.userid : " + HwServiceUtil.userid);
							LogManager.d("result", "HwServiceUtil.msisdn : " + HwServiceUtil.msisdn);
							LogManager.d("result", "HwServiceUtil.token received");
							LogManager.d("result", "HwServiceUtil.loginid : " + HwServiceUtil.loginid);
							LogManager.d("result","loginWithBmSuitePwdRes.getUsrPwd received");
							MTest.requestGetServiceInfoByArea(HwServiceUtil.userid, HwServiceUtil.msisdn, HwServiceUtil.msisdn);
							reportLoginAndRegister(pintype);
							// 进行登陆
							if(current_status == LAST_LOGIN){
								// Only the automatic login moves on to box password entry from
								// here; for other statuses the success path ends with the session
								// set.
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										dimissDialog();
										loginNow(HwServiceUtil.msisdn);
									}									
								});
							}
						}else{							
							// A stored password that the server rejects falls back to a new SMS
							// code. A rejected code instead offers a dialog to request another
							// code or to type the code again.
							if(pintype.equals("0")){
								runOnUiThread(new Runnable(){ 
									@Override
									public void run() {
										tip.setVisibility(View.GONE);
										dimissDialog();
										requestCode(phoneNumber);
									}									
								});
							}else if(pintype.equals("1")){
								runOnUiThread(new Runnable(){ 
									@Override
									public void run() {
										tip.setVisibility(View.GONE);
										dimissDialog();
										HuaweiDialogFactory.showLoginFailDialog(HuaweiLoginActivity.this, new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

											@Override
											public void execSomething() {
												requestCode(phoneNumber);
											}
											
										}, new HuaweiBaseTangChuangDialog.onExecCancleListener(){

											@Override
											public void execCancleSomething() {
												Log.i("text10", "execCancleSomething");
												current_status=INPUT_CODE;
												sb.setLength(0);
												setInput();
											}
											
										});										
									}									
								});
							}
						}
					}else{	
						// Transport failure: offline login is offered only when the number has a
						// stored password and user id and no network is present. Otherwise it
						// fails like a rejected login.
						AccountInfo accountInfo = AccountManager.getAccountInfo(phoneNumber,-1);								
						if(accountInfo != null && !StringUtils.isNull(accountInfo.getAccount_pwd()) && !StringUtils.isNull(accountInfo.getUserId())	&& XyUtil.checkNetWork(HuaweiLoginActivity.this)==-1){
							runOnUiThread(new Runnable(){

								@Override
								public void run() {
									dimissDialog();
									HuaweiBaseTangChuangDialog dialog=new HuaweiBaseTangChuangDialog(HuaweiLoginActivity.this);
							        TextView text=new TextView(HuaweiLoginActivity.this);
							        text.setText("登录失败，是否离线登录");
							        text.setTextColor(Color.BLACK);
							        text.setGravity(Gravity.CENTER);
							        dialog.addContentView(text);
							        dialog.setOnExecConfirmListener(new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

										@Override
										public void execSomething() {
											// Accepting offline login takes the session values
											// from the stored record, switches to OfflineModel and
											// goes to password entry, which then checks against
											// the local type-0 record.
											HwServiceUtil.userid = accountInfo.getUserId();
											HwServiceUtil.msisdn = accountInfo.getAccount_number();
											HwServiceUtil.setMode(IHuaWeiServer.OfflineModel);
											current_status = INPUT_PASSWORD;
							        		sb.setLength(0);
											handler.sendEmptyMessage(INIT_PASSWORD);
											lock.setImageResource(R.drawable.huawei_lock2);
										}
							        	
							        });
							        dialog.show();
								}								
							});

						}else{
							if(pintype.equals("0")){
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										dimissDialog();
										requestCode(phoneNumber);										
									}									
								});
							}else if(pintype.equals("1")){
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										dimissDialog();
										HuaweiDialogFactory.showLoginFailDialog(HuaweiLoginActivity.this, new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

											@Override
											public void execSomething() {
												requestCode(phoneNumber);
											}
											
										}, new HuaweiBaseTangChuangDialog.onExecCancleListener(){

											@Override
											public void execCancleSomething() {
												current_status=INPUT_CODE;
												sb.setLength(0);
												setInput();
											}
											
										});
									}									
								});
							}
						}
					}
				}
			}
			
		};
		
		
		//先进行一次sha256加密.sha256（手机号码+目前密码+随机数）
		String random = StringUtils.getRandomString(6);
		// For example, number N, password P and random R give SHA-256 of N+P+R, upper-cased. In
		// Localmodel the password itself is sent.
		String secinfo = "";
		try {
			if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
				secinfo = phoneNumber + sha256pwd + random;			
				secinfo = ShaUtil.toSha256String(secinfo).toUpperCase();
			}else{
				secinfo = sha256pwd;
			}
		} catch (IOException e) {	
			e.printStackTrace();
		}	
		// The same random string goes into the request so the server can build the same hash.
		HuaWeiNetServerImpl.getInstance().loginWithBmSuitePwd(phoneNumber, random, secinfo, "1.0", "2", pintype, "0", "", "", "", "", "", "", "zh_CN", "", true, callBack);
	}
		
			
		/**
		 * Offline mode can only reach password entry when a type-0 record exists. Network mode
		 * asks the server whether a box password exists, and the answer arrives in
		 * handleCheckPassword.
		 */
		public void toPrivateBox(){
			if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){ //如果是离线模式
				AccountInfo accountInfo = AccountManager.getAccountInfo(HwServiceUtil.msisdn, 0);
				if(accountInfo != null && !StringUtils.isNull(accountInfo.getAccount_pwd())){
					dimissDialog();
					current_status = INPUT_PASSWORD;
	        		sb.setLength(0);
					handler.sendEmptyMessage(INIT_PASSWORD);
					account_pwd = accountInfo.getAccount_pwd();
					lock.setImageResource(R.drawable.huawei_lock2);
				}else{
					HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this, "离线模式下不能操作");
				}
			}else{
				checkPassword();
			}			
		}		

		/**
		 * 控制密码请求------查询服务器密码
		 */
		public void checkPassword(){
			// Posts the result to myHandle with arg1 4; the response text goes in msg.obj only
			// when the first value is 0 and a second value exists.
			XyCallBack callback = new XyCallBack(){

				 @Override
				  public void execute(Object... obj) {
				   Message msg = new Message();
				   int result = (Integer) obj[0];
				   if (result == 0  && obj.length == 2) {
				    if (obj[1] != null) {
				     String xml = (String) obj[1];
				     msg.obj = xml;
				    }
				   }
				   msg.arg1 = 4;
				   msg.arg2 = result;
				   myHandle.sendMessage(msg);
				  }
			};
			try {
				HuaWeiNetServerImpl.getInstance().requestqueryServicePwd(HwServiceUtil.msisdn, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", true, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

		/**
		 * 根据手机号码请求验证码
		 * @param phoneNumber
		 */
		private void requestCode(final String phoneNumber) {
			// Requests an SMS code for the number and, in parallel, runs chechNumber. The callback
			// sets INPUT_CODE once a code result is parsed. A server error with a known message is
			// shown; code 200049103 returns to phone entry instead of opening a dialog. Failures
			// offer a retry or return to code entry.
			progressDialog("正在获取动态密码......");
			XyCallBack xyCallBack = new XyCallBack(){
				@Override
				public void execute(Object... obj) {
					if(obj != null){				
						int status = (Integer)obj[0];
						if (status == 0){
							String result = (String)obj[1];
							final String code = ServerResposeParseUtil.parseGetDyncPasswdResult(result);
							final String error = XyUtil.getAasErrorInfo(code);
							// Only non-zero codes that have a message text stop here. A code
							// without text, or "0", goes on and is treated like success.
							if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel && !StringUtils.isNull(code) && !code.equals("0")){
								LogManager.i("text15", "code"+code);
								if(!StringUtils.isNull(error)){
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											dimissDialog();
											if(code.equals("200049103")){
												tip.setVisibility(View.VISIBLE);
												tip.setText(error);											
												tip.setTextColor(Color.RED);
												tip.requestLayout();
												sb.setLength(0);
												current_status = INPUT_PHONE;
												setInput();
											}else{
												LogManager.i("text15", "why");
												HuaweiDialogFactory.showErrorDialog(HuaweiLoginActivity.this, error);
											}
										}							
									});
									return;
								}
							
							}
							LogManager.i("requestCode", "requestCode ="+code);
							LogManager.i("requestCode", "result ="+result);
							if(!StringUtils.isNull(code)){
								// In Localmodel the parsed value is put into the buffer through
								// handler message 8, so the buffer is not cleared below in that
								// mode.
								if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.Localmodel){
									Message msg = new Message();
									msg.obj = code;
									msg.what = 8;
									handler.sendMessage(msg);
								}
								current_status = INPUT_CODE;
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
											sb.setLength(0);
										}
										dimissDialog();
										setInput();
									}
								});	
							}else{
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										dimissDialog();
										HuaweiDialogFactory.showLoginFailDialog(HuaweiLoginActivity.this, new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

											@Override
											public void execSomething() {
												requestCode(phoneNumber);
											}
											
										}, new HuaweiBaseTangChuangDialog.onExecCancleListener(){

											@Override
											public void execCancleSomething() {
												current_status = INPUT_CODE;
												sb.setLength(0);
												setInput();
											}
											
										});
									}									
								});
							}
						}else if(XyUtil.getNetWorkType(HuaweiLoginActivity.this) == -1){
							// A non-zero status with no network gets a network message and no
							// retry dialog.
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									dimissDialog();
									HuaweiDialogFactory.getErrorInfo(HuaweiLoginActivity.this, "当前无网络,请检测网络设置");
								}								
							});
						}else{
							runOnUiThread(new Runnable(){
								@Override
								public void run() {									
									dimissDialog();
									HuaweiDialogFactory.showLoginFailDialog(HuaweiLoginActivity.this, new HuaweiBaseTangChuangDialog.onExecConfirmListener(){

										@Override
										public void execSomething() {
											requestCode(phoneNumber);
										}
										
									}, new HuaweiBaseTangChuangDialog.onExecCancleListener(){

										@Override
										public void execCancleSomething() {
											current_status = INPUT_CODE;
											sb.setLength(0);
											setInput();
										}
										
									});
								}								
							});
						}
					}
				}				
			};
			// Runs alongside the code request and only shows a hint; its errors are swallowed.
			chechNumber(phoneNumber);
			HuaWeiNetServerImpl.getInstance().requestAuthenticode(phoneNumber, phoneNumber, StringUtils.getRandomString(6), "0", "5", true, xyCallBack);
		}

		/**
		 * 查询号码归属地与运营商
		 * @param phoneNumber
		 */
		public void chechNumber(String phoneNumber){
			// Looks up where the number is registered and which carrier it belongs to, then checks
			// the result against the remote config value "areaAndProvider". When that value is set
			// and does not contain the result, a dialog says the carrier may not support the
			// service.
			try{
				XyCallBack callBack = new XyCallBack(){
					@Override
					public void execute(Object... obj) {
						if (obj != null) {
							int status = (Integer) obj[0];
							if (status == 0) {
								String xml = (String) obj[1];
								final String str = ServerResposeParseUtil.getAreaAndProvider(xml);
								if(!StringUtils.isNull(xml)){
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											String value = UmengEventUtil.getConfigParams(HuaweiLoginActivity.this, "areaAndProvider");
											LogManager.i("chechNumber", "value ="+value);
											LogManager.i("chechNumber", "str ="+str);
											// An empty config value skips the check, so no dialog
											// appears.
											if(!StringUtils.isNull(value)){
												if(value.indexOf(str) == -1){									
													HuaweiDialogFactory.getErrorInfo(HuaweiLoginActivity.this,"如果您的手机没有收到验证码，可能您的运营商暂不支持隐私短信业务，详情请咨询当地营业厅");													
												}
											}										
										}										
									});
									
								}
							}
						}	
					}					
				};				
				if(!StringUtils.isNull(phoneNumber)){
					HuaWeiNetServerImpl.getInstance().queryArea(phoneNumber,callBack);
				}
			}catch(Exception e){}
		}
	
	/**
	 * Created on first use and reused, so dimissDialog closes whatever progressDialog last opened.
	 */
	private LoadingUtil load = null;

	/**
	 * 进度条进程
	 */
	public void progressDialog(String tipsText) {
		if(load == null){
			load = new LoadingUtil(this);
		}
		load.loadingDialog(R.layout.huawei_loading, tipsText, null);
	}

	public void dimissDialog() {
		if (load != null) {
			load.dismissDialog();
		}
	}
	
	/**
	 * Handles the box login response; msg carries the encoded password in its bundle. Result "0"
	 * stores the MD5 of that password as the type-0 record for later offline checks. Otherwise a
	 * match with the camouflage password opens the camouflage folder, code 101000 flashes a
	 * wrong-password error, and any other code goes to exceptionRstCode with arg2 2.
	 */
	public void handleLogin(String xml,Message msg){
		// Reloaded here because the camouflage setting may have changed for the current MSISDN.
		queryCamouflage();
		String password2 = msg.getData().getString("password2");
		String resultCode = ServerResposeParseUtil.parseLoginPrivateBoxWithPwd(xml);
		Log.i("text","登录"+resultCode+xml);
		if(resultCode.equals("0")){
			//保存隐私短信账号密码到本地，供离线模式下验证使用
			password2 = MD5.md5ToHexString(password2);
			AccountManager.insertOrUpdateAccount(HwServiceUtil.msisdn, 0, password2);			
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					playloginSuccessAim();
				}							
			});	
		}else if(isOpenCamouflage &&  CamouflagePassword.equals(password2)){
			camouflageLogin = true;
			playloginSuccessAim();
		}else{
			// Integer.valueOf throws if the parsed result is not numeric.
			int code = Integer.valueOf(resultCode);
			if(code == 101000){
				tip.setVisibility(View.VISIBLE);
				tip.setText("密码错误，请重新输入");											
				tip.setTextColor(Color.RED);
				tip.requestLayout();
				showErrorPassword();
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						current_status = INPUT_PASSWORD;
		        		sb.setLength(0);
		        		showpassword();
					}
					
				}, 200);
			}else{
				Message msgs = new Message();
				msgs.arg1 = code;
				msgs.arg2 = 2;
				exceptionRstCode.sendMessage(msgs);
			}			
		}		
	}

	/**
	 * The response map must contain resultCode and pwdIsExist as numbers. pwdIsExist 1 leads to
	 * password entry and any other value to password creation. A non-zero resultCode goes to
	 * exceptionRstCode with arg2 0.
	 */
	public void handleCheckPassword(String xml){
		Map<String, String> map = ServerResposeParseUtil.parsequeryServicePwdResponse(xml);
		int resultCode = Integer.valueOf(map.get("resultCode"));
		int pwdIsExist = Integer.valueOf(map.get("pwdIsExist"));
		LogManager.i("text", "查询服务器密码"+pwdIsExist);
		if (resultCode == 0){
			if (pwdIsExist == 1){ //密码存在
				current_status = INPUT_PASSWORD;
        		sb.setLength(0);
				handler.sendEmptyMessage(INIT_PASSWORD);
				lock.setImageResource(R.drawable.huawei_lock2);
			}else{ //密码不存在
				current_status = INIT_PASSWORD;
				sb.setLength(0);
				handler.sendEmptyMessage(2);
			}
		} else{
			Message msg = new Message();
			msg.arg1 = resultCode;
			msg.arg2 = 0;
			exceptionRstCode.sendMessage(msg);
		}
	}

	/**
	 * On server success the MD5 of the encoded new password becomes the type-0 record, and the
	 * doors open only if the local write returns 0 or more. A failure code goes to
	 * exceptionRstCode with arg2 1.
	 */
	public void setPasswords(String erronInfo, String xml) {
		int resultCode = ServerResposeParseUtil.parseSetServicePwdResult(xml);
		if (resultCode == 0){
			Log.i("text", "初始化密码后");
			setPassword = MD5.md5ToHexString(setPassword);
			int res = AccountManager.insertOrUpdateAccount(HwServiceUtil.msisdn, 0, setPassword);
			if(res>=0){  //说明更新成功
				playloginSuccessAim();
			}
		}else{
			Message msg = new Message();
			msg.arg1 = resultCode;
			msg.arg2 = 1;
			exceptionRstCode.sendMessage(msg);
		}		
	}	
	
	
	/**
	 * Receives network callbacks for password setup (arg1 1), box login (2) and password check
	 * (4), with arg2 holding the transport result. It always closes the progress dialog first.
	 * Result 0 passes the response to the matching handler, -6 to -8 map to timeout or
	 * no-connection texts, and other results to a generic error; arg1 3 maps straight to the
	 * wrong-password text.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			int msg1 = msg.arg1;
			dimissDialog();
			String erronInfo = null;
			if(msg1 == 1 || msg1 == 2 || msg1 == 4){
				int result = msg.arg2;
				switch (result) {
				case -6:
					erronInfo = " 连接超时";
					break;
				case -7:
					erronInfo = "连接超时";
					break;
				case -8:
					erronInfo = " 无法连接网络";
					break;
					
				// msg.obj is only filled on success, and that is the only case where it is read.
				case 0:
					{
						String xml = msg.obj.toString();
						if(msg1 == 1){//设置密码
							setPasswords(erronInfo, xml);
						}else if(msg1 == 2){//登陆
							handleLogin(xml, msg);
						}else if(msg1 == 4){//检验密码
							handleCheckPassword(xml);
						}
					}
					break;
				default:
					erronInfo = "未知名错误";
					break;
				}
			}
			
			if(msg1 == 3){
				erronInfo = "密码错误";
			}			
			
			if(erronInfo != null){
				HuaweiDialogFactory.showNoOpen(HuaweiLoginActivity.this, erronInfo);
			}			
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Getters and setters let other screens mark a trip that should not relock on onStop.
	 */
	public boolean isToHuaweiPrivateDetailActivity() {
		return isToHuaweiPrivateDetailActivity;
	}

	public void setToHuaweiPrivateDetailActivity(
			boolean isToHuaweiPrivateDetailActivity) {
		this.isToHuaweiPrivateDetailActivity = isToHuaweiPrivateDetailActivity;
	}

	public boolean isToHuaweiSet() {
		return isToHuaweiSet;
	}

	public void setToHuaweiSet(boolean isToHuaweiSet) {
		this.isToHuaweiSet = isToHuaweiSet;
	}
	
	/**
	 * True only after playloginSuccessAim finishes, false again after back or safeQuit. It decides
	 * whether screen-off, onStop and the back key relock the box.
	 */
	boolean islogin = false;
	/**
	 * Hides the box's category menu when the screen pauses, checking each link in the chain for
	 * null because the menu may not exist yet.
	 */
	protected void onPause() {
		super.onPause();
		if(privateContactView != null && privateContactView.superSecretMenu != null  && privateContactView.superSecretMenu.classifyLayout != null){
			privateContactView.superSecretMenu.classifyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * While logged in, the back key first leaves edit mode in the box and otherwise relocks,
	 * consuming the key both times. Before login it falls through to default handling, which
	 * normally closes the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果界面是登陆界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(islogin){				
				if(privateContactView != null && privateContactView.isEditting){
					privateContactView.isEditting = false;
					privateContactView.changeBackDrawable();
				}					
				else{
					back();
				}
			}else{
				 return super.onKeyDown(keyCode, event);
			}
		}else{
			 return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}
	
	/**
	 * 上报登录与注册
	 */
	public void reportLoginAndRegister(String type){
		// Reports analytics events only in NetModel and only with a session number: pintype "1"
		// (code login) as hw_reg, "0" as hw_log.
		if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.NetModel){return;}
		
		if(!StringUtils.isNull(HwServiceUtil.msisdn)){
				if(type.equals("1")){
					DuoquMobclickAgent.onEvent(this, "hw_reg", HwServiceUtil.msisdn);
				}else if(type.equals("0")){
					DuoquMobclickAgent.onEvent(this, "hw_log", HwServiceUtil.msisdn);
				}
			
		}
	}
		/**
		 * Key under which the last time this list was viewed is stored; reflashTime reads it and
		 * updateHandler writes it after new messages arrive.
		 */
		private String ViewType = "private_box_list";//记录list的浏览记录
		public void setViewType(String viewType){
			ViewType = viewType;
		}
	
	
		/**
		 * Picks the delay before the next private message fetch from how long ago this view was
		 * last updated. No stored time gives 10 s and records now; up to 120,000 ms gives 10 s, up
		 * to 300,000 ms 20 s, and longer 60 s. For example, 200,000 ms ago gives 20 s.
		 */
		public void reflashTime(){
			String lastEnterTime = HuaweiFirstInManager.queryViewText(HwServiceUtil.msisdn, ViewType); //lasttime
			long refalseTime = 0;
			if(StringUtils.isNull(lastEnterTime)){
				refalseTime = 10 * 1000;									//10s
				LogManager.i("refresh private box", "##box = 10 s exec = " + ViewType);
				HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, System.currentTimeMillis() + "", ViewType);
			}else{
				if((System.currentTimeMillis() - Long.valueOf(lastEnterTime)) <= 120000L){					
					refalseTime = 10 * 1000;								//10s
					LogManager.i("refresh private box", "##box = 10 s exec = " + ViewType);
				}else if((System.currentTimeMillis() - Long.valueOf(lastEnterTime)) <= 300000L){
					refalseTime = 20 * 1000;			//20s
					LogManager.i("refresh private box", "##box = 20 s exec = " + ViewType);
				}else if((System.currentTimeMillis() - Long.valueOf(lastEnterTime)) > 300000L){
					refalseTime = 60 * 1000;			//60s
					LogManager.i("refresh private box", "##box = 60 s exec = " + ViewType);
				}
			}
			
			// Any pending fetch is cancelled first, so only one timer is waiting at a time.
			if(timer != null){
				timer.cancel();
				timer = null;
			}
			
			timer = new Timer();			
			timer.schedule(new GetTask(), refalseTime);			
		}
		
		
		/**
		 * Holds the pending fetch timer, replaced on each reflashTime and cancelled in onDestroy.
		 */
		public Timer timer = null;
		/**
		 * Runs once on the Timer thread and asks for the private messages of the current session
		 * through MTest.getPrivateSms.
		 */
		class GetTask extends TimerTask{
			@Override
			public void run() {
				MTest.getPrivateSms(HwServiceUtil.msisdn, HwServiceUtil.userid, 200, 1, 0);
				long l = System.currentTimeMillis();  
				Date da = new Date(l);  
				LogManager.i("private box", "getPrivateSms " + da );
			} 			
		}
		
		
}
