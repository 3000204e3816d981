/*
 * Holds one contact-group row: numeric id, title, notes, system id, and two int flags for
 * visibility and deletion, each set one by one.
 */
package cn.com.xy.duoqu.model.contacts;

/** A contact group (ContactsContract Groups row). */
public class Group {
	private long id;
	private String title;
	private String notes;
	private String systemId;
	private int groupVisible;
	private int deleted;

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setGroupVisible(int groupVisible) {
		this.groupVisible = groupVisible;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}
}
