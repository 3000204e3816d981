package cn.com.xy.duoqu.model.contacts;

/** The structured name row of a contact. */
public class StructName {
	/**
	 * Only the display name of the structured name row is kept.
	 */
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
