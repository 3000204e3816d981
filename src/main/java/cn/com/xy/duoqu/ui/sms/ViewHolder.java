/*
 * Bundles references to the views of one message item (time, body, left and right layouts, MMS
 * parts, resend, delete and forward buttons, status text, dual-SIM operator) and only stores them,
 * with no behaviour of its own.
 */
package cn.com.xy.duoqu.ui.sms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only timeText, tvText, the two content layouts and convertView are public; every other field is
 * visible only inside this package.
 */
public class ViewHolder {
	/**
	 * 短信时间
	 */
	public TextView timeText;
	/**
	 * 短信内容
	 */
	public TextView tvText;
	/**
	 * 右侧显示
	 */
	public RelativeLayout layout_content_right;
	/**
	 * 左侧显示
	 */
	public LinearLayout layout_content_left;
	/**
	 * 彩信标题
	 */
	TextView mmsTextTitle;
	/**
	 * 彩信大小
	 */
	TextView mmsSize;
	/**
	 * 带图片的彩信
	 */
	ImageView mmsImage;
	/**
	 * 重发按钮
	 */
	ImageView btnResend;
	/**
	 * 彩信
	 */
	LinearLayout mmsContent;
	/**
	 * 错误提示
	 */
	TextView viewError;
	/**
	 * 待发送
	 */
	TextView waitToSend;
	/**
	 * 彩信没下载消息的提示
	 */
	TextView mmsExp;
	ImageView btnSetTime;
	//左侧删除
	ImageView btnLeftDelete;
	//左侧转发
	ImageView btnLeftForward;
	//右侧删除
	ImageView btnRightDelete;
	//右侧侧转发
	ImageView btnRightForward;
	//短信item界面
	public View convertView;
	//短信发送失败提示
	TextView sms_deliver_status_text;
	//按钮列表
	LinearLayout detail_pop_tips_button;
	//下载附件
	TextView mms_down_atachment;
	
	/**
	 * 双卡详情主布局
	 */
	LinearLayout double_sim_show_operation;
	/**
	 * 运营商标志
	 */
	ImageView sign_sim_operation_img;
	/**
	 * 运营商名称
	 */
	TextView text_sim_operation_name;
	
}
