package cn.com.xy.duoqu.model.contacts;

/** A family name and how many contacts have it. */
public class FamilyName {
	private String lastName;
	/**
	 * Integer, not int, so the count can be unset (null).
	 */
	private Integer peopleCount;

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPeopleCount(Integer peopleCount) {
		this.peopleCount = peopleCount;
	}
}
