/*
 * Plain holder: setters store values unchanged and getters return them. Since it goes through Java
 * serialization, every non-transient field is part of the stored form; changing a field's type or
 * the UID below makes older backups fail to read back, while a newly added field simply comes back
 * at its default.
 */
package cn.com.xy.duoqu.db.privatesms;

import java.io.Serializable;

/**
 * A message of the local private box; serialized into the private.bak backup.
 */
public class PrivateSms implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String message;
	private String sendPhone;
	private long msgDate;
	private int sendType;
	private String name;
	private int count;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getSendPhone() {
		return sendPhone;
	}
	public void setSendPhone(String sendPhone) {
		this.sendPhone = sendPhone;
	}
	public long getMsgDate() {
		return msgDate;
	}
	public void setMsgDate(long msgDate) {
		this.msgDate = msgDate;
	}
	public int getSendType() {
		return sendType;
	}
	public void setSendType(int sendType) {
		this.sendType = sendType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
