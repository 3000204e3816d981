/*
 * Serializable holder for one row of tb_private_contact_info, with public fields that
 * PrivateContactInfoManager fills from the table and writes back to it.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class PrivateContactInfo implements Serializable{
	
	/**
	 * Defaults to 0 in Java, and updateOrInsertPrivateContact always writes it, so the column
	 * default of -1 is never used on that path.
	 */
	public long server_id ;
	/**
	 * -1 marks an object not read from the table, and rows loaded by PrivateContactInfoManager get
	 * their real key here. The manager never writes id, so SQLite picks it on insert.
	 */
	public long id = -1;
	public String phone_num; // `手机号码、
	public String phone_short_num; //`短号号码
	public String contact_name;// 联系人名称
	public long new_time;// 最新短信时间
	public String account_number;// 账户号码
	public boolean has_newsms = false;// 是否有未读短信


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
	public String getContact_name() {
		return contact_name;
	}
	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}
	public long getNew_time() {
		return new_time;
	}
	public void setNew_time(long new_time) {
		this.new_time = new_time;
	}
	public String getAccount_number() {
		return account_number;
	}
	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}
	public boolean isHas_newsms() {
		return has_newsms;
	}
	public void setHas_newsms(boolean has_newsms) {
		this.has_newsms = has_newsms;
	}

	
	
}
