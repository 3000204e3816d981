/*
 * Plain holder for one record of six values (a user id string, four ints and a content string),
 * with a getter and setter for each field and no validation, defaults beyond Java's, or derived
 * values.
 */
package cn.com.xy.duoqu.db.hw.privates;

public class HuaweiSecretBean {
	
	private String userId;
	private int infoId;
	private int sendtype;
	private int dcs;
	private String content;
	private int clientProfile;
	
	public String getUserId() {
		return userId;
	}

	public int getInfoId() {
		return infoId;
	}

	public int getSendtype() {
		return sendtype;
	}

	public int getDcs() {
		return dcs;
	}

	public String getContent() {
		return content;
	}

	public int getClientProfile() {
		return clientProfile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public void setDcs(int dcs) {
		this.dcs = dcs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setClientProfile(int clientProfile) {
		this.clientProfile = clientProfile;
	}
}
