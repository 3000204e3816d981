/*
 * Holds one e-mail address of a contact; Contact.toString writes only this text.
 */
package cn.com.xy.duoqu.model.contacts;

public class Email {
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
