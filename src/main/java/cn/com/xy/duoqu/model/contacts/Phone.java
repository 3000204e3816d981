package cn.com.xy.duoqu.model.contacts;

/**
 * A number of a contact. type is the ContactsContract phone type code as text ("4" is a work
 * fax); location and operator are the area and carrier of the number.
 */
public class Phone {
	/**
	 * dataId is the data row's id. Contact.toString writes it under the key "id".
	 */
	private String dataId;
	private String number;
	private String type;
	private String location;
	private String operator;

	/**
	 * For filling by setters. Phone(String) sets only the number, leaving type, location and
	 * operator null.
	 */
	public Phone() {
	}

	public Phone(String number) {
		this.number = number;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
