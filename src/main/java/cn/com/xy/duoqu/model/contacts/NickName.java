package cn.com.xy.duoqu.model.contacts;

/** A nickname row of a contact; id is the data row's id. */
public class NickName {
	/**
	 * Contact.toString writes id and name under the keys "id" and "name".
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
