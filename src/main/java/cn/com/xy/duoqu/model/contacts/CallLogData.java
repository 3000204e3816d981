/*
 * Holds one call-log row and resolves its contact name and id from the phone number through
 * ContactUitls.searchNameByNumber, caching the found Contact in tempContact. setPhoneInfo does the
 * first lookup on a pool thread and then fills the bound ChoseViewHolder through a Handler; later
 * calls fill the holder at once. setViewHolderInfo does the same lookup on the calling thread. The
 * holder's callLog field is compared with this row, so a holder rebound to another row in the
 * meantime is left alone.
 */
package cn.com.xy.duoqu.model.contacts;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.sms.ChoseViewHolder;
import cn.com.xy.duoqu.util.ContactUitls;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

/**
 * Rows sort newest first: compareTo puts a larger lastDate earlier. Equal dates return 0.
 */
public class CallLogData implements Comparable<CallLogData>{

	private String phoneNumber=null;
	private String userName = null;
	public String contactid=null;
	/**
	 * Set before the first lookup starts and never reset here, so a lookup runs at most once per
	 * setPhoneInfo or setViewHolderInfo path.
	 */
	boolean isloaded=false;
	public long lastDate=0;
	public int callType = -1;
	private long duration;
	private boolean isSelect = false;
	Contact tempContact = null;
	
	/**
	 * Searches again on every call while a number is set; with no match it returns whatever
	 * contactid already held, possibly null.
	 */
	public String getContactid() {
		if(!StringUtils.isNull(phoneNumber)){
			tempContact = ContactUitls.searchNameByNumber(phoneNumber);
			
			if(tempContact!=null){
				contactid=tempContact.getId();
			}
		}
		return contactid;
	}
	public void setContactid(String contactid) {
		this.contactid = contactid;
	}

	
	public long getLastDate() {
		return lastDate;
	}
	public void setLastDate(long lastDate) {
		this.lastDate = lastDate;
	}
	public String getUserName() {
		// A failed lookup leaves userName null, so the next call searches again; a match with a
		// null display name falls back to the phone number.
		if(!StringUtils.isNull(phoneNumber)&& userName==null){
			tempContact = ContactUitls.searchNameByNumber(phoneNumber);
			
			if(tempContact!=null){
				contactid=tempContact.getId();
				userName = tempContact.getDisplayName();
				if (userName==null){
					userName = phoneNumber;
				}
			}
		}
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public boolean isIsloaded() {
		return isloaded;
	}
	public void setIsloaded(boolean isloaded) {
		this.isloaded = isloaded;
	}
	public CallLogData getThis(){
		return this;
	}
	ChoseViewHolder holder;
	/**
	 * With a name, the name and number both show; otherwise the number goes in the name slot and
	 * the number line is hidden.
	 */
	private void setNameToViewHolder(ChoseViewHolder holder){
		if(StringUtils.isNull(userName)){
			getUserName();
		}
		
		if(!StringUtils.isNull(userName)){
			holder.txt_name.setText(userName);
			holder.txt_number.setText(phoneNumber);
			holder.txt_number.setVisibility(View.VISIBLE);
		
		}else{
			holder.txt_name.setText(phoneNumber);
			holder.txt_number.setText("");
			holder.txt_number.setVisibility(View.GONE);
		}
	}
	
	public void initPhoneInfo(){
	}
	@SuppressLint("HandlerLeak")
	public void setPhoneInfo(ChoseViewHolder holder){
		
		this.holder=holder;
		if(!isloaded){
			// Flagged before the worker runs, so a second call during the lookup takes the else
			// branch and may show the number before the name arrives.
			isloaded = true;
			// Created on the calling thread, so setHolderInfo runs back on that thread's looper
			// once the worker posts.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					LogManager.i("test","5678");
					setHolderInfo();
				}
			};

			Runnable r = new Runnable(){
				@Override
				public void run() {
					getUserName();
					handler.sendEmptyMessage(0);
				}
			};

			ThreadPoolUtil.executeRunnable(r);
		}else{
			LogManager.i("test","1234");
			setHolderInfo();
		}
		
	}

	private void setHolderInfo() {
		LogManager.i("test","setHolderInfo");
		// Fills only if the holder still points at this row.
		if(holder!=null && holder.callLog == getThis()){
			if(holder!=null){
				holder.setData(tempContact, true);
			}
			setNameToViewHolder(holder);
		}
		if(holder!=null){
			if(holder.pos == 0)
				;
		}else{
			LogManager.i("tes7","holder==null");
		}
		
		// Unbinds the holder after one fill, so a later setHolderInfo does nothing to the view.
		if(holder!=null && holder.callLog == getThis())
			holder.callLog = null;
		holder = null;
		
		
		
	}

	
	
	
	/**
	 * Clears only the strings; isloaded, tempContact and lastDate stay.
	 */
	public void recycle() {
		phoneNumber = null;
		userName = null;
		contactid = null;
		
	}
	
	public void setViewHolderInfo(ChoseViewHolder holder){
		if(!isloaded){
			isloaded = true;
			getUserName();
		}
		
		setNameToViewHolder(holder);
		// tempContact stays null if no contact matched.
		holder.setData(tempContact, true);
	}
	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	@Override
	public int compareTo(CallLogData another) {
		
		// Returns 0 for equal dates, so compareTo stays symmetric for ties.
		return this.lastDate>another.getLastDate()?-1:(this.lastDate==another.getLastDate()?0:1);
	}
	
	
}
