/*
 * Shows an unsubscribe confirmation popup and, on confirmation, sends the unsubscribe request and
 * clears local data. initAfter builds the views, loads the product for product_key, fills in the
 * warning text and registers a screen-off receiver. The confirm button only gets unOrderListner
 * while the checkbox is ticked. The network callback either returns a message, which
 * callBackHandler shows in an error dialog on the main thread, or returns nothing, in which case
 * local records are cleared and the popup finishes with result -1. Screen-off, onStop, the cancel
 * button and a tap on the outer layout all close the popup.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.LoadingUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.BaseActivity;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退订弹窗
 */
public class HuaweiUnOrderPopActivity extends BaseActivity {
	
	private Button huawei_btn_cancel;
	
	private TextView huawei_dialog_content;
	private TextView huawei_head_title;
	private Button huawei_btn_confim;
	private RelativeLayout huawei_dialog_un_subtription_main;
	private LinearLayout huawei_content;

	private CheckBox unOrder_check;
	private ImageView icon_erron;
	
	/** 等待对话框 **/
	private ProgressDialog proDialog;
	private int product_key;
	private ScreenOffReceiver screenOffReceiver;
	/**
	 * ScreenOffReceiver posts here; only what == 1 closes the popup, and other values are ignored.
	 */
	Handler screenhandler = new Handler() {  
		public void handleMessage(Message msg) {   
			int arg = msg.what;
			switch(arg) {
				case 1: 
					finish();
					
					break;
			  }
			 
		  }
	};
	
	
	/**
	 * Ids sent with the request; initData adds exactly one, the product found for product_key.
	 */
	private List<String> product_idList = new ArrayList<String>();
	// 加载进度框类
	private LoadingUtil load = null;

	/** 退订选择是否同意 **/
	private boolean isCheck = false;

	/**
	 * Kept as a field so onStop and onDestroy can dismiss an error dialog that is still open.
	 */
	HuaweiBaseDialog dialog = null;
	
