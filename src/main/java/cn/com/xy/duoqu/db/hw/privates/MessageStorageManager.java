/*
 * Holds only SQL text and column names for the tb_private_message table, which stores the
 * messagestorage entries of private messages. The class defines no methods of its own, only the
 * strings used to create, drop and address the table.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * 该类对应与户私密短信 中每条消息中包含的messagestorage
 * 现需要将其保存至数据库中
 *
 */

public class MessageStorageManager {

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS tb_private_message";
	/**
	 * DROP_TABLE and CREATE_TABLE spell this name out literally, so a rename must touch all three.
	 */
	public static final String TABLE_NAME = "tb_private_message";
	
	//消息ID
    public static final String MSG_ID = "msg_id";
	
    //消息存储目录
	public static final String FOLDER_ID = "folder_id";
	
	//发送方
	public static final String SENDER = "sender";
	
	//接收方
	public static final String RECEIPTORR = "receiptorr";
	
	//短信发送时间
	public static final String SEND_DATE = "sent_date";
	
	//接收时间
	public static final String REC_DATE = "rec_date";
	
	//消息是否重要标识位
	public static final String IMPORTANT_FLAG = "important_flag";
	
	//短信是否已读
	public static final String READ_FLAG = "read_flag";
	
	//消息状态
	public static final String MSG_STATUS = "msg_status";
	
	//消息大小
	public static final String MSG_SIZE = "msg_size";
	
	//标题大小
	public static final String SUBJECT_SIZE = "subject_size";
	
	//标题内容
	public static final String SUBJECT = "subject";
	
	//消息类型
	public static final String SMS_TYPE = "sms_type";
	
	//消息内容的编码方式
	public static final String SMS_DCS = "sms_dcs";
	
	//短信分类标识
	public static final String SMS_EMSCLASS = "sms_emsclass";
	
	//原始消息标识
	public static final String ORA_MSG_ID = "ora_msg_id";
	
	/**
	 * 消息特殊标识
	 */
	public static final String MSG_FLAG = "msg_flag";
	
	/**
	 * 协议类型
	 */
	public static final String PROTOCOL_ID = "protocol_id";
	
	/**
	 * 短信接收时间
	 */
	public static final String MESSAGE_TIME = "message_time";
	
	/**
	 * Every column is TEXT, and no primary key or unique constraint is declared, so the schema
	 * itself accepts duplicate msg_id rows; SQLite still keeps an implicit rowid per row. The "if
	 * not exists" clause lets this statement run again against an existing table without an error.
	 */
	public static final String CREATE_TABLE = "create table  if not exists tb_private_message " +
			"(" + 
			MSG_ID+ " TEXT," +
			FOLDER_ID+" TEXT, " +
			SENDER+" TEXT," + 
			RECEIPTORR+" TEXT," + 
			SEND_DATE+" TEXT, " +
			REC_DATE+" TEXT," +
			IMPORTANT_FLAG+" TEXT," +
			READ_FLAG+" TEXT," +
			MSG_STATUS+" TEXT," +
			MSG_SIZE+" TEXT," +
			SUBJECT_SIZE+" TEXT," +
			SUBJECT+" TEXT," +
			SMS_TYPE+" TEXT," +
			SMS_DCS+" TEXT," +
			SMS_EMSCLASS+" TEXT," +
			ORA_MSG_ID+" TEXT," +
			MSG_FLAG+" TEXT," +
			PROTOCOL_ID+" TEXT," +
			MESSAGE_TIME+" TEXT" +
			")";
}
