/*
 * Serializable record for one private SMS tied to an account. Its fields are public and also have
 * getters and setters, so both forms of access reach the same values. Unlike PrivateMessageStorage
 * it stores the time as a long, but it does not implement Comparable.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class PrivateSmsInfo implements Serializable{

	/**
	 * Local identifier, kept apart from server_id.
	 */
	public long id;
	public String account_number;
	public String phone_num;
	public String phone_short_num;
	public String sms_body;
	/**
	 * Numeric timestamp, unlike the string dates in PrivateMessageStorage.
	 */
	public long sms_time;
	public int sms_type;
	public boolean isDayShow;
	/**
	 * Separate from id.
	 */
	public long server_id;
	
	public long getServer_id() {
		return server_id;
	}
	public void setServer_id(long server_id) {
		this.server_id = server_id;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAccount_number() {
		return account_number;
	}
	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}
	public String getPhone_num() {
		return phone_num;
	}
	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}
	public String getPhone_short_num() {
		return phone_short_num;
	}
	public void setPhone_short_num(String phone_short_num) {
		this.phone_short_num = phone_short_num;
	}
	public String getSms_body() {
		return sms_body;
	}
	public void setSms_body(String sms_body) {
		this.sms_body = sms_body;
	}
	public long getSms_time() {
		return sms_time;
	}
	public void setSms_time(long sms_time) {
		this.sms_time = sms_time;
	}
	public int getSms_type() {
		return sms_type;
	}
	public void setSms_type(int sms_type) {
		this.sms_type = sms_type;
	}
	public boolean isDayShow() {
		return isDayShow;
	}
	public void setDayShow(boolean isDayShow) {
		this.isDayShow = isDayShow;
	}
	
	
}
