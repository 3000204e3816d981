/*
 * Plain holder: setters store values unchanged and getters return them, with no checks.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * One subscription of a user to a product (one tb_serv_orderation row).
 */
public class ServOrderation {
	private String userID;
	private String pid;
	private String servcieId;
	private int productKey;
	/**
	 * The dates are kept as strings exactly as set, with no parsing, so their format is whatever
	 * the code filling them used.
	 */
	private String startDate;
	private String endDate;
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getServcieId() {
		return servcieId;
	}
	public void setServcieId(String servcieId) {
		this.servcieId = servcieId;
	}
	public int getProductKey() {
		return productKey;
	}
	public void setProductKey(int productKey) {
		this.productKey = productKey;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getEndDate() {
		return endDate;
	}
}
