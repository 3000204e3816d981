/*
 * Plain holder for one postal address of a contact. It keeps each part of the address (street, PO
 * box, neighborhood, city, region, post code, country), the whole address as formatted text, and
 * the row's id, type and label, all as strings set one by one. Parts never set stay null, and the
 * setters take any value, null included, without checks.
 */
package cn.com.xy.duoqu.model.contacts;

/** A postal address row of a contact (ContactsContract StructuredPostal). */
public class Address {
	private String dataId;
	private String type;
	private String label;
	/**
	 * The whole address as one text, kept beside its parts; each setter changes only its own
	 * field, so nothing keeps this text in step with the parts.
	 */
	private String formattedAddress;
	private String street;
	private String poBox;
	private String neighBorhood;
	private String city;
	private String region;
	private String postCode;
	private String country;

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setPoBox(String poBox) {
		this.poBox = poBox;
	}

	public void setNeighBorhood(String neighBorhood) {
		this.neighBorhood = neighBorhood;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
