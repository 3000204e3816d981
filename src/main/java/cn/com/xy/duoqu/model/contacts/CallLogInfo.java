package cn.com.xy.duoqu.model.contacts;

/** What a call log row shows of the contact a number belongs to: name, nickname and photo. */
public class CallLogInfo {
	private String userName;
	private String nickname;
	/**
	 * The photo as raw bytes. The setter keeps the caller's array itself, not a copy.
	 */
	private byte[] photoByte;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhotoByte(byte[] photoByte) {
		this.photoByte = photoByte;
	}
}
