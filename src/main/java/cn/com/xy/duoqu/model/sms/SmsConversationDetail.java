/*
 * Serializable model of one SMS in a conversation, filled through its constructors and setters and
 * read through getters. Rows sort by date ascending, the reverse of CallLogData. Recipient name
 * and address lists support messages with several recipients; the add methods skip empty values
 * while the list setters swap the whole list.
 */
package cn.com.xy.duoqu.model.sms;

import cn.com.xy.duoqu.util.StringUtils;

import java.io.Serializable;

public class SmsConversationDetail implements Comparable<SmsConversationDetail> ,Serializable{
	


	/**
	 * Fixed so serialized objects stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String body;

    private long threadId;

    public int msgType = 0;

    boolean isReceived = false;

    private String address;

	private int person;

    private String personName;

    private long date;

    private int status;

    private int type;

    private long id;

    private int read;
    private int messageCode;

    /**
     * -1 until set; isShowPopTipsButton returns this int as it is.
     */
    private int showPopTipsButton = -1;

    private boolean isDayShow;

    private long smsId;

    /**
     * -1 until set.
     */
    private int sim_id = -1;
    
    public long getSmsId() {
		return smsId;
	}

	public void setSmsId(long smsId) {
		this.smsId = smsId;
	}

	public void setShowPopTipsButton(int showPopTipsButton) {
		this.showPopTipsButton = showPopTipsButton;
	}

	public boolean isDayShow() {
		return isDayShow;
	}

	public void setDayShow(boolean isDayShow) {
		this.isDayShow = isDayShow;
	}

	public SmsConversationDetail() {
	}

    /**
     * The int id and threadId widen into long fields; body passes through setBody like the other
     * constructors.
     */
    public SmsConversationDetail(int id, int threadId, String address, int person, String personName, String body,
            long date, int type, int read) {
        this.id = id;
        this.threadId = threadId;
        this.address = address;
        this.person = person;
        this.personName = personName;
        setBody(body);
        this.date = date;
        this.type = type;
        this.read = read;
    }

    /**
     * threadId, address, person and personName keep their defaults of 0 or null.
     */
    public SmsConversationDetail(int id, String body, long date, int type, int read) {
        this.id = id;
        setBody(body);
        this.date = date;
        this.type = type;
        this.read = read;
    }

    /**
     * Fixes id 0, type 2 and read 1 for a message built from text and date alone.
     */
    public SmsConversationDetail(String body, long date) {
        this.id = 0;
        setBody(body);
        this.date = date;
        this.type = 2;
        this.read = 1;
    }

    public int isShowPopTipsButton() {
        return showPopTipsButton;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getConvertype() {
        return convertype;
    }

    public void setConvertype(int convertype) {
        this.convertype = convertype;
    }

    /**
     * Declared after its accessors; 0 until set.
     */
    private int convertype = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Ascending: a date of 200 against 100 gives 1, so the later message sorts after the earlier
     * one.
     */
    @Override
    public int compareTo(SmsConversationDetail another) {
        // Equal dates return 0.
        return this.date > another.getDate() ? 1 : (this.date == another.getDate() ? 0 : -1);
    }

    public int getRead() {
        return this.read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public int getSim_id() {
        return sim_id;
    }

    public void setSim_id(int sim_id) {
        this.sim_id = sim_id;
    }

    @Override
    public String toString() {
        // Leaves out person, read, sim_id and the recipient lists.
        return "id = " + id + " threadId = " + threadId + " address = " + address + " body =" + body + " date = "
                + date + " type = " + type + " status = " + status;
    }

    /**
     * Starts as an empty list; setRecipientNames replaces the list object, so later adds go into
     * whatever list was passed in.
     */
    private java.util.ArrayList<String> recipientNames = new java.util.ArrayList<String>();// 收件人姓名

    private java.util.ArrayList<String> recipientAddresses = new java.util.ArrayList<String>();

    /**
     * Returns the live list, so changes by the caller show up in this object.
     */
    public java.util.ArrayList<String> getRecipientNames() {
        return recipientNames;
    }

    public void setRecipientNames(java.util.ArrayList<String> recipientNames) {
        this.recipientNames = recipientNames;
    }

    public java.util.ArrayList<String> getRecipientAddresses() {
        return recipientAddresses;
    }

    public void setRecipientAddresses(java.util.ArrayList<String> recipientAddresses) {
        this.recipientAddresses = recipientAddresses;
    }

    /**
     * Skips values StringUtils.isNull rejects; duplicates are kept.
     */
    public void addRecipientNames(String name) {
        if (!StringUtils.isNull(name)) {
            recipientNames.add(name);
        }
    }

    public void addRecipientAddresses(String phoneNumber) {
        if (!StringUtils.isNull(phoneNumber)) {
            recipientAddresses.add(phoneNumber);
        }
    }

    /**
     * A null or empty list is ignored; unlike the single-item add, elements inside the list are
     * not checked.
     */
    public void addRecipientNamesList(java.util.List<String> nameList) {
        if (nameList != null && !nameList.isEmpty()) {
            recipientNames.addAll(nameList);
        }
    }

    public void addRecipientAddressesList(java.util.List<String> phoneNumberList) {
        if (phoneNumberList != null && !phoneNumberList.isEmpty()) {
            recipientAddresses.addAll(phoneNumberList);
        }
    }

    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}
}
