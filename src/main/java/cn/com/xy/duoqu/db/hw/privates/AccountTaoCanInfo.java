/*
 * Plain holder for one account's package record: package id, open and end times as text, an open
 * status code, usage text and a row id. AccountTaoCanManager builds these from rows of
 * tb_account_taocan.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class AccountTaoCanInfo implements Serializable {

	/**
	 * Filled only through setTancan_id; the lookup in AccountTaoCanManager sets neither this nor
	 * id, so both stay 0 there.
	 */
	public int tancan_id;
	public String open_time;
	public String valid_end_time;
	public String account_number;
	/**
	 * AccountTaoCanManager.loadTaoCanInfo reads 1 as opened, 2 as not opened and 3 as paused, and
	 * gives any other code an empty label.
	 */
	public int open_statu;
	public String use_info;
	public long id;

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
	public int getTancan_id() {
		return tancan_id;
	}
	public void setTancan_id(int tancan_id) {
		this.tancan_id = tancan_id;
	}
	public String getOpen_time() {
		return open_time;
	}
	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}
	public String getValid_end_time() {
		return valid_end_time;
	}
	public void setValid_end_time(String valid_end_time) {
		this.valid_end_time = valid_end_time;
	}
	public int getOpen_statu() {
		return open_statu;
	}
	public void setOpen_statu(int open_statu) {
		this.open_statu = open_statu;
	}
	public String getUse_info() {
		return use_info;
	}
	public void setUse_info(String use_info) {
		this.use_info = use_info;
	}
	
	
	
}
