/*
 * Plain holder: each setter stores its argument as given and each getter returns it, with no
 * checks, so nulls and any fwdType value pass through. A whole FordwardInfo is handed to
 * requestSmsTransferAdd, whereas requestUpdateService takes content, fwdType, infoName and
 * uiContent as separate arguments.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * A forwarding setting of the private-message service (one tb_fordward_info row).
 */
public class FordwardInfo {
	private long userID;
	private long infoID;
	private String infoName;
	private String content;
	private String uiContent;
	private int fwdType;
	public long getUserID() {
		return userID;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}
	public long getInfoID() {
		return infoID;
	}
	public void setInfoID(long infoID) {
		this.infoID = infoID;
	}
	public String getInfoName() {
		return infoName;
	}
	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUiContent() {
		return uiContent;
	}
	public void setUiContent(String uiContent) {
		this.uiContent = uiContent;
	}
	public int getFwdType() {
		return fwdType;
	}
	public void setFwdType(int fwdType) {
		this.fwdType = fwdType;
	}
}
