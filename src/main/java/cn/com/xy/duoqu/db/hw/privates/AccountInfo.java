/*
 * Plain holder: each setter stores its value as given, with no check, trimming or conversion, and
 * each getter returns it unchanged, so null or empty values pass straight through.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * One tb_account row: number, box PIN, the server's user id, type (-1 "M", 0 "B") and email.
 */
public class AccountInfo {
	private String account_number;
	private String account_pwd;
	private String userId;
	/**
	 * Holds the type code as set; nothing here limits it to the two values named above.
	 */
	private int account_type;
	private String account_email;
	public String getAccount_number() {
		return account_number;
	}
	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}
	public String getAccount_pwd() {
		return account_pwd;
	}
	public void setAccount_pwd(String account_pwd) {
		this.account_pwd = account_pwd;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}
	public void setAccount_email(String account_email) {
		this.account_email = account_email;
	}
}
