/*
 * Plain holder with no checks: setters store values unchanged and getters return them. Account
 * number, product key and service id are the same three values that requestActivate passes to
 * StatusDetailSoapManager, with a last argument of 1 after a successful activation.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * The status of one service of an account (one tb_status_detail_soap row).
 */
public class StatusDetailSoap {
	private String accountNumber;
	private int productKey;
	private String serviceID;
	private String servicename;
	private int status;
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public int getProductKey() {
		return productKey;
	}
	public void setProductKey(int productKey) {
		this.productKey = productKey;
	}
	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	public String getServicename() {
		return servicename;
	}
	public void setServicename(String servicename) {
		this.servicename = servicename;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
