/*
 * Shows a dialog that asks the user to confirm or pick the home province of the number in
 * uiCallParty, then accepts or refuses the contact by that province. Construction inflates the
 * layout and finds the views. It starts an area lookup whose result reaches the view through
 * handler, and builds pages of province grids with dot indicators. Confirm calls the registered
 * confirm listener only when choosedProvince matches the enabled list held in value and
 * proviceList. A screen-off or CLOSE_ALL_DIALOG broadcast dismisses the dialog through
 * screenhandler; the receiver is registered at construction and onStart and unregistered in
 * onStop.
 */
package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.UmengEventUtil;

import com.xy.huaweimixin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuaweiAddContactRestraintDialog extends Dialog {
    
    
    /**
     * Holds one dot ImageView per province page; each dot's id is set to its page index so
     * onPageSelected can find it with findViewById.
     */
    private LinearLayout  appskin_img_point_layout;
    private Button cancel;
    private TextView change_text;
    private Button confirm;
    //屏幕关闭时关闭提示框
    Handler screenhandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            int type= msg.what;
            switch (type) {
            case 1:
                HuaweiAddContactRestraintDialog.this.dismiss();
                break;
            default:
                break;
            }
        }
        
    };
    
    /**
     * Receives the area-lookup result from the XyCallBack in initData; posting through this
     * Handler moves the view updates onto the dialog's thread, whatever thread runs the callback.
     */
    Handler handler = new Handler(){
        
        @Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 1:
			    make_sure_number_location.setText("请问"+uiCallParty+"是"+msg.obj+"[修改]的号码吗？");
				// The area string from the server becomes the current choice, so pressing confirm
				// now checks it against proviceList without the user touching the grid.
				choosedProvince =(String) msg.obj;
                make_sure_number_location.setText("请问"+uiCallParty+"是"+choosedProvince+"号码吗？");
                // Reveals the underlined change link that initData hid while no location was
                // known; tapping it opens the province pager.
                change_text.setText(Html.fromHtml("如不是，请<u>修改</u>。"));
                change_text.setVisibility(View.VISIBLE);
				break;
			}
		}
    };

	/**
	 * Set to the screen width in pixels by the constructor.
	 */
	int weight = 0;
	/**
	 * Raw config string from loadProvinceData; the literal "all" enables every province in the
	 * confirm check and skips building the pager.
	 */
	String value = "";
	/**
	 * Enabled province names split from value; confirm accepts when choosedProvince contains any
	 * of them as a substring.
	 */
	List<String> proviceList = new ArrayList<String>();
    private LinearLayout layout_view_pager;
    private LinearLayout huawei_layout_text;
    private Drawable drawOne;
    private Drawable drawTwo;
    private TextView make_sure_number_location;
    private TextView text_number_choose_province;
	/**
	 * Grid cells per pager page; loadProvinceData slices the province list into chunks of this
	 * size.
	 */
	private int maxCount = 16;//每页图标数量
	private ViewPager viewPager = null;
	/**
	 * One adapter per pager page, stored at the page index so notifyDataSetChanged(i) can refresh
	 * page i.
	 */
	public List<HuaweiAddContactRestrainAdapter> adapters = new ArrayList<HuaweiAddContactRestrainAdapter>();
	/**
	 * Empty string means no province chosen; confirm then shows the choose-province error and
	 * leaves the dialog open.
	 */
	public  String choosedProvince;
	private ScreenOffReceiver screenOffReceiver;

    /**
     * 选择号码归属省份的提示框
     * 
     * @param context
     * @param uiCallParty
     * @param superSecretView
     */
    public HuaweiAddContactRestraintDialog(Context context ,String uiCallParty,SuperSecretView superSecretView) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        Window window = getWindow();
        
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mm_trans));
        WindowManager.LayoutParams params = window.getAttributes();
        // A negative y offset lifts the dialog above centre by 5% of Constant.height; for a height
        // of 1920 that is 96 pixels.
        params.y = (int)(0-Constant.height*0.05);
        window.setAttributes(params);
        window.setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
		weight = screenWidth ;
        setCanceledOnTouchOutside(true);
        Log.i("HuaweiBaseDialog", "screenWidth:"+screenWidth+"screenHeight:"+screenHeight);
        this.context = context;
		this.uiCallParty = uiCallParty;
		this.superSecretView=superSecretView;
        // Must run after the fields above are set, because initUI, initData and loadProvinceData
        // read context and uiCallParty.
        initAfter();
 		//注册广播
 		 registerScreenOffReceiver();
         
       

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after onStop released the receiver, so a dialog shown again still closes on
        // screen off.
        registerScreenOffReceiver();
    }

    private void registerScreenOffReceiver() {
        if (screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver(screenhandler);
            // The same receiver instance is registered for both actions; a single
            // unregisterReceiver in onStop removes both registrations.
            context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            //监听取消其他提示框的广播
            context.registerReceiver(screenOffReceiver, new IntentFilter("CLOSE_ALL_DIALOG"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (screenOffReceiver != null) {
            // Nulling the field lets registerScreenOffReceiver create and register a fresh
            // receiver on the next onStart.
            context.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    /**
     * Both stay null until set; callBackConfirm and callBackCancle then do nothing.
     */
    private onExecConfirmListener myExecConfirmListener;
    private onExecCancleListener myExecCancleListener;

    //接口中的方法 ： 要去实现的功能
    public interface onExecConfirmListener {
        public void execSomething();
    }

    public interface onExecConfirmTwoListener {
        public void execSomething();
    }
    
    //接口中的方法 ： 要去实现的功能
    public interface onExecCancleListener {
        public void execCancleSomething();
    }

    public void setOnExecConfirmListener(onExecConfirmListener listerner) {
        this.myExecConfirmListener = listerner;
    }
    
    public void setonExecCancleListener(onExecCancleListener listerner) {
        this.myExecCancleListener = listerner;
    }

    //回调真正的方法
    public void callBackConfirm() {
        if (myExecConfirmListener != null) {
            myExecConfirmListener.execSomething();
        }
    }
    //回调取消的方法
    public void callBackCancle() {
        if (myExecCancleListener != null) {
            myExecCancleListener.execCancleSomething();
        }
    }

    public Context context;
	String uiCallParty;
	SuperSecretView superSecretView;
    public void initAfter() {

        // The layout must be set before initUI, since every findViewById there searches it;
        // initData needs those views, and initListener needs value and proviceList filled by
        // loadProvinceData.
        setContentView(R.layout.huawei_add_contact_restraint);
        initUI();
        initData();
        initListener();
        
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Ids are looked up by name through SkinResourceManager rather than R.id, so the active
        // skin supplies the resources.
        layout_view_pager = (LinearLayout)findViewById(SkinResourceManager.getIdentifier(context, "layout_view_pager", "id"));
        huawei_layout_text = (LinearLayout)findViewById(SkinResourceManager.getIdentifier(context, "huawei_layout_text", "id"));
        viewPager = (ViewPager)findViewById(SkinResourceManager.getIdentifier(context, "location_viewPager", "id"));
        appskin_img_point_layout =(LinearLayout)findViewById(SkinResourceManager.getIdentifier(context, "appskin_img_point_layout", "id"));
        confirm =  (Button)findViewById(SkinResourceManager.getIdentifier(context, "confirm", "id"));
        cancel = (Button)findViewById(SkinResourceManager.getIdentifier(context, "cancel", "id"));
        make_sure_number_location = (TextView)findViewById(SkinResourceManager.getIdentifier(context, "make_sure_number_location", "id"));
        text_number_choose_province = (TextView)findViewById(SkinResourceManager.getIdentifier(context, "text_number_choose_province", "id"));
        change_text =(TextView)findViewById(SkinResourceManager.getIdentifier(context, "change_text", "id"));
    }

    //高亮
    public void highlight() {
        // Only the first "[" and first "]" are used, and the closing bracket is included by the
        // end+1. For "a[bc]d", start is 1 and end becomes 5, so "[bc]" is coloured.
        String text = make_sure_number_location.getText().toString();
        if(text.indexOf("[")!=-1 && text.indexOf("]")!=-1){
        int start = text.indexOf("[");
        int end = text.indexOf("]");
        end = end+1;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        
        // The span size comes from the skin dimension "change_font" and is applied as absolute
        // pixels.
        int size = (int)SkinResourceManager.getDimension(MyApplication.getApplication(),"change_font");
        
        AbsoluteSizeSpan span_2 = new AbsoluteSizeSpan(size);
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span_2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        make_sure_number_location.setText(spannable);
        }
    }
    
    private void initListener() {
    	 change_text.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                	 // Switches from the confirmation text to the province pager and relabels the
                	 // buttons, since the user is now choosing rather than answering yes or no.
                	 layout_view_pager.setVisibility(View.VISIBLE);
                	 huawei_layout_text.setVisibility(View.GONE);
                     confirm.setText("确定");
                     cancel.setText("取消");
             }
         });
    	 //点击提示文字也可以回到滑动选择省份页面
    	 make_sure_number_location.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                	 layout_view_pager.setVisibility(View.VISIBLE);
                	 huawei_layout_text.setVisibility(View.GONE);
                     confirm.setText("确定");
                     cancel.setText("取消");
             }
         });
         confirm.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                 if (!StringUtils.isNull(choosedProvince)) {
                 	// Starts true when the config is "all"; otherwise it turns true only on a
                 	// substring match. With the default value "广西;", proviceList is ["广西"], so
                 	// "广西" passes and "广东" fails.
                 	boolean include = "all".equals(value);
                 	int size = proviceList.size();
                 	for(int i=0;i<size;i++){
                 		String str = proviceList.get(i);
                 		if (choosedProvince.indexOf(str) != -1) {
                 			include = true;
                 			break;
                 		}
                 	}
                 	if(include){
                 		callBackConfirm();
                     	dismiss();
                 	}else{
                 		// An unsupported province shows an error titled 添加失败 and closes the dialog
                 		// without calling the confirm listener.
                 		HuaweiDialogFactory.getErrorInfo(context, choosedProvince + "的隐私短信业务即将开通，敬请期待。")
     					.setTitle("添加失败");
                 		dismiss();
                 	}
                 }else {
                	   // With no province chosen the dialog stays open, so the user can still pick
                	   // one.
                	   HuaweiDialogFactory.getErrorInfo(context, "请选择" + uiCallParty + "的省份:");
                 }
             }
         });
         
         cancel.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
            	 // The cancel listener runs before dismiss, so it sees the dialog still showing.
            	 callBackCancle();
                 dismiss();
             }
         });
    }
    
    /**
     * 初始化数据
     */
	private void initData() {
		drawOne = SkinResourceManager.getDrawable(context,"appskin_cycle_one");
		drawTwo = SkinResourceManager.getDrawable(context,"appskin_cycle_two");
		
		
		XyCallBack callBack = new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				// Expects obj[0] to be an Integer status, 0 meaning success, and obj[1] the
				// response XML; ServerResposeParseUtil.getArea reduces it to the area name, and an
				// empty result is dropped.
				if (obj != null) {
					int status = (Integer) obj[0];
					if (status == 0) {
						String xml = (String) obj[1];
						xml = ServerResposeParseUtil.getArea(xml);
						if (!StringUtils.isNull(xml)) {
							Message msg = new Message();
							msg.obj = xml;
							msg.what = 1;
							handler.sendMessage(msg);
						}
					}
				}
			}
		};
		
		// Starts empty, so the else branch below sets the initial state; any known area arrives
		// later through handler.
		String locations = "";
		// The lookup is asynchronous; the prompt lines below run before its result arrives.
		HuaWeiNetServerImpl.getInstance().queryArea(uiCallParty, callBack);
         text_number_choose_province.setText("请选择" + uiCallParty + "的省份:");
         if(!StringUtils.isNull(locations)){
        	 LogManager.i("location","location[0] = "+locations);
        	 make_sure_number_location.setText("请问"+uiCallParty+"是"+locations+"号码吗？");
             change_text.setText(Html.fromHtml("如不是，请<u>修改</u>。"));
             change_text.setVisibility(View.VISIBLE);
             choosedProvince = locations;
         }else{
        	 // With no location known, the dialog asks the user to choose, clears choosedProvince
        	 // so confirm shows the choose-province error, and hides the change link.
        	 make_sure_number_location.setText("请选择"+uiCallParty+"的省份");
        	 choosedProvince = "";
        	 change_text.setVisibility(View.GONE);
         }
         //加载省份
         loadProvinceData();
    }

     private void loadProvinceData() {

    	// Reads the enabled-province list from the config parameter "mixin_area_on_v3" through
    	// UmengEventUtil, as a semicolon-separated string or "all".
    	value = UmengEventUtil.getConfigParams(context, "mixin_area_on_v3");

		if (StringUtils.isNull(value)) {
			value = "广西;";
		}
		// String.split drops trailing empty strings, so "广西;" yields one entry, not two.
		String[] strList = value.split(";");
		proviceList.addAll(Arrays.asList(strList));
        // The 34 names shown on the pager grids, whatever the config enables; a disabled name can
        // be picked but is refused on confirm.
        String allprovinces = "北京;天津;上海;重庆;广东;广西;河北;河南;云南;辽宁;黑龙江;湖南;安徽;山东;新疆;江苏;浙江;江西;湖北;甘肃;山西;内蒙古;陕西;吉林;福建;贵州;青海;西藏;四川;宁夏;海南;台湾;香港;澳门;";
         if (!value.equals("all")) {
             
             List<String> items =new ArrayList<String>();
             String[] str = allprovinces.split(";");
             
             items.addAll(Arrays.asList(str));
             int length=items.size();
             List<View> list=new ArrayList<View>();
             // With 34 names and 16 per page, this gives 34/16+1 = 3 pages.
             int maxPage=length/maxCount+1;//计算页数
             int leftMargin = Math.round(5 * Constant.density);
             // Clears old dots so repeat calls don't add extra indicators.
             appskin_img_point_layout.removeAllViews();
             
             for (int i = 0; i < maxPage; i++) {
            	 final ImageView cyclePointTemp = new ImageView(context);
 				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
 						LinearLayout.LayoutParams.WRAP_CONTENT);
 				params.leftMargin = leftMargin;
 				cyclePointTemp.setLayoutParams(params);
 				if (i == 0) {
 					// drawTwo marks the selected page and drawOne the others; page 0 is shown
 					// first.
 					cyclePointTemp.setImageDrawable(drawTwo);
 				}else{
 					cyclePointTemp.setImageDrawable(drawOne);
 				}
 				cyclePointTemp.setId(i);
 				appskin_img_point_layout.addView(cyclePointTemp);
 				
            	 HuaweiAddContactRestrainAdapter addContactRestrainAdapter ;
            	 // Pages with more than maxCount names left take a full slice; the last page takes
            	 // the remainder. For 34 names: page 0 gets 0–15, page 1 gets 16–31, page 2 gets
            	 // 32–33.
            	 if(items.subList(maxCount * i, length).size()>maxCount ){
            		//创建GridView 的适配器
            		 List<String> itemsTwo = new ArrayList<String>();
     				// The slice is copied into a new list so the adapter does not hold a view
     				// backed by items.
     				itemsTwo.addAll(items.subList(maxCount * i
     						, maxCount * (i + 1)));
     				addContactRestrainAdapter = new HuaweiAddContactRestrainAdapter(
     				    HuaweiAddContactRestraintDialog.this,itemsTwo,i);
            	 }else{
            		 List<String> itemsThree = new ArrayList<String>();
            		 itemsThree.addAll(items.subList(maxCount*i,length));
            		 addContactRestrainAdapter = new HuaweiAddContactRestrainAdapter(HuaweiAddContactRestraintDialog.this,itemsThree,i);
            	 }
                View view = SkinResourceManager.createViewFromResource(context,"province_gridview", null, false);
                GridView gridView = (GridView)view.findViewById(SkinResourceManager.getIdentifier(context, "province", "id"));
                gridView.setAdapter(addContactRestrainAdapter);
                // Adds at index i, matching the page position ViewPager reports to onPageSelected.
                adapters.add(i,addContactRestrainAdapter);
                list.add(view);
             }
             // A single page needs no indicator, so the dots are hidden but keep their space.
             if(appskin_img_point_layout.getChildCount()<2){
            	 appskin_img_point_layout.setVisibility(View.INVISIBLE);
			}else{
				appskin_img_point_layout.setVisibility(View.VISIBLE);
			}
             viewPager.setAdapter(new MyPageAdapter(list));
             viewPager.setOnPageChangeListener(new MyListener());
             
         }

     }
     
     public void notifyDataSetChanged(int i){
     		// Expects a page index below adapters.size(), as the pager adapter provides.
     		adapters.get(i).notifyDataSetChanged();
     	}
	class MyListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		}
		
		@Override
		public void onPageSelected(int index) {
			// Loops over every dot, highlighting the one whose id equals the selected index and
			// resetting the rest; for index 1 of 3 pages, dot 1 gets drawTwo and dots 0 and 2 get
			// drawOne.
			for (int i = 0; i <appskin_img_point_layout.getChildCount(); i++) {
				if (i == index) {
					((ImageView) appskin_img_point_layout.findViewById(index)).setImageDrawable(drawTwo);
				} else {
					((ImageView) appskin_img_point_layout.findViewById(i)).setImageDrawable(drawOne);
				}
			}
			/**
              * adapter刷新 
              */
			notifyDataSetChanged(index);
		}
	}

}
