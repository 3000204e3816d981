package cn.com.xy.duoqu.model.contacts;

/** A date of a contact (birthday, anniversary): the date text and its type code. */
public class Event {
	private String data;
	private String type;
	private String label;
	private String dataId;

	/**
	 * data and type are fixed here. label and dataId come from setters and may stay null.
	 */
	public Event(String data, String type) {
		this.data = data;
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
}
