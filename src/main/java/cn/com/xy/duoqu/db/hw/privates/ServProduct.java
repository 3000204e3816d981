/*
 * Serializable holder for one service product under an account. It carries identifiers, name and
 * description, type codes, subscription flags, status, creation time, fee and disk volume, each
 * with a plain getter and setter. It does no checking and has no logic besides toString. Its
 * product key is kept as a String, while ServOrderationManager stores product_key in an INTEGER
 * column, so moving a key between them needs a conversion.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class ServProduct implements Serializable {
	private String accountNumber;
	/**
	 * Code that refers to this property by name must use the spelling proudctKey as it stands,
	 * which the getter, setter and toString output also use.
	 */
	private String proudctKey;
	private String pID;
	private String productName;
	private String productDesc;
	private int productType;
	private String productTplType;
	private String subServices;
	private int canMultiSub;
	private int status;
	private String createTime;
	private int productFee;
	private int diskVolumn;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getProudctKey() {
		return proudctKey;
	}

	public void setProudctKey(String proudctKey) {
		this.proudctKey = proudctKey;
	}

	public String getpID() {
		return pID;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getProductTplType() {
		return productTplType;
	}

	public void setProductTplType(String productTplType) {
		this.productTplType = productTplType;
	}

	public String getSubServices() {
		return subServices;
	}

	public void setSubServices(String subServices) {
		this.subServices = subServices;
	}

	public int getCanMultiSub() {
		return canMultiSub;
	}

	public void setCanMultiSub(int canMultiSub) {
		this.canMultiSub = canMultiSub;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getProductFee() {
		return productFee;
	}

	public void setProductFee(int productFee) {
		this.productFee = productFee;
	}

	public int getDiskVolumn() {
		return diskVolumn;
	}

	public void setDiskVolumn(int diskVolumn) {
		this.diskVolumn = diskVolumn;
	}

	/**
	 * Prints every field in declaration order, showing null for unset strings and 0 for unset
	 * ints.
	 */
	@Override
	public String toString() {
		return "ServProduct [accountNumber=" + accountNumber
				+ ", proudctKey=" + proudctKey + ", pID=" + pID
				+ ", productName=" + productName + ", productDesc="
				+ productDesc + ", productType=" + productType
				+ ", productTplType=" + productTplType + ", subServices="
				+ subServices + ", canMultiSub=" + canMultiSub + ", status="
				+ status + ", createTime=" + createTime + ", productFee="
				+ productFee + ", diskVolumn=" + diskVolumn + "]";
	}

}
