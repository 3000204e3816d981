package cn.com.xy.duoqu.model.contacts;

/** An instant-messaging handle of a contact with its type code and protocol. */
public class IM {
	private String name;
	private String type;
	private String label;
	/**
	 * protocol is the IM protocol code. It is separate from type, which says home, work or other.
	 */
	private String protocol;
	private String dataId;

	public IM(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
}
