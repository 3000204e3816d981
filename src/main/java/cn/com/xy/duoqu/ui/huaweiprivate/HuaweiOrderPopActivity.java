/*
 * A popup that shows one subscription product, with its title, image, description and monthly fee,
 * and one button that either orders the product or unsubscribes from it, depending on the
 * "hasOrder" extra. initAfter runs its steps in a fixed order: views are looked up first, then
 * setData reads the intent extras and loads servProduct, then initListener picks the button mode
 * from hasOrder, then the fee text is built from servProduct. Unsubscribing starts
 * HuaweiUnOrderPopActivity for a result, and ordering calls HuaweiLoginActivity.instance.order().
 * Each action is refused within 60 seconds of the last stored timestamp under product_key plus
 * "_order" or "_unorder". A screen-off broadcast, passed through screenhandler, closes the popup.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.BaseActivity;
import cn.com.xy.duoqu.util.StringUtils;

public class HuaweiOrderPopActivity extends BaseActivity{

	private RelativeLayout huawei_layout_subscription_main;
	private LinearLayout huawei_layout_subscription_view;
	private TextView huawei_pop_title;
	private ImageView huawei_imgview_simple;
	private TextView huawei_subscription_detail;//业务描述和订购关系
	private Button huawei_button_order;
	private ImageView huawei_imgview_cancel; //取消图标
	
	private Intent intent;
	private ServProduct servProduct;
	private ScreenOffReceiver screenOffReceiver;
	
	private String serviceDetail;

	/**
	 * Given to the ScreenOffReceiver in registerReceiver. A message with what 1 calls back() on
	 * the login activity if one exists and then closes this popup; any other code is ignored.
	 */
	Handler screenhandler = new Handler() {
		public void handleMessage(Message msg) {
			int arg = msg.what;
			switch (arg) {
			case 1:	
				if(HuaweiLoginActivity.instance != null){
					HuaweiLoginActivity.instance.back();
				}
				HuaweiOrderPopActivity.this.finish(); 
			break;

			default:
			break;
			}
		}
	};
	
	private String popTitle=null;
	private Drawable popDrawable=null;
	private String product_desc=null;
	private String fee=null;
	private boolean hasOrder=false;
	/**
	 * Used when the intent has no "product_key" extra. It selects the ServProduct row and forms
	 * the prefix of both throttle timestamp keys.
	 */
	private int product_key=1;
	
	private int accout_type;
	/**
	 * onActivityResult acts only when this request code comes back with RESULT_OK.
	 */
	private int unSubRquestCode=1;
	private String str=null;
	
	@Override
	public String getLayoutName() {
		return "huawei_subscription_pop";
	}

	@Override
	public void initAfter() {
		initUI();
		setData();
		initListener();
		setSimpleViewAndSubDetail();
		registerReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogManager.d("test12", "HuaweiOrderPopActivity onResume ");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
	}
	@Override
	protected void onStop() {
		super.onStop();
		LogManager.d("test12", "HuaweiOrderPopActivity onStop ");
	}

	public void registerReceiver(){
		screenOffReceiver = new ScreenOffReceiver(screenhandler);
		registerReceiver(screenOffReceiver,
				new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	@Override
	protected  void onActivityResult(int requestCode, int resultCode,
								  Intent data)
	{
		// A confirmed unsubscribe closes this popup and also closes the HuaweiSet and
		// HuaweiLoginActivity instances when they exist.
		if(resultCode==Activity.RESULT_OK&&requestCode==unSubRquestCode){
			LogManager.d("test12", "HuaweiOrderPopActivity onActivityResult ");
			finish(); 
			if(HuaweiSet.instance != null){
				HuaweiSet.instance.finish();
			}
			if(HuaweiLoginActivity.instance != null){
				HuaweiLoginActivity.instance.finish();
			}
			
		}
	}
	
	private void initUI(){
		// Ids are resolved by name through SkinResourceManager. The order button's id name is
		// "huawei_button_subscription", not the field name.
		huawei_layout_subscription_main=( RelativeLayout) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_layout_subscription_main", "id"));
		huawei_layout_subscription_view=( LinearLayout) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_layout_subscription_view", "id"));
		huawei_pop_title = (TextView) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_pop_title", "id"));
		huawei_imgview_simple = (ImageView) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_imgview_simple", "id"));
		huawei_subscription_detail = (TextView) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_subscription_detail", "id"));
		huawei_button_order = (Button) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_button_subscription", "id"));
		huawei_imgview_cancel = (ImageView) findViewById(SkinResourceManager.getIdentifier(HuaweiOrderPopActivity.this, "huawei_imgview_cancel", "id"));
	}
	
	/**
	 * Passes product_key so that the unsubscribe popup works on the same product. Its result comes
	 * back through onActivityResult under unSubRquestCode.
	 */
	public void Unsubstription(){
		Intent intent = new Intent();
		intent.setClass(HuaweiOrderPopActivity.this,HuaweiUnOrderPopActivity.class);
		intent.putExtra("product_key", product_key);
	    startActivityForResult(intent, unSubRquestCode);
	}
	
	private void initListener(){
		// hasOrder is set in setData, so setData must run before this method or the button always
		// starts in order mode.
		if(hasOrder){
			huawei_button_order.setBackgroundDrawable
			(SkinResourceManager.getDrawable(HuaweiOrderPopActivity.this, "huawei_img_button_has_order"));
			huawei_button_order.setTextColor(Color.parseColor("#a0a0a0"));
			huawei_button_order.setText("退订");
			huawei_button_order.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View unorder) {
					// orderTime stays 0 when nothing is stored or parsing throws, so the 60-second
					// check below passes.
					long orderTime= 0;
					try{
						String orderTimeStr = HuaweiFirstInManager.queryViewText(HwServiceUtil.msisdn, product_key + "_order");
						if(!StringUtils.isNull(orderTimeStr)){
							orderTime = Long.valueOf(orderTimeStr);
						}
					}catch(Exception e){
						e.printStackTrace();						
					}
					LogManager.i("result", "currentTime11 = " + System.currentTimeMillis());
					LogManager.i("result", "orderTime = " +orderTime );
					// Example: a stored order time of 1,000,000 ms and a click at 1,030,000 gives
					// 30,000, which is below 60,000, so the toast shows. A click at 1,060,000
					// gives exactly 60,000 and proceeds.
					if(System.currentTimeMillis() - orderTime >= 60 * 1000){
						LogManager.i("result", "Unsubstription");
					Unsubstription();
					}else{
						Toast.makeText(HuaweiOrderPopActivity.this, "业务退订不能频繁操作，请稍后重试。", Toast.LENGTH_LONG).show();
					}
				}
			});
			
		}else{
			huawei_button_order.setText("订购");
			huawei_button_order.setBackgroundDrawable
			(SkinResourceManager.getDrawable(HuaweiOrderPopActivity.this, "huawei_img_button_order"));
			huawei_button_order.setTextColor(Color.parseColor("#ffffff"));
			huawei_button_order.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View order) {
					// Ordering is attempted only when a login activity instance exists. finish()
					// below runs in every case, including after the throttle toast.
					if(HuaweiLoginActivity.instance != null){
					long unorderTime= 0;
					try{
						String unorderTimeStr = HuaweiFirstInManager.queryViewText(HwServiceUtil.msisdn, product_key + "_unorder");
						if(!StringUtils.isNull(unorderTimeStr)){
							unorderTime = Long.valueOf(unorderTimeStr);
						}
					}catch(Exception e){
						e.printStackTrace();						
					}
					LogManager.i("result", "currentTime22 = " + System.currentTimeMillis());
					LogManager.i("result", "unorderTime = " +unorderTime );
					if(System.currentTimeMillis() - unorderTime >= 60 * 1000){
						LogManager.i("result", "substription");
					HuaweiLoginActivity.instance.order();
					}else{
						Toast.makeText(HuaweiOrderPopActivity.this, "业务订购不能频繁操作，请稍后重试。", Toast.LENGTH_LONG).show();
					}
					}
					finish();
				}
			});
		}
		
		// Taps on the outer layout or on the cancel icon dismiss the popup.
		huawei_layout_subscription_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		huawei_imgview_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View imgcancel) {
				finish();	
			}
		});
		
		// The empty listener makes the inner panel clickable, so taps inside it are consumed by
		// the panel and do not reach the outer layout's dismiss handler.
		huawei_layout_subscription_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View layout) {
				
			}
		});
	}
	
	private void setData(){
		intent=getIntent();
		// Each extra is read only when present, so product_key 1, hasOrder false and accout_type 0
		// remain otherwise.
		if(intent.hasExtra("product_key")){
			product_key=intent.getIntExtra("product_key",1);
		}
		if(intent.hasExtra("hasOrder")){
			hasOrder=intent.getBooleanExtra("hasOrder",false);
		}		
		LogManager.i("hasOrder","hasOrder="+hasOrder);			
		if(intent.hasExtra("accout_type")){
			accout_type = intent.getExtras().getInt("accout_type");
		}
		/**根据productkey查productId*/
		servProduct=ServProductManager.getProductIdByProductKey(HwServiceUtil.msisdn,product_key);
		LogManager.i("setData", "servProduct ="+servProduct);
		huawei_pop_title.setText(popTitle);
	}
	
	private void setSimpleViewAndSubDetail(){
						popTitle="超级隐私短信";
						huawei_pop_title.setText("超级隐私短信");
						popDrawable=SkinResourceManager.getDrawable(HuaweiOrderPopActivity.this, "huawei_img_simple_private_box");
						popDrawable=SkinResourceManager.getDrawable(HuaweiOrderPopActivity.this, "huawei_img_simple_private_box");
						serviceDetail=SkinResourceManager.getString(HuaweiOrderPopActivity.this, "huawei_detail_private_box_long");		
						// The product fee is divided by 100. Example: 500 becomes 5.0 and
						// "5.0元/月", while 0 becomes "0.0元/月", which the check below replaces with
						// "免费". This requires servProduct to have been loaded in setData.
						fee=String.valueOf((Float.valueOf(servProduct.getProductFee())/100.0))+"元/月";
						if(fee.equals("0元/月")||fee.equals("0.0元/月")){
							fee="免费";
						}
						// In local mode only the description is shown. Otherwise the fee line is
						// appended and colored by setColorString.
						if(HuaWeiNetServerImpl.Mode==IHuaWeiServer.Localmodel){
							huawei_subscription_detail.setText(serviceDetail);	
						}else{
						product_desc =  serviceDetail+(getFee(fee));
					    huawei_subscription_detail.setText(setColorString(product_desc,fee));
						}
						huawei_imgview_simple.setImageDrawable(popDrawable);
				    	intent.putExtra("product_key",product_key);
				    	intent.putExtra("huawei_title",popTitle);
	}
			
  /**
   * Example: "免费" yields "\n资费标准 ：免费". Because the result ends with the fee itself, setColorString
   * can find the fee by its length.
   */
  private String getFee(String fee){
	  StringBuffer theFee=new StringBuffer();
	  theFee.append("\n资费标准 ：").append(fee);
	  return theFee.toString();
  }
 
	/**
	 * Colors the last mm.length() characters #ffd200 and everything before them #ffffff, assuming
	 * ss ends with mm. Example: ss of length 40 and mm "免费" give white for 0–38 and yellow for
	 * 38–40.
	 */
	private SpannableString setColorString(String ss,String mm){
		SpannableString spannableString=new SpannableString(ss);
		int strLength=ss.length();
		int feeLength=mm.length();
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,strLength-feeLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd200")), strLength-feeLength,strLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
