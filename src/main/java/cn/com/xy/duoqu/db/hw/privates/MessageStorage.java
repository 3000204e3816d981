/*
 * Carries one messagestorage entry of a private-message response as a Serializable bean of String
 * properties, with one plain getter and setter per field and no logic between them.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

/**
 * 对应报文中返回的messagestorage
 */

public class MessageStorage implements Serializable{

	// 消息的id 编号
	private String msgID;
	// folderId 消息存储的位置
	private String folderID;
	// 所属用户ID
	private String userID;
	
	/**
	 * Every field from here on, dates, sizes and flags included, is kept as raw text. Nothing
	 * converts or checks its format, so callers parse it as needed.
	 */
	private String sender;
	
	private String sentDate;
	
	private String recDate;
	
	private String importantFlag;
	
	private String readFlag;
	
	private String msgStatus;
	
	private String msgSize;
	
	private String subjectSize;
	
	/**
	 * subject and subjectSize are set independently, and nothing keeps the size in step with the
	 * text.
	 */
	private String subject;
	
	private String smsType;
	
	private String smsDcs;
	
	private String smsEmsclass;
	
	/**
	 * The field names mirror the columns of tb_private_message in MessageStorageManager, except
	 * that the table has a receiptorr column with no field here and has no column for userID.
	 */
	private String oraMsgId;
	
	private String msgFlag;
	
	private String protocolId;
	
	private String messageTime;

	/**
	 * Getters return the stored reference as is, which is null until the matching setter is
	 * called.
	 */
	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public String getFolderID() {
		return folderID;
	}

	public void setFolderID(String folderID) {
		this.folderID = folderID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSentDate() {
		return sentDate;
	}

	public void setSentDate(String sentDate) {
		this.sentDate = sentDate;
	}

	public String getRecDate() {
		return recDate;
	}

	public void setRecDate(String recDate) {
		this.recDate = recDate;
	}

	public String getImportantFlag() {
		return importantFlag;
	}

	public void setImportantFlag(String importantFlag) {
		this.importantFlag = importantFlag;
	}

	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public String getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}

	public String getMsgSize() {
		return msgSize;
	}

	public void setMsgSize(String msgSize) {
		this.msgSize = msgSize;
	}

	public String getSubjectSize() {
		return subjectSize;
	}

	public void setSubjectSize(String subjectSize) {
		this.subjectSize = subjectSize;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSmsType() {
		return smsType;
	}

	public void setSmsType(String smsType) {
		this.smsType = smsType;
	}

	public String getSmsDcs() {
		return smsDcs;
	}

	public void setSmsDcs(String smsDcs) {
		this.smsDcs = smsDcs;
	}

	public String getSmsEmsclass() {
		return smsEmsclass;
	}

	public void setSmsEmsclass(String smsEmsclass) {
		this.smsEmsclass = smsEmsclass;
	}

	public String getOraMsgId() {
		return oraMsgId;
	}

	public void setOraMsgId(String oraMsgId) {
		this.oraMsgId = oraMsgId;
	}

	public String getMsgFlag() {
		return msgFlag;
	}

	public void setMsgFlag(String msgFlag) {
		this.msgFlag = msgFlag;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}

	public String getMessageTime() {
		return messageTime;
	}

	/**
	 * Like every setter here, this stores the value without validating it, so null and empty
	 * strings are accepted.
	 */
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	
	
	
	

}
