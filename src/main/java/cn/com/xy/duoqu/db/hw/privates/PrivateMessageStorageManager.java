/*
 * Defines the table name, column names and create/drop SQL for tb_private_message_storage, with no
 * query methods. All nineteen columns are declared TEXT, dates and sizes included, so SQLite
 * compares them as text: "10" sorts before "9". The column names line up with the string fields of
 * PrivateMessageStorage.
 */
package cn.com.xy.duoqu.db.hw.privates;

public class PrivateMessageStorageManager {

	public static final String TABLE_NAME="tb_private_message_storage";
	
	public static final String MSG_ID="msg_id";
	public static final String FOLDER_ID = "folder_id";
	public static final String SENDER = "sender";
	/**
	 * Column name "receiptorr"; it holds the value that PrivateMessageStorage calls receiptor.
	 */
	public static final String RECEIPTORR = "receiptorr";
	public static final String SEND_DATE="sent_date";
	public static final String REC_DATE = "rec_date";	
	public static final String IMPORTANT_FLAG = "important_flag";
	public static final String READ_FLAG = "read_flag";
	public static final String MSG_STATUS = "msg_status";
	public static final String MSG_SIZE = "msg_size";
	public static final String SUBJECT_SIZE = "subject_size";
	public static final String SUBJECT = "subject";
	public static final String SMS_TYPE = "sms_type";
	public static final String SMS_DCS = "sms_dcs";
	public static final String SMS_EMSCLASS = "sms_emsclass";
	public static final String ORA_MSG_ID = "ora_msg_id";
	public static final String MSG_FLAG = "msg_flag";
	public static final String PROTOCOL_ID = "protocol_id";
	public static final String MESSAGE_TIME = "message_time";

		
	/**
	 * Has no primary key or unique constraint, so several rows may share a msg_id.
	 */
	public static final String CREATE_TABLE="create table  if not exists "+TABLE_NAME+" ("
			+MSG_ID+" TEXT,"
			+FOLDER_ID+" TEXT, "			
			+SENDER+" TEXT,"
			+RECEIPTORR+" TEXT,"
			+SEND_DATE+" TEXT, "		
			+REC_DATE+" TEXT,"
			+IMPORTANT_FLAG+" TEXT,"
			+READ_FLAG+" TEXT,"
			+MSG_STATUS+" TEXT,"
			+MSG_SIZE+" TEXT,"
			+SUBJECT_SIZE+" TEXT,"
			+SUBJECT+" TEXT,"
			+SMS_TYPE+" TEXT,"
			+SMS_DCS+" TEXT,"
			+SMS_EMSCLASS+" TEXT,"
			+ORA_MSG_ID+" TEXT,"
			+MSG_FLAG+" TEXT,"
			+PROTOCOL_ID+" TEXT,"
			+MESSAGE_TIME+" TEXT"				
			+")";
	
	/**
	 * The IF EXISTS clause lets the drop run even when the table was never created.
	 */
	public static final String DROP_TABLE=" DROP TABLE IF EXISTS "+TABLE_NAME;
	
}
