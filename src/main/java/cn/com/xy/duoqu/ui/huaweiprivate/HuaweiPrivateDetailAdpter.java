/*
 * A list adapter that renders private messages as chat rows from a PrivateMessageStorage list,
 * which putPrivateMessageStorageList replaces. getView inflates the skin layout for new rows,
 * shows or hides the day divider, and picks the left or right bubble from msgFlag. It then fills
 * the time and text. The side methods point the ViewHolder's timeText and tvText at that side's
 * views, and showSmsContentViewGroup writes into them, so it must run after them. Bubble text
 * width is capped at 60% of Constant.width, but never below 180dp.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.PrivateMessageStorage;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.plugin.PluginUtil;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.ui.sms.ViewHolder;
import cn.com.xy.duoqu.util.DateUtil;
import cn.com.xy.duoqu.util.ImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuaweiPrivateDetailAdpter extends BaseAdapter {

	/**
	 * The adapter owns this list. putPrivateMessageStorageList copies into it rather than keeping
	 * the caller's list.
	 */
	private List<PrivateMessageStorage> coll = new ArrayList<PrivateMessageStorage>();
	HuaweiPrivateDetailActivity ctx;
	int  marginLeft  = 0;
	Context packageContext = null;
	int maxWidth=0;

	public HuaweiPrivateDetailAdpter(HuaweiPrivateDetailActivity context) {
		this.ctx = context;
		packageContext = MyApplication.getApplication().getApplicationContext();
		// This value is subtracted from the right content layout's left margin on newly inflated
		// rows only.
		marginLeft = PluginUtil.getDimen(context, "sms_item_marginleft");
		initMaxWidth();
	}


	public synchronized void putPrivateMessageStorageList(List<PrivateMessageStorage> mlist){
		coll.clear();
		// A null or empty argument leaves the list empty, so getCount returns 0.
		if (mlist != null && !mlist.isEmpty())
			coll.addAll(mlist);
	}
	private void initMaxWidth(){
		 // Example: a Constant.width of 720 gives 432 px. If 180dp converts to more, for instance
		 // 540 px at density 3, 540 is used instead.
		 maxWidth = Math.round(Constant.width * 0.6f);

		int defaultMaxWidth = ImageUtil.dip2px(packageContext, 180f);
		if (maxWidth < defaultMaxWidth) {
			maxWidth = defaultMaxWidth;
		}
	}

	@Override
	public int getCount() {
		return (coll != null && coll.size() > 0)? coll.size():0;
	}

	@Override
	public PrivateMessageStorage getItem(int position) {
		// A position past the end returns null instead of throwing.
		return position < coll.size()? coll.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			PrivateMessageStorage smsConversationDetail = coll.get(position);
		    // A fresh holder is built on every call and never stored on the view. Its fields are
		    // filled by the side methods below.
		    ViewHolder viewHolder =  new ViewHolder();
		    viewHolder.convertView = convertView;
		    if (convertView == null) {
		    	convertView = SkinResourceManager.createViewFromResource(ctx,
		    			"huawei_private_sms_detail_list_item", parent, false);
		    	viewHolder.convertView = convertView;
		    	RelativeLayout layout_content_right = (RelativeLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_content_right", "id"));
		    	RelativeLayout.LayoutParams lpLayout = (RelativeLayout.LayoutParams)layout_content_right.getLayoutParams();
		    	// The margin is adjusted only when a row is inflated. A recycled convertView
		    	// already carries the reduced margin, so it is not reduced twice.
		    	if (marginLeft > 0) {
					lpLayout.leftMargin -= marginLeft;
					lpLayout.setMargins(lpLayout.leftMargin, lpLayout.topMargin, lpLayout.rightMargin, lpLayout.bottomMargin);
					layout_content_right.setLayoutParams(lpLayout);
				}
		    }
		    convertView.setId(position);
		    //显示或隐藏日期相关布局
			showOrHideDateSpiltViewGoup(convertView,smsConversationDetail.isDayShow(),smsConversationDetail.getSms_time());
			viewHolder.layout_content_left = (LinearLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_content_left", "id"));
			viewHolder.layout_content_right = (RelativeLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_content_right", "id"));
			RelativeLayout linerContentLayoutLeft = (RelativeLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "liner_content_left", "id"));
			RelativeLayout linerContentLayoutRight = (RelativeLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "liner_content_right", "id"));
			// A trimmed flag of "1" selects the left layout, and any other value selects the
			// right. A null flag throws and falls into the catch below.
			if(smsConversationDetail.getMsgFlag().trim().equals("1")){
				    linerContentLayoutLeft.setVisibility(View.VISIBLE);
   	    			linerContentLayoutRight.setVisibility(View.GONE);
				   	showLeftSmsViewGoup(convertView,smsConversationDetail,viewHolder);
			}else{
				    linerContentLayoutLeft.setVisibility(View.GONE);
				    linerContentLayoutRight.setVisibility(View.VISIBLE);
				    showRightSmsViewGoup(convertView,smsConversationDetail,viewHolder,position);
			}
   	    	// Must run after the side method, because it writes into the timeText and tvText that
   	    	// the side method just assigned.
   	    	showSmsContentViewGroup(convertView,smsConversationDetail,viewHolder,position);
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.e("test15", "会话bug" + e.getMessage());
		}
		return convertView;
	}

	public void showSmsContentViewGroup(View convertView,PrivateMessageStorage smsConversationDetail,ViewHolder viewHolder,final int position){

		// The time label uses DateUtil.CHINAHH, while the day divider uses CHINADAYONLY.
		Date date = new Date(smsConversationDetail.getSms_time());
		String time = DateUtil.CHINAHH.format(date);
	    viewHolder.timeText.setText(time);
		viewHolder.tvText.setVisibility(View.VISIBLE);
		viewHolder.timeText.setVisibility(View.VISIBLE);
 		 String content = smsConversationDetail.getSubject();

		viewHolder.tvText.setText(content);
	}
	public void showOrHideDateSpiltViewGoup(View convertView,boolean showDay,long dateTime){
		if(convertView != null){
	    	LinearLayout layout_day =  (LinearLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "liner_sms_date_day", "id"));
	    	// The divider is shown only when the message's isDayShow is true. Otherwise the whole
	    	// day layout is hidden.
	    	if(!showDay){
	    		layout_day.setVisibility(View.GONE);
	    	}else{
	    		layout_day.setVisibility(View.VISIBLE);
	    		TextView dayText = (TextView)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "sms_date_day", "id"));
	    		LinearLayout layout = (LinearLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_divder", "id"));
	    		LinearLayout layout1 = (LinearLayout)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_sms_date_time", "id"));
		    	Date date = new Date(dateTime);
		    	String timeDay=DateUtil.CHINADAYONLY.format(date);
		    	dayText.setText(timeDay);
		    	LogManager.d("test15", "timeDay: "+timeDay);
	    		}
	    	}

	}
	/**短信右边的布局*/
	public void showRightSmsViewGoup(View convertView,PrivateMessageStorage smsConversationDetail,ViewHolder viewHolder,final int position){
			// Binds the holder to the views whose ids end in "_right" and applies the shared
			// maxWidth cap.
			viewHolder.timeText = (TextView)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "sms_date_time_right", "id"));
			viewHolder.tvText = (TextView)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "messagedetail_row_text_right", "id"));
			viewHolder.tvText.setMaxWidth(maxWidth);

		    float f = viewHolder.layout_content_right.getWidth() -60;
		    // Clears the click listener on the opposite container. The long-click listener returns
		    // false, so long presses are not consumed.
		    viewHolder.layout_content_left.setOnClickListener(null);
		    viewHolder.layout_content_right.setOnLongClickListener(new View.OnLongClickListener() {
		    	@Override
				public boolean onLongClick(View arg0) {
                return false;
				}
			});


	}
	public void showLeftSmsViewGoup(View convertView,PrivateMessageStorage smsConversationDetail,ViewHolder viewHolder){
			viewHolder.timeText = (TextView)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "sms_date_time_left", "id"));
			viewHolder.tvText = (TextView)convertView.findViewById(SkinResourceManager.getIdentifier(ctx, "messagedetail_row_text_left", "id"));
			viewHolder.tvText.setMaxWidth(maxWidth);
			// Mirrors the right-side method: it clears the opposite container's click listener and
			// adds a long-click listener that returns false.
			viewHolder.layout_content_right.setOnClickListener(null);
		    viewHolder.layout_content_left.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
			return false;
			}
		});
	}
}
