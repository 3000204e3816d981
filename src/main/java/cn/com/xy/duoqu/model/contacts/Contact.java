/*
 * Holds one address-book contact and turns it into compact JSON text. Loading code fills the
 * fields through setters, then initOtherData derives sortKeyArray from sortKey. toString must come
 * after that step, or "sKeyArr" is written as an empty array. toString maps null texts to "" and
 * null lists to empty arrays, under short keys, and rethrows a JSONException as
 * IllegalStateException.
 */
package cn.com.xy.duoqu.model.contacts;

import cn.com.xy.duoqu.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact of the phone's address book. toString() gives the JSON that
 * ContactUtil.getObjectBytes(byte[]) reads back; every key is written, a missing text as "".
 */
public class Contact {
	private String id;
	private String displayName;
	private String sortKey;
	private String accountName;
	/**
	 * Derived field: initOtherData or setSortKeyArray sets it, and setSortKey does not update it,
	 * so call initOtherData again after changing the sort key.
	 */
	private String[] sortKeyArray;
	/**
	 * Written as a two-item array [company, title], or an empty array when null.
	 */
	private Organization organization;
	/**
	 * Group row ids, written as JSON numbers; the list must hold no null element, since toString
	 * unboxes each one with longValue().
	 */
	private List<Long> groupIdList;
	private List<String> notes;
	private List<Email> email;
	private List<Phone> phone;
	private List<NickName> nickNames;
	private List<Website> websites;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setSortKeyArray(String[] sortKeyArray) {
		this.sortKeyArray = sortKeyArray;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setGroupIdList(List<Long> groupIdList) {
		this.groupIdList = groupIdList;
	}

	public void setNotes(List<String> notes) {
		this.notes = notes;
	}

	public List<Email> getEmail() {
		return email;
	}

	public void setEmail(List<Email> email) {
		this.email = email;
	}

	public List<Phone> getPhone() {
		return phone;
	}

	public void setPhone(List<Phone> phone) {
		this.phone = phone;
	}

	public void setNickNames(List<NickName> nickNames) {
		this.nickNames = nickNames;
	}

	public void setWebsites(List<Website> websites) {
		this.websites = websites;
	}

	/**
	 * Fills what is derived from the loaded data before the contact is stored: the sort key's
	 * initials and full spelling (StringUtils.getSortKeyArray), e.g. "ZHANG SAN" gives "zs" and
	 * "zhangsan".
	 */
	public void initOtherData() {
		sortKeyArray = StringUtils.getSortKeyArray(sortKey);
	}

	/**
	 * put with a null value removes the key from a JSONObject, so mapping null to "" keeps every
	 * text key present as a string.
	 */
	private static String text(String s) {
		return s == null ? "" : s;
	}

	@Override
	public String toString() {
		try {
			JSONObject json = new JSONObject();
			json.put("id", text(id));
			json.put("dName", text(displayName));
			json.put("sKey", text(sortKey));
			json.put("aName", text(accountName));
			// Each key gets a fresh JSONArray; arr is only a reused variable, so no array is
			// shared between keys.
			JSONArray arr = new JSONArray();
			if (sortKeyArray != null) {
				for (String s : sortKeyArray) {
					arr.put(text(s));
				}
			}
			json.put("sKeyArr", arr);
			arr = new JSONArray();
			// The reader goes by position: index 0 is the company and index 1 the title. Both are
			// "" when an Organization is set but empty.
			if (organization != null) {
				arr.put(text(organization.getCompany()));
				arr.put(text(organization.getTitle()));
			}
			json.put("org", arr);
			arr = new JSONArray();
			if (groupIdList != null) {
				for (Long gid : groupIdList) {
					arr.put(gid.longValue());
				}
			}
			json.put("gid", arr);
			arr = new JSONArray();
			if (notes != null) {
				for (String note : notes) {
					arr.put(text(note));
				}
			}
			json.put("note", arr);
			arr = new JSONArray();
			if (email != null) {
				// Only the address text of each Email is written, so the array holds plain strings
				// rather than objects; elements must be non-null.
				for (Email e : email) {
					arr.put(text(e.getAddress()));
				}
			}
			json.put("email", arr);
			arr = new JSONArray();
			if (phone != null) {
				for (Phone ph : phone) {
					// Each phone becomes an object keyed id, num, type, loca, oper, and the reader
					// must use these same short keys.
					JSONObject obj = new JSONObject();
					obj.put("id", text(ph.getDataId()));
					obj.put("num", text(ph.getNumber()));
					obj.put("type", text(ph.getType()));
					obj.put("loca", text(ph.getLocation()));
					obj.put("oper", text(ph.getOperator()));
					arr.put(obj);
				}
			}
			json.put("phone", arr);
			arr = new JSONArray();
			if (nickNames != null) {
				for (NickName nick : nickNames) {
					JSONObject obj = new JSONObject();
					obj.put("id", text(nick.getId()));
					obj.put("name", text(nick.getName()));
					arr.put(obj);
				}
			}
			json.put("nick", arr);
			arr = new JSONArray();
			if (websites != null) {
				for (Website site : websites) {
					JSONObject obj = new JSONObject();
					obj.put("id", text(site.getDataId()));
					obj.put("lab", text(site.getLabel()));
					obj.put("t", text(site.getType()));
					obj.put("url", text(site.getUrl()));
					arr.put(obj);
				}
			}
			json.put("site", arr);
			// Compact text with no line breaks. For example, a contact with only id "7" set gives
			// "id":"7", "dName":"", "org":[] and "phone":[], along with the other keys.
			return json.toString();
		} catch (JSONException e) {
			// ContactUtil.getObjectBytes catches this and leaves the contact out.
			throw new IllegalStateException(e);
		}
	}
}
