/*
 * Holds the views of one chooser row and acts as a Runnable that asks its bound CallLogData to
 * fill them. execute binds a row and posts this holder on a Handler created on first use, dropping
 * any run still pending, so only the latest binding fills the views. The clear methods blank the
 * texts, restore the skinned number colour and unbind the row.
 */
package cn.com.xy.duoqu.model.sms;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.xy.duoqu.model.contacts.CallLogData;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.IViewHolder;
import cn.com.xy.duoqu.ui.MyApplication;

public class ChoseViewHolder extends IViewHolder implements Runnable {
	public TextView txt_name ;
	public TextView txt_number;
	public ImageView img_check;
	public ImageView img_split_line;
	
	public CallLogData callLog = null;
	public int pos = -1;
	Handler handler = null;
	public ChoseViewHolder() {
	}
	
	@Override
	public void clearData() {
	}
	
	/**
	 * The flag is not read; the body matches clearChoseData.
	 */
	public void clearData(boolean isFastDail) {
		txt_name.setText("");
		txt_number.setText("");
		txt_number.setVisibility(View.VISIBLE);
		int color_phone_number = SkinResourceManager.getColor2(MyApplication.getApplication(), "color_phone_number");
		txt_number.setTextColor(color_phone_number);
		callLog = null;
	}
	
	public void clearChoseData() {
		
		txt_name.setText("");
		txt_number.setText("");
		txt_number.setVisibility(View.VISIBLE);
		int color_phone_number = SkinResourceManager.getColor2(MyApplication.getApplication(), "color_phone_number");
		txt_number.setTextColor(color_phone_number);
		callLog = null;
	}
	
	
	
	
	/**
	 * The Handler binds to the looper of the thread making the first call.
	 */
	public Handler getHandler(){
		if(handler==null)
			handler = new Handler();
		return handler;
	}
	
	
	@Override
	public void run() {
		
		// A clear method may have unbound the row before this posted run fires; then nothing is
		// filled.
		if(callLog!=null)
			callLog.setViewHolderInfo(this);
	}


	public void execute(CallLogData callLog) {
		this.callLog = callLog;
		// Removing first means a holder rebound twice before the queue runs fills once, with the
		// second row.
		getHandler().removeCallbacks(this);
		getHandler().post(this);
	}
	
	
	@Override
	public void setData(Contact temp, boolean reloadPhoto) {
		
		
	}

	public void clear() {
		clearChoseData();
		// The check drawable is looked up by name in the current skin.
		int contact_none_check2 = SkinResourceManager.getIdentifier2(MyApplication.getApplication(), "contact_none_check2", "drawable");
		img_check.setImageResource(contact_none_check2);
	}
	public void changCheck(boolean isSendcard) {
		if(isSendcard){
			img_check.setVisibility(View.VISIBLE);
		}else{
			img_check.setVisibility(View.GONE);
		}
		
	}
	
	
	
}
