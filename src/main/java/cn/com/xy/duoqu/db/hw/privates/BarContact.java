/*
 * One row of tb_barcontact: a contact entry for an account, with profile id, name, two call-party
 * strings, a status code and a bw type. BarContactManager copies it to and from the table column
 * by column.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class BarContact implements Serializable {
	
	private String accountNumber;
	private String profileID;
	private String contactName;
	private String callParty;
	/**
	 * Together with accountNumber and bwType, this is the key BarContactManager uses to update or
	 * delete a single row.
	 */
	private String uiCallParty;
	/**
	 * BarContactManager.insertAllBars writes 0 for current rows and uses -1 to mark old rows
	 * awaiting deletion.
	 */
	private int statu;
	private int bwType;


	
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getProfileID() {
		return profileID;
	}
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getCallParty() {
		return callParty;
	}
	public void setCallParty(String callParty) {
		this.callParty = callParty;
	}
	public String getUiCallParty() {
		return uiCallParty;
	}
	public void setUiCallParty(String uiCallParty) {
		this.uiCallParty = uiCallParty;
	}
	public int getBwType() {
		return bwType;
	}
	public void setBwType(int bwType) {
		this.bwType = bwType;
	}
	public int getStatu() {
		return statu;
	}
	public void setStatu(int statu) {
		this.statu = statu;
	}

	
}
