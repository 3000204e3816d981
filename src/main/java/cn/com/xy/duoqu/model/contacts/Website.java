package cn.com.xy.duoqu.model.contacts;

/** A website row of a contact; dataId is the data row's id. */
public class Website {
	/**
	 * Contact.toString writes these fields as "id", "lab", "t" and "url".
	 */
	private String dataId;
	private String label;
	/**
	 * type is the Website type code as text. label names the kind when the type is custom.
	 */
	private String type;
	private String url;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
