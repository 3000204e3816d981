/*
 * Shows one private-message conversation for the logged-in user. It loads the stored messages for
 * one counterpart number and lists them with a date header wherever the calendar day changes. The
 * user can send a new message or long-press one to delete it. initAfter runs initData, which loads
 * the data and finds the list, header and input views, then initListener and registerReceiver;
 * that order matters because the listeners need those views. A send goes through
 * HuaWeiNetServerImpl; on a success code the text is stored with addMessage, shown at once, and
 * reloaded from the database 3000 ms later through handler. Screen-off and sync-finished
 * broadcasts, plus static isStop flags shared with HuaweiLoginActivity, close or refresh this
 * screen.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiPrivateSmsManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfoManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateMessageStorage;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.db.sim.SimInfo;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.NickName;
import cn.com.xy.duoqu.model.contacts.Organization;
import cn.com.xy.duoqu.receiver.SYNFinishReceiver;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.BaseActivity;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.ui.dialog.BaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.ui.set.SimOperationChooseAdapter;
import cn.com.xy.duoqu.util.MySmsManager;
import cn.com.xy.duoqu.util.SmsUtil;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.XyUtil;

import com.xy.huaweimixin.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuaweiPrivateDetailActivity extends BaseActivity{
	/**
	 * Set to the running screen in initAfter, so other code can reach it statically.
	 */
	public static HuaweiPrivateDetailActivity instance = null;
	/**
	 * True between onStop and the next onResume; isAllstop combines it with
	 * HuaweiLoginActivity.isStop.
	 */
	public static boolean isStop = false;
	@Override
	public String getLayoutName() {
		// Skin layout name for this screen.
		return "huawei_private_sms_detail_list";
	}
	@Override
	public void initAfter() {
		instance = this;
		// initData must come first: initListener uses talkView and send, which initData finds, and
		// registerReceiver's handlers read phone and the list it fills.
		initData();
		initListener();
		registerReceiver();
	}
	
	/**
	 * Waits 3000 ms, reloads the conversation for phone from the database, recomputes day headers,
	 * then sends message 1 so handler pushes the new list into the adapter. handler is created
	 * with the activity, so the Runnable and the adapter update run on the main thread.
	 */
	private void refreshUI() {
		handler.postDelayed(new Runnable() {
			public void run() {
				privateConversationDetailList= HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid,phone);
				initDateShow();
				handler.sendEmptyMessage(1);
			}
		}, 3000);
	}
	@Override
    protected void onResume(){
        super.onResume();  
        isStop = false;
    } 
    @Override
    protected void onStop(){
        super.onStop();
        isStop = true;
        // When this screen and the login screen are both stopped, both close: this one finishes
        // and the login screen is told to go back.
        if(isAllstop()){
        	finish();
        	if(HuaweiLoginActivity.instance != null){
        		HuaweiLoginActivity.instance.back();
        	}
        }
    }
    
    public static boolean isAllstop(){
    	// True only when the login screen and this screen are both currently stopped.
    	return HuaweiLoginActivity.isStop && isStop;
    }
	public void  setSkinDrawable(){
		
	}
	private ScreenOffReceiver screenOffReceiver;
	private SYNFinishReceiver synFinishReceiver;
	public void registerReceiver(){
		
		// 注册广播接收 停留在详情页面的时候直接回到 登录界面
		screenOffReceiver = new ScreenOffReceiver(screenhandler);
		// ScreenOffReceiver reports to screenhandler, where what 1 closes the login screen and
		// this one.
		registerReceiver(screenOffReceiver, new IntentFilter(
				"android.intent.action.SCREEN_OFF"));
		
		// 监听同步结束广播
		synFinishReceiver = new SYNFinishReceiver(updateHandler);
		// updateHandler expects the broadcast Intent as msg.obj and acts only on status 4 with a
		// positive size.
		registerReceiver(synFinishReceiver, new IntentFilter("SYNFinish_ACTION"));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are created in registerReceiver; the null checks cover a destroy that
		// happens before that ran.
		if (screenOffReceiver != null) {
			unregisterReceiver(screenOffReceiver);
		}
		if (synFinishReceiver != null) {
			unregisterReceiver(synFinishReceiver);
		}
	}
	
	Handler screenhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int arg = msg.what;
			// Only what 1 is handled: the login screen is sent back first, then this screen
			// finishes; any other value is ignored.
			switch (arg) {
			// 收到了screenOff的消息
				case 1:
					if(HuaweiLoginActivity.instance != null){
						HuaweiLoginActivity.instance.back();
					}
					finish();
					break;
				default:
					break;
			}
		}
	};
	// 同步结束以后 进行处理
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogManager.i("result", "updateHandler");
			if (msg != null) {
				// msg.obj must be the sync Intent; it is not type-checked before the cast.
				Intent intent = (Intent)msg.obj;
				if (intent.hasExtra("status")) {
					if (intent.getExtras().getInt("status") == 4){
						int count = intent.getExtras().getInt("size");
						if(count>0){
							// A refresh is scheduled only when the sync left unread messages for
							// this counterpart. The first-in record for the user's msisdn is then
							// stamped with the current time in milliseconds as a string.
							boolean isHave = HuaweiPrivateSmsManager.queryIsHaveUnReadPrivateMessages(HwServiceUtil.userid,phone);
							Log.i("HuaweiPrivateBoxDetailActivity","##hasNew"+isHave);
							if(isHave){
								HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, System.currentTimeMillis()+"",phone);
								refreshUI();
							}
						}
						
					}
				}
			}
		}
	};
	protected ListView talkView = null;
	/**
	 * Set to false in initContact and passed to setNickName; it picks which header variant is
	 * used.
	 */
	private boolean withOrganization = false;
	private PrivateContact privateContact;
	private String name;
    /**
     * Display form of the counterpart number from getUiCallParty, used for the header text and the
     * stored-contact lookup.
     */
    String phoneNumber;
    private boolean inSim = false;
	private RelativeLayout liner_name_with_organization;
	private RelativeLayout liner_name_no_organization;
	private TextView sms_name_no_organization;
	private TextView sms_phoneNumber_no_organization;
	private TextView sms_name_with_organization;
	private TextView sms_phoneNumber_with_organization;
	private TextView position_name;
	private TextView company_name;
	private TextView nickName;
	private ImageView img_headicon;
	private RelativeLayout sms_head;
	private LinearLayout company_name_layout;
	private LinearLayout position_name_layout;
	private FrameLayout detailLayout = null;
	private RelativeLayout imagelayout;
	private ImageView smsBottomBg = null;
	private HuaweiPrivateDetailAdpter smsDetailAdapter = null;
	/**
	 * Messages of this conversation in list order. Reloads replace it wholesale,
	 * addSmsConversationItem appends to it and the delete path removes from it; each change is
	 * pushed into smsDetailAdapter.
	 */
	private List<PrivateMessageStorage> privateConversationDetailList = new ArrayList<PrivateMessageStorage>();
	/**
	 * Counterpart number used for queries, sending and stored rows; its form depends on the server
	 * mode chosen in initData.
	 */
	String phone =null;
	private PrivateContactInfo contact= null;
	private RelativeLayout layout_contact_message;
	public void initData(){
		Intent intent = getIntent();
		if(intent != null){
			if(intent.hasExtra("privateContact")){
				privateContact = (PrivateContact) intent.getSerializableExtra("privateContact");
				// Outside local mode the call party is normalised with getHuaweiWith86; in local
				// mode it is used as is.
				if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
					phone = StringUtils.getHuaweiWith86(privateContact.getCallParty());
				}else{
					phone = privateContact.getCallParty();
				}
				phoneNumber = privateContact.getUiCallParty();
			}
		}
		String no86 = StringUtils.getHuaweiPhoneNumberNo86(privateContact.getCallParty());
		// The conversation is marked read before it is loaded. The unread flag is keyed by the
		// number returned by getHuaweiPhoneNumberNo86, not by phone.
		HuaweiPrivateSmsManager.updatePrivateMessagesUnRead(HwServiceUtil.userid, no86,"0");
		// Loads only when a number is known; otherwise the empty list from the field initializer
		// is shown.
		if(!StringUtils.isNull(phone)){
			privateConversationDetailList = HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid,phone);
			initDateShow();
		}
		talkView = (ListView) findViewById(SkinResourceManager.getIdentifier(this, "sms_detail_list", "id"));
		// The spacer footer is added before setAdapter, which older ListView versions require.
		talkView .addFooterView(getFootView());
		smsDetailAdapter = new HuaweiPrivateDetailAdpter(this);
		smsDetailAdapter.putPrivateMessageStorageList(privateConversationDetailList);
		talkView.setAdapter(smsDetailAdapter);
		smsDetailAdapter.notifyDataSetChanged();
		//页面初始化时跳到当前界面底部
		if(privateConversationDetailList != null && privateConversationDetailList.size()>0){
			talkView.setSelection(privateConversationDetailList.size()-1);
		}	
		
		 layout_contact_message = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this,"layout_contact_message", "id"));
		 liner_name_no_organization = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this,"liner_name_no_organization", "id"));
		 liner_name_with_organization = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this,"liner_name_with_organization", "id"));
		 sms_name_no_organization = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"sms_name_no_organization", "id"));
		 sms_name_with_organization = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"sms_name_with_organization", "id"));
		 sms_phoneNumber_no_organization = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"sms_phoneNumber_no_organization", "id"));
		 sms_phoneNumber_with_organization = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"sms_phoneNumber_with_organization", "id"));
		 nickName = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"sms_nickname_no_organization", "id"));
		 position_name = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"position_name", "id"));
		 company_name = (TextView) findViewById(SkinResourceManager.getIdentifier(this,"company_name", "id"));
		 company_name_layout = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this,"company_name_layout", "id"));
		 position_name_layout = (LinearLayout) findViewById(SkinResourceManager.getIdentifier(this,"position_name_layout", "id"));
		 sms_head = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this,"head", "id"));
		 img_headicon = (ImageView) findViewById(SkinResourceManager.getIdentifier(this,("photo"), "id"));
		 
		 
		if(layout_contact_message != null){
			android.view.ViewGroup.LayoutParams lps = layout_contact_message.getLayoutParams();
			// Pushes the contact panel down by the skin dimension sms_detail_tophead_height, but
			// only when its params are RelativeLayout params.
			if(lps != null && (lps instanceof RelativeLayout.LayoutParams)){
				((RelativeLayout.LayoutParams) lps).topMargin = 
						(int)SkinResourceManager.getDimension(this,"sms_detail_tophead_height");
				layout_contact_message.setLayoutParams(lps);
			}
		}
		 
		detailLayout = (FrameLayout) findViewById(SkinResourceManager.getIdentifier(this,"sms_detail_layout", "id"));
		imagelayout = (RelativeLayout) findViewById(SkinResourceManager.getIdentifier(this,"imagelayout", "id"));
		
		send = (Button) findViewById(SkinResourceManager.getIdentifier(this, "send_sms", "id"));
		edit_sms = (EditText) findViewById(SkinResourceManager.getIdentifier(this, "edit_sms", "id"));
		// Must run after the header views above are found, since initContact writes to them.
		initContact();
	}
	/**
	 * Returns a wrapper holding one blank view whose height is the skin dimension
	 * sms_buttom_height; chidView keeps a reference to that spacer.
	 */
	public ViewGroup getFootView(){
		LinearLayout view = new LinearLayout(this);
		chidView = new View(this);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.height = (int) SkinResourceManager.getDimension(this,"sms_buttom_height");
		chidView.setLayoutParams(lParams);
		view.addView(chidView);
		return view;
	}
	/**
	 * Marks which messages begin a new calendar day. The first row always shows its date, and each
	 * later row shows it only when its day, month or year differs from the row before. Example: 3
	 * May 10:00, 3 May 18:00, 4 May 08:00 give true, false, true. Only neighbours are compared, so
	 * headers follow list order, and the Date getters use the device time zone.
	 */
	private void initDateShow(){
		//按天划分，显示时间
		if(privateConversationDetailList != null && !privateConversationDetailList.isEmpty()){
			Date day = null;
			int smsSize = privateConversationDetailList.size();
			for(int i=0; i<smsSize; i++){
				PrivateMessageStorage smsInfo = privateConversationDetailList.get(i);
				Date smsInfoDay = new Date(smsInfo.getSms_time());
				if( i==0 ){
					smsInfo.setDayShow(true);
				}else if( day.getDate() == smsInfoDay.getDate() &&
						day.getMonth() == smsInfoDay.getMonth() &&
						day.getYear() == smsInfoDay.getYear() ){
					smsInfo.setDayShow(false);
				}else{
					smsInfo.setDayShow(true);
				}
				day = smsInfoDay;
			}
		}
	}
	/**
	 * Reads the stored private contact for the user's msisdn and display number, and takes the
	 * name from the intent's contact. It then shows the no-organization header and fills it in
	 * this order: colours, name and number, default photo, nickname.
	 */
	private void initContact() {
		// contact may be null; setNameAndPhoneNumber and setNickName both check it.
		contact = PrivateContactInfoManager.getPrivateContact(HwServiceUtil.msisdn, phoneNumber);
		if(privateContact != null){
			name	 = privateContact.getContactName();
		}
		liner_name_with_organization.setVisibility(View.GONE);
		liner_name_no_organization.setVisibility(View.VISIBLE);
		withOrganization= false;
		setColorContact(sms_name_no_organization,sms_phoneNumber_no_organization);
		setNameAndPhoneNumber(sms_name_no_organization,sms_phoneNumber_no_organization);
		setImages();
		setNickName(withOrganization);
	}
	
	private void setColorContact(TextView sms_name,TextView phoneNumberText){
		int textColor = SkinResourceManager.getColor(this,"color_sms_title");
		// Falls back to white when the skin gives 0 or -1. -1 is 0xFFFFFFFF, which already equals
		// Color.WHITE, so only 0 changes the result.
		if(textColor == 0 || textColor == -1){
			textColor = Color.WHITE;
		}
		sms_name.setTextColor(textColor);
		phoneNumberText.setTextColor(textColor);
		// The nickname line shares the title colour.
		nickName.setTextColor(textColor);
	}
	//根据name判定显示联系人还是显示号码
		private void setNameAndPhoneNumber(TextView sms_name,TextView phoneNumberText){
			// Priority: the intent's contact name with the number on the second line; otherwise
			// the number alone with the second line hidden. Example: name null and phoneNumber set
			// puts the number in the title and makes the second line GONE.
			if(!StringUtils.isNull(name)){
				sms_name.setText(name);//联系人
				phoneNumberText.setText(phoneNumber);//号码
				phoneNumberText.setVisibility(View.VISIBLE);
			}else if(!StringUtils.isNull(phoneNumber)){
				sms_name.setText(phoneNumber);//号码
				phoneNumberText.setText(null);//空
				phoneNumberText.setVisibility(View.GONE);
			}else{
				// Reached only when StringUtils.isNull holds for both name and phoneNumber; only
				// then is the stored contact's name consulted.
				if(contact != null){
					String name = contact.getContact_name();
					if(!StringUtils.isNull(name)){
						sms_name.setText(name);//联系人
						phoneNumberText.setText(phoneNumber);//号码
						phoneNumberText.setVisibility(View.VISIBLE);
					}else{
						sms_name.setText(phoneNumber);//号码
						phoneNumberText.setText(null);//空
						phoneNumberText.setVisibility(View.GONE);
					}
				}else{
					sms_name.setText(phoneNumber);//号码
					phoneNumberText.setText(null);//空
					phoneNumberText.setVisibility(View.GONE);
				}
			}
					
		}
		private void setOrganization(Organization organization){
		String companyName ="";
		String positionName ="";
		companyName =organization.getCompany();
		positionName = organization.getTitle();
			company_name.setText(companyName);
			position_name.setText(positionName);
			
			if(!StringUtils.isNull(companyName) && !StringUtils.isNull(positionName)){
				company_name_layout.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "bg_company_detail_two"));
				position_name_layout.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "bg_position_detail_two"));
				company_name_layout.setVisibility(View.VISIBLE);
				position_name_layout.setVisibility(View.VISIBLE);
				nickName.setVisibility(View.GONE);
			}else if(!StringUtils.isNull(companyName) && StringUtils.isNull(positionName)){
				company_name_layout.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "bg_company_detail_one"));
				company_name_layout.setVisibility(View.VISIBLE);
				position_name_layout.setVisibility(View.GONE);
				nickName.setVisibility(View.GONE);
			}else if(StringUtils.isNull(companyName) && !StringUtils.isNull(positionName)){
				position_name_layout.setBackgroundDrawable(SkinResourceManager.getDrawable(this, "bg_position_detail_one"));
				company_name_layout.setVisibility(View.GONE);
				position_name_layout.setVisibility(View.VISIBLE);
				nickName.setVisibility(View.GONE);
			}else{
				company_name_layout.setVisibility(View.GONE);
				position_name_layout.setVisibility(View.GONE);
			}

		
	}

	
	private void setNickName(boolean withOrganization){
		if(withOrganization){
			// With an organization shown, the nickname line is hidden.
			nickName.setVisibility(View.GONE);
		}else {
		
			if(contact != null){
				// 昵称列表未加载
				List<NickName> nickNames = null;
				if(nickNames != null && nickNames.size()>0){
					String nickNameStr = nickNames.get(0).getName();
					if(!StringUtils.isNull(nickNameStr)){
						this.nickName.setText("("+nickNameStr+")");
					}else{
						this.nickName.setVisibility(View.GONE);
					}
				}
			}else{
				// Without a stored contact there is no nickname to show, so the line is hidden.
				this.nickName.setVisibility(View.GONE);
			}
			
		}
		
	}
	private void setImages(){
		// The header photo is always the shared default bitmap from Constant.
		img_headicon.setImageBitmap(Constant.DEFAULTPHOTO_BITMAP_HW);
	
	 }
	private Button send = null;
	private EditText edit_sms = null;
	View chidView = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean tag;
		// Back reports RESULT_OK to the caller, finishes and consumes the key; other keys get the
		// default handling.
		if(keyCode  == KeyEvent.KEYCODE_BACK ){
			setResult(RESULT_OK);
			finish();
			tag = true;
		}else{
			tag = super.onKeyDown(keyCode, event);			
		}
		return tag;
	}
	// 显示发送按钮数据的处理
	private void sendMessage() {
		// 判断是否为双卡
		if (MySmsManager.doubleSimType == -1) {
			sendIt();
		} else {
			if (!StringUtils.isNull(edit_sms.getText().toString())) {
				String temp = Constant.getSmsSim(this);
				int simIndex = Integer.parseInt(temp);
				if (simIndex == 2) {
					whenHasTwoSims();
				} else {
					Constant.simChoose = simIndex;
					sendIt();
				}
			}
		}
	}
	ArrayList<SimInfo> result = new ArrayList<SimInfo>();
	String[] twoSims = new String[0];
	int[] sims_colors = new int[0];
	SimOperationChooseAdapter simOperationChooseAdapter;
	//显示Dialog
	private void whenHasTwoSims() {
         if( result.size()==2 ){
 			twoSims = new String[] { result.get(0).getDisplayName(),
					result.get(1).getDisplayName() };
			sims_colors = new int[] {
					XyUtil.chooseSimImage(result.get(0).getColor()),
					XyUtil.chooseSimImage(result.get(1).getColor()) };
			
			simOperationChooseAdapter = new SimOperationChooseAdapter(twoSims,
					sims_colors, this);

			final BaseDialog baseDialog = new BaseDialog(this);
			baseDialog.setTitle("选择");
			final ListView listView = new ListView(this);
			
			baseDialog.addContentView(listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Constant.simChoose = position;
					sendIt();
					baseDialog.dismiss();
				}
			});
			listView.setCacheColorHint(Color.WHITE);
			listView.setDivider(getResources().getDrawable(
					R.drawable.dialog_driver));
			listView.setAdapter(simOperationChooseAdapter);
			baseDialog.show();
         }else{
        	 sendIt();
         }
	}

	private void sendIt(){
		sendSMS(edit_sms.getText().toString());
	}
	
	private boolean sendSMS(String sendMsg){
		if(!StringUtils.isNull(sendMsg)){
			SmsUtil.sendPrivateMessage(this, phone, sendMsg);
			addMessage();
		}
		return true;
	}
	
	/**
	 * Stores the text currently in edit_sms as a local row, clears the input, appends the row at
	 * once, and reloads from the database 3000 ms later. It reads edit_sms before clearing it,
	 * which is why sendHttpMessage puts the sent text back into the field before calling it.
	 */
	private void addMessage(){
		PrivateMessageStorage conversationDetail = HuaweiPrivateSmsManager.insertPrivateSms("-1",
				"9", HwServiceUtil.userid, HwServiceUtil.msisdn, phone, System.currentTimeMillis()+"", 
				System.currentTimeMillis()+"", "", "", "", "", "",
				edit_sms.getText().toString(),"","", "", "","","","",
				System.currentTimeMillis(), -1);
		edit_sms.setText("");
		// insertPrivateSms can return null; the row then appears only after the delayed reload.
		if(conversationDetail!=null){
			addSmsConversationItem(conversationDetail);
		}
		// Same delayed reload as refreshUI, replacing the list that addSmsConversationItem just
		// appended to.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				privateConversationDetailList= HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid,phone);
				initDateShow();
				handler.sendEmptyMessage(1);
			}
		}, 3000);
	}
	
	/**
	 * Created with the activity, so it runs on the main thread. Every message, whatever its what,
	 * pushes the current list into the adapter and redraws.
	 */
	Handler handler =  new Handler(){
		public void handleMessage(Message msg) {
			smsDetailAdapter.putPrivateMessageStorageList(privateConversationDetailList);
			smsDetailAdapter.notifyDataSetChanged();
		};
	};
    /**
     * 
     * 方法说明：根据 发送短信息的线程处理完毕以后 向列表中加入一行短信息
     * @param conversationDetail
     */
	private synchronized void addSmsConversationItem(PrivateMessageStorage conversationDetail) {
		// index is -1 for an empty list, which takes the else branch, so a first row always shows
		// its date.
		int index = privateConversationDetailList.size() - 1;
		// 检测日期是否要显示
		if( index >= 0 ){
			PrivateMessageStorage smsConversationDetail = 
					privateConversationDetailList.get(index);
			Date date1 = new Date(smsConversationDetail.getSms_time());
			Date date2 = new Date(conversationDetail.getSms_time());
			LogManager.d("test15", "date1: " + date1.getDate() + " date2: " + date2.getDate());
			LogManager.d("test15", "month1: " + date1.getMonth() + " month2: " + date2.getMonth());
			LogManager.d("test15", "year1: " + date1.getYear() + " year2: " + date2.getYear());
			// Same day rule as initDateShow applied to one appended row. Example: last row 3 May
			// 23:59 and new row 4 May 00:01 differ in getDate, so the new row shows its date.
			if( date1.getDate() == date2.getDate() &&
					date1.getMonth() == date2.getMonth() &&
					date1.getYear() == date2.getYear() ){
				LogManager.d("test15", "date1: " + date1.getDay() + " date2: " + date2.getDay() + " false");
				conversationDetail.setDayShow(false);
			}else{
				LogManager.d("test15", "date1: " + date1.getDay() + " date2: " + date2.getDay() + " true");
				conversationDetail.setDayShow(true);
			}
		}else{
			conversationDetail.setDayShow(true);
		}
		privateConversationDetailList.add(conversationDetail);
		smsDetailAdapter.putPrivateMessageStorageList(privateConversationDetailList);
		smsDetailAdapter.notifyDataSetChanged();
		// Scrolls to the new last message after the adapter has the list.
		talkView.setSelection(privateConversationDetailList.size() - 1);
	}
	/**
	 * Created lazily by initContextMenu; the menu's dismiss listener sets all four back to null.
	 */
	private List<String> contextMenuItem;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private BaseDialog contextMenu;
	/**
	 * Message picked by the last long-press; MenuClickListener hands it to showDelWarnDialog.
	 */
	PrivateMessageStorage privateSmsInfo; 
	public void initListener(){
		talkView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions at or past the list size are the footer spacer, so a long-press there
				// does nothing.
				if (privateConversationDetailList.size() > position) {
					// initContextMenu must run before the fields below are used, because a
					// previous dismiss nulled them.
					initContextMenu();
					privateSmsInfo = privateConversationDetailList.get(position);
					contextMenuItem.clear();
					contextMenuItem.add("删除");
					adapter.notifyDataSetChanged();
					contextMenu.show();
				}
				// Returns false, so the long-press is reported as not consumed.
				return false;
			}

		});
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断当前的联网状态,如果是离线状态，不进行发送
				if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
					HuaweiDialogFactory.getErrorInfo(HuaweiPrivateDetailActivity.this, "离线模式，不能发送");
				}else{
					boolean ifUserService = StatusDetailSoapManager.queryStatus(HwServiceUtil.msisdn, 1);
					if(ifUserService){//密信服务已经开启
						if (!isSending) {
							String content = edit_sms.getText().toString();
							// Empty text or an unknown counterpart number sends nothing and shows
							// no message.
							if (!StringUtils.isNull(content)
									&& !StringUtils.isNull(phone)) {
								sendHttpMessage();
							}
						} else {
							Toast.makeText(HuaweiPrivateDetailActivity.this,
									"正在发送请稍候", 1).show(); 
						}
					}else{
						HuaweiDialogFactory.getErrorInfo(HuaweiPrivateDetailActivity.this, "密信服务暂时不可用，请开启后再尝试发送");
					}
				}
				
			}
		});
	}
	/**
	 * Set just before the submit request and cleared in its callback; the send button checks it to
	 * refuse a second send while one is pending.
	 */
	boolean isSending = false;
	public void sendHttpMessage() {
		// The text is captured before the request, so edits made while waiting do not change what
		// is stored.
		final String sentText = edit_sms.getText().toString();
		XyCallBack xyCallBack = new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				if (obj != null) {
					isSending = false;
					// obj[0] is the transport flag: 0 means a response body is in obj[1],
					// OFFLINECODE means offline, and any other value is a failure. View work in
					// each branch is posted with runOnUiThread so it runs on the main thread.
					int flag = (Integer) obj[0];
					if (flag == 0) {
						String requestResult = (String) obj[1];

						LogManager.d("result", "sendHttpMessage respose ="
								+ requestResult);
						int code = ServerResposeParseUtil
								.parseSubmitMsgResult(requestResult);
						// Only parse result 0 counts as accepted; the sent text is put back into
						// edit_sms because addMessage reads it and then clears it.
						if (code == 0) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									edit_sms.setText(sentText);
									addMessage();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(
											HuaweiPrivateDetailActivity.this,
											"发送失败！", 1).show();
								}
							});
						}

					} else if (IHuaWeiServer.OFFLINECODE == flag) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(HuaweiPrivateDetailActivity.this,
										"离线模式下不可以发送密信！", 1).show();
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(HuaweiPrivateDetailActivity.this,
										"发送失败！", 1).show();
							}
						});
					}
				}
			}
		};
		isSending = true;
		// The sender is HwServiceUtil.msisdn with the literal "86" prepended, while phone is
		// passed in the form chosen in initData.
		HuaWeiNetServerImpl.getInstance().requestSubmitMsg(
				("86"+ HwServiceUtil.msisdn), 
				phone,sentText, xyCallBack);
	}


	/**
	 * Builds the long-press dialog only when none exists and reuses it while it lives. Dismissing
	 * clears the list and adapter and nulls all four fields, so the next long-press builds a fresh
	 * menu.
	 */
	public void initContextMenu() {
		if (contextMenu == null) {
			contextMenu = new BaseDialog(this);
			contextMenu.setLayout(R.layout.base_dialog_menu);
			contextMenu.setTitle("选项");
			// The list view and adapter are built on the application context, not the activity.
			listView = new ListView(MyApplication.getApplication());
			listView.setCacheColorHint(Color.WHITE);
			listView.setDivider(getResources().getDrawable(
					R.drawable.dialog_driver));
			contextMenuItem = new ArrayList<String>();
			adapter = new ArrayAdapter<String>(MyApplication.getApplication(),
					R.layout.dialog_list_item, contextMenuItem);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new MenuClickListener());
			contextMenu.addContentView(listView);

			contextMenu
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							contextMenuItem.clear();
							contextMenuItem = null;
							adapter.clear();
							adapter = null;
							listView = null;
							contextMenu = null;
						}
					});
		}
	}
	/**
	 * Matches the tapped row by its text; only the delete entry acts, and in offline mode it shows
	 * an error instead of asking. The menu is dismissed after every tap.
	 */
	class MenuClickListener implements android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView tv = (TextView) view;
			if (tv.getText().toString().equals("删除")) {
				if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
					HuaweiDialogFactory.getErrorInfo(HuaweiPrivateDetailActivity.this, "离线模式，不能删除");
				}else{
					showDelWarnDialog(privateSmsInfo);
				}
			}

			contextMenu.dismiss();
		}
	}
	/**
	 * Asks for confirmation, then deletes the given message. Rows whose msgID is "-1" are removed
	 * from the database and list directly; other rows are first deleted on the server and removed
	 * locally only when the response parses as success.
	 */
	public void showDelWarnDialog(
			final PrivateMessageStorage privateSmsInfo) {
		final HuaweiBaseDialog baseDialog = new HuaweiBaseDialog(this);
		baseDialog.setTitle("提示");
		TextView desSendCard = new TextView(this);
		desSendCard.setText("\n确定删除吗？\n");
		desSendCard.setTextColor(Color.BLACK);
		desSendCard.setTextSize(16);
		baseDialog.addContentView(desSendCard);
		baseDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
			@Override
			public void execSomething() {
				XyCallBack xyCallBack = new XyCallBack() {
					@Override
					public void execute(Object... obj) {
						if(obj!=null){
							int flag = (Integer)obj[0];
							if(flag == 0){
								String requestResult = (String) obj[1];
								// A false parse or a nonzero flag leaves the row in place and
								// shows a failure toast.
								boolean bool = ServerResposeParseUtil.parseDelPrivateSmsResult(requestResult);
								//删除数据
								if(bool){
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											// Order: database row, then the in-memory list, then
											// the adapter, so the view matches storage.
											HuaweiPrivateSmsManager.delPrivateSms(privateSmsInfo.getId());
											privateConversationDetailList.remove(privateSmsInfo);
											smsDetailAdapter.putPrivateMessageStorageList(privateConversationDetailList);
											smsDetailAdapter.notifyDataSetChanged();
											
										}
										
									});
									
								}else{
									runOnUiThread(new Runnable(){
										@Override
										public void run() {
											Toast.makeText(HuaweiPrivateDetailActivity.this,"删除密信消息失败！",1).show();
										}
									});
								}
							
							}else{
								runOnUiThread(new Runnable(){
									@Override
									public void run() {
										Toast.makeText(HuaweiPrivateDetailActivity.this,"删除密信消息失败！",1).show();
									}
								});
							}
						}
					}
				};
				
				// isNull is tested before equals, so a null msgID takes the server path instead of
				// throwing.
				if(!StringUtils.isNull(privateSmsInfo.getMsgID())&&privateSmsInfo.getMsgID().equals("-1")){
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							HuaweiPrivateSmsManager.delPrivateSms(privateSmsInfo.getId());
							privateConversationDetailList.remove(privateSmsInfo);
							smsDetailAdapter.putPrivateMessageStorageList(privateConversationDetailList);
							smsDetailAdapter.notifyDataSetChanged();
							
						}
						
					});
					
				}else{
					List<String> MsgIDList = new ArrayList<String>();
					MsgIDList.add(""+privateSmsInfo.getMsgID());
					// Sends a one-item id list with a new session id and a new transaction id on
					// each call.
					HuaWeiNetServerImpl.getInstance().delPrivateSms(HwServiceUtil.msisdn, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", MsgIDList, 0, true, xyCallBack);
				}
				// The confirmation dialog closes as soon as the delete is issued, before any
				// server answer arrives.
				baseDialog.dismiss();
			}
		});

		baseDialog.show();
	}
	
}
