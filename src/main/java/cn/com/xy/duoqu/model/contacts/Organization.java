package cn.com.xy.duoqu.model.contacts;

/** The company of a contact and the contact's title (position) there. */
public class Organization {
	/**
	 * Contact.toString writes company, then title, as a two-item array.
	 */
	private String company;
	private String title;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
