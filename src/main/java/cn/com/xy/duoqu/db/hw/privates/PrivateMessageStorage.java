/*
 * Serializable holder for one private message, with its fields mostly stored as strings. Sorting
 * orders instances by sms_time. Of its fields, id, userID, sms_time, isDayShow and status have no
 * matching column in tb_private_message_storage.
 */
package cn.com.xy.duoqu.db.hw.privates;

import java.io.Serializable;

public class PrivateMessageStorage implements Comparable<PrivateMessageStorage>,Serializable{

	/**
	 * Numeric row identifier; the storage table defines no id column.
	 */
	private long id;
	private String msgID;//消息ID 
	private String folderID;//文件夹ID 
	private String userID;//用户ID 
	private String sender;//发送者 
	private String receiptor;//接收者 
	private String sentDate;//发送日期 
	private String recDate;//接收日期 
	private String importantFlag;//重要标志 
	private String readFlag;//阅读标志 
	private String msgStatus;//短信状态 
	private String msgSize;//存储短信的长度 
	private String subjectSize;//内容长度 
	private String subject;//短信内容 
	private String smsType;//短信类型
	private String smsDcs;
	private String smsEmsclass;
	private String oraMsgId;
	private String msgFlag;//上下行
	private String protocolId;
	
	private String messageTime;
	
	/**
	 * Only key used by compareTo. Equal times compare as 0, so a stable sort such as
	 * Collections.sort keeps such messages in their previous order.
	 */
	private long sms_time;//用于排序
	
	/**
	 * Public, and also read and written through isDayShow and setDayShow; both reach the same
	 * field.
	 */
	public boolean isDayShow;
	
	/**
	 * Integer status kept apart from the string msgStatus; toString leaves it out.
	 */
	private int status;
	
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
	public String getReceiptor() {
		return receiptor;
	}
	public void setReceiptor(String receiptor) {
		this.receiptor = receiptor;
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
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public long getSms_time() {
		return sms_time;
	}
	public void setSms_time(long sms_time) {
		this.sms_time = sms_time;
	}
	/**
	 * Sorts ascending by sms_time. Equal times return 0.
	 */
	@Override
	public int compareTo(PrivateMessageStorage another) {
		// Uses explicit comparison instead of subtracting the times, so results stay correct for
		// any long values. For example, Long.MIN_VALUE minus 1 would overflow to a positive number
		// and give the wrong sign.
		if(this.sms_time < another.getSms_time()){
			return -1;
		}else if(this.sms_time == another.getSms_time()){
			return 0;
		}else{
			return 1;
		}
	}
	
	
	public boolean isDayShow() {
		return isDayShow;
	}
	public void setDayShow(boolean isDayShow) {
		this.isDayShow = isDayShow;
	}
	
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	/**
	 * Lists every field except status, including the full subject text.
	 */
	@Override
	public String toString() {
		return "PrivateMessageStorage [id=" + id + ", msgID=" + msgID
				+ ", folderID=" + folderID + ", userID=" + userID + ", sender="
				+ sender + ", receiptor=" + receiptor + ", sentDate="
				+ sentDate + ", recDate=" + recDate + ", importantFlag="
				+ importantFlag + ", readFlag=" + readFlag + ", msgStatus="
				+ msgStatus + ", msgSize=" + msgSize + ", subjectSize="
				+ subjectSize + ", subject=" + subject + ", smsType=" + smsType
				+ ", smsDcs=" + smsDcs + ", smsEmsclass=" + smsEmsclass
				+ ", oraMsgId=" + oraMsgId + ", msgFlag=" + msgFlag
				+ ", protocolId=" + protocolId + ", messageTime=" + messageTime
				+ ", isDayShow=" + isDayShow + ", sms_time=" + sms_time + "]";
	}
	
}