	/**
	 * Set on the callback's thread before callBackHandler is posted, then read inside the handler.
	 */
	String callbackStr = null;
	private Handler callBackHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			/** 取消等待 */
			dimissDialog();
			super.handleMessage(msg);
			LogManager.i("result", "unStriptionCallbackStr = "+callbackStr);
			try {
				if(!StringUtils.isNull(callbackStr.trim())) {
					Activity activity = HuaweiUnOrderPopActivity.this;
					// Walks up to the outermost parent activity so the error dialog is built on
					// the root activity when this one is embedded in another.
					while(activity.getParent() != null){
						activity = activity.getParent();
					}
					
					
					dialog = HuaweiDialogFactory.getErrorInfo(activity, callbackStr);
					LogManager.i("result", "comingngngng");
					// Cancelling the error dialog also closes the popup.
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface contextDialog) {
							contextDialog.dismiss();
							finish();
						}
					});
					dialog.setDialogTitle("错误");
					dialog.show();
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	
	
	/** 退订监听 **/
	final View.OnClickListener unOrderListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showWaitDialog("正在退订中。。。");
			LogManager.i("result", "开始退订");
			// The callback treats exactly one non-empty argument as an error message; any other
			// shape, such as no arguments, counts as success.
			HuaWeiNetServerImpl.getInstance().requestSubstription(false, HwServiceUtil.userid, HwServiceUtil.msisdn, product_idList,product_key, new XyCallBack() {
				// 是否退定成功
				@Override
				public void execute(Object... obj) {
					if (obj.length == 1 && !StringUtils.isNull(obj[0] + "")) {
						callbackStr = obj[0] + "";
						// The code OFFLINECODE is replaced by the offline-mode message before it is
						// shown.
						if(callbackStr.equals(String.valueOf(IHuaWeiServer.OFFLINECODE))) {
							callbackStr = "离线模式下，不能退订";
						}
						// The message number -1 is not read by the handler; only the callbackStr
						// set just above is used.
						callBackHandler.sendEmptyMessage(-1);
					} else {
						// Success path: clears the private account records for keys -1 and 0,
						// deletes order record 1, and stamps the current time under "1_unorder".
						// It then sets result -1, which equals Activity.RESULT_OK, and closes.
						AccountManager.clearPrivateAccount(HwServiceUtil.msisdn, -1);
						AccountManager.clearPrivateAccount(HwServiceUtil.msisdn, 0);
						ServOrderationManager.deleteServOder(HwServiceUtil.msisdn, 1);
						HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, System.currentTimeMillis()+"", "1_unorder");
						dimissDialog();
						setResult(-1);
						finish();
					}
				}
			});
		}

	};

	/** 点击界面关闭 **/
	private View.OnClickListener finishOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public String getLayoutName() {
		return "huawei_dialog_un_substription";
	}

	@Override
	public void initAfter() {
		super.initAfter(); 
		initUI();
		initData();
		initListener(); 
		// Registered last; onDestroy unregisters the same receiver instance.
		registerReceiver();
	}

	public void registerReceiver(){
		screenOffReceiver = new ScreenOffReceiver(screenhandler);
    	registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	@Override
	protected void onDestroy() {
		dimissDialog();
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
	}
	@Override
	protected void onStop() {
		dimissDialog();
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onStop();
		LogManager.d("test12", "HuaweiOrderPopActivity onStop ");
		// Leaving the foreground closes the popup, so it is never resumed.
		finish();
	}

	/** 初始化UI **/
	private void initUI() {
		icon_erron = (ImageView) this.findViewById(SkinResourceManager.getIdentifier(this, "icon_erron", "id"));
		unOrder_check = (CheckBox) this.findViewById(SkinResourceManager.getIdentifier(this, "unOrder_check", "id"));
		huawei_dialog_content = (TextView)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_dialog_content", "id"));
		
		huawei_btn_confim = (Button)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_btn_confim", "id"));
		huawei_btn_cancel = (Button)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_btn_cancel", "id"));
		
		huawei_dialog_un_subtription_main = (RelativeLayout)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_dialog_un_subtription_main", "id"));
		huawei_content = (LinearLayout)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_content", "id"));
		huawei_head_title = (TextView)this.findViewById(SkinResourceManager.getIdentifier(this, "huawei_head_title", "id"));
		

	}

	/** 初始化事件 **/
	private void initListener() {
		// The button's text colour and listener follow the checkbox; grey with a null listener
		// leaves the confirm button inert.
		unOrder_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isCheck = isChecked;
				if (isChecked) {
					huawei_btn_confim.setTextColor(Color.BLACK);
					huawei_btn_confim.setOnClickListener(unOrderListner);
				} else {
					huawei_btn_confim.setTextColor(Color.GRAY);
					huawei_btn_confim.setOnClickListener(null);
				}

			}
		});
		// The empty listener makes the content panel clickable, so taps inside it are consumed and
		// do not reach the outer layout's finishOnClick.
		huawei_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		huawei_btn_cancel.setOnClickListener(finishOnClick);
		huawei_dialog_un_subtription_main.setOnClickListener(finishOnClick);
	}

	/** 设置初始化数据 **/
	private void initData() {
		getIntent();

		/** 不显示错误图标 **/
		icon_erron.setVisibility(View.GONE);

		// product_key 1 selects text[1], the warning about deleting private contacts and messages,
		// and the product looked up just below.
		product_key = 1;
		String st="请问您是否要退订";
		// Indexed by product_key; index 0 is empty, and indexes 2 to 8 ask about other services.
		String[] text = {"","退订此服务将彻底删除您所有的私密联系人和隐私短信,请您在退订前确认其中没有重要内容!",st+"短信转移服务?",st+"短信送达提醒服务?",st+"自动回复服务?",
						 st+"短信签名服务?",st+"短信防火墙服务?",st+"短信云收藏服务?",st+"短信收条服务?"};
		ServProduct servProduct = ServProductManager.getProductIdByProductKey(HwServiceUtil.msisdn, product_key);
		product_idList.add(servProduct.getpID());
		huawei_head_title.setText("退订");
		huawei_dialog_content.setText(text[product_key]);
		unOrder_check.setVisibility(View.VISIBLE);

		// Matches the button to the checkbox's starting state from the layout before any user
		// change.
		isCheck = unOrder_check.isChecked();
		if (isCheck) {
			huawei_btn_confim.setTextColor(Color.BLACK);
			huawei_btn_confim.setOnClickListener(unOrderListner);
		} else {
			huawei_btn_confim.setTextColor(Color.GRAY);
			huawei_btn_confim.setOnClickListener(null);
		}

	}

	/** 等待对话框 **/
	public void showWaitDialog(String text) {
		proDialog = new ProgressDialog(this);
		proDialog.setMessage(text);
		proDialog.setIndeterminate(true);
		// Back can dismiss this dialog, but no cancel listener is set, so the request keeps
		// running.
		proDialog.setCancelable(true);
		proDialog.show();
	}

	/**
	 * Called from the handler, the success path, onStop and onDestroy; the null check covers the
	 * case where no wait dialog was ever shown.
	 */
	public void dimissDialog() {
		if (proDialog != null) {
			proDialog.dismiss();
		}
	}

	
}
