/*
 * Holds the fields of a login response as plain properties, each with a getter and setter and no
 * validation or conversion.
 */
package cn.com.xy.duoqu.hwrespose;

public class LoginWithBmSuitePwdRes {
	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getExpiretime() {
		return expiretime;
	}

	public void setExpiretime(int expiretime) {
		this.expiretime = expiretime;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUduid() {
		return uduid;
	}

	public void setUduid(String uduid) {
		this.uduid = uduid;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getServerinfo() {
		return serverinfo;
	}

	public void setServerinfo(String serverinfo) {
		this.serverinfo = serverinfo;
	}

	public int getLoginfirsttime() {
		return loginfirsttime;
	}

	public void setLoginfirsttime(int loginfirsttime) {
		this.loginfirsttime = loginfirsttime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLoginFailCount() {
		return loginFailCount;
	}

	public void setLoginFailCount(int loginFailCount) {
		this.loginFailCount = loginFailCount;
	}

	public int getIsTmpPwd() {
		return isTmpPwd;
	}

	public void setIsTmpPwd(int isTmpPwd) {
		this.isTmpPwd = isTmpPwd;
	}

	public int getLoginCd() {
		return loginCd;
	}

	public void setLoginCd(int loginCd) {
		this.loginCd = loginCd;
	}

	public String getUsrPwd() {
		return usrPwd;
	}

	public void setUsrPwd(String usrPwd) {
		this.usrPwd = usrPwd;
	}
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors; int fields stay 0 and String fields stay null until set.
	 */
	int returnCode;
	String desc;  
	String userid;
	String loginid; 
	String  token; 
	/**
	 * Stored as a raw int with no unit conversion; expiryDate below is a separate String field.
	 */
	int expiretime; 
	String user; 
	String uduid; 
	String lang; 
	String serverinfo; 
	int loginfirsttime; 
	int status; 
	int loginFailCount; 
	int isTmpPwd; 
	int loginCd; 
	/**
	 * Kept as a plain String, as received or as set.
	 */
	String usrPwd; 
	/**
	 * Returned exactly as set; no date parsing happens here.
	 */
	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * A String value returned as set, with no interpretation in this class.
	 */
	public String getGlobalDirSync() {
		return globalDirSync;
	}

	public void setGlobalDirSync(String globalDirSync) {
		this.globalDirSync = globalDirSync;
	}

	String expiryDate;
	String globalDirSync;
}
