package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping fields breaks objects that were serialized earlier.
 */
public class PrivateContact implements Serializable {

	private String accountNumber;
	
	// 私密联系人id
	private String profileID;
	//联系人姓名
	private String contactName;
	// 对方联系电话
	private String callParty;
	//对方的联系人的姓名
	private String uiCallParty;

	// 名单类型 0：白名单
	// 1：黑名单
	private int bwType;

	//联系人匹配状态 0：未同步
	// 1：已同步
	// 2手机上已删除,但未通知服务端
	// 3：已通知服务端,尚未收到服务端的确认
	// 4：有待服务端同步的属性修改
	// 5：属性已修改,待发送服务端
	// 6：待服务端同步的属性修改发送到服务端的回应
	// 7：待服务端同步的属性修改发送到服务端的回应失败
	private int statu;

	// 私密联系人当前选择
	private int choise;
	
	

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @param accountNumber the accountNumber to set
	 */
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

	/**
	 * 名单类型 0是白名单
	 * @return
	 */
	public int getBwType() {
		return bwType;
	}

	/**
	 * 名单类型 0是白名单
	 * @param bwType
	 */
	public void setBwType(int bwType) {
		this.bwType = bwType;
	}

	public int getStatu() {
		return statu;
	}

	public void setStatu(int statu) {
		this.statu = statu;
	}

	public int getChoise() {
		return choise;
	}

	public void setChoise(int choise) {
		this.choise = choise;
	}

	

}
