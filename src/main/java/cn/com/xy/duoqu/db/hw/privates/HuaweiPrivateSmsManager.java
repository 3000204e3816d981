/*
 * Stores private SMS records per user account in one SQLite table and reads them back, with every
 * database call made through HWDBManager. Sender, receiptor and lookup numbers are passed through
 * StringUtils.getHuaweiPhoneNumberNo86 before they are written or matched, so the inserts, the
 * number-based queries and the read-flag update all compare numbers in the same form.
 * insertPrivateSms writes the subject as a URL-encoded form of StringUtils.encode(subject), and
 * both list queries URL-decode that column and then pass it to Msg.decodeUTF8. Database failures
 * are caught inside the methods and turned into 0, null, false or a list, rather than thrown.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;
import android.util.Log;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.util.StringUtils;

import com.huawei.Msg;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuaweiPrivateSmsManager {
	public static final String TABLE_NAME = "tb_huawei_private_sms";
	public static final String ID = "id";
	public static final String MSGID = "msgID";
	public static final String FOLDERID = "folderID";
	public static final String USERID = "userID";
	public static final String SENDER = "sender";
	public static final String RECEIPTOR = "receiptor";
	public static final String SENTDATE = "sentDate";
	public static final String RECDATE = "recDate";
	public static final String IMPORTANTFLAG = "importantFlag";
	public static final String READFLAG = "readFlag";
	public static final String MSGSTATUS = "msgStatus";
	public static final String MSGSIZE = "msgSize";
	public static final String SUBJECTSIZE = "subjectSize";
	public static final String SUBJECT = "subject";
	public static final String SMSTYPE = "smsType";
	public static final String SMSDCS = "smsDcs";
	public static final String SMSEMSCLASS = "smsEmsclass";
	public static final String ORAMSGID = "oraMsgId";
	public static final String MSGFLAG = "msgFlag";
	public static final String PROTOCOLID = "protocolId";
	public static final String MESSAGETIME = "messageTime";
	public static final String STATUS = "status";
	public static final String SMS_TIME = "sms_time";

	/**
	 * ID is declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and assigns it
	 * whenever an insert leaves it out, as both insert methods here do. Most columns are TEXT even
	 * where values look numeric; smsType, msgFlag and status are INTEGER, and sms_time is declared
	 * LONG, which SQLite gives NUMERIC affinity, so values put into those columns are converted by
	 * column affinity.
	 */
	public static final String CREATE_TABLE = "create table  if not exists "
			+ TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY," + FOLDERID
			+ " TEXT," + MSGID + " TEXT," + USERID + " TEXT," + SENDER
			+ " TEXT," + RECEIPTOR + " TEXT," + SENTDATE + " TEXT," + RECDATE
			+ " TEXT," + IMPORTANTFLAG + " TEXT," + READFLAG + " TEXT,"
			+ MSGSTATUS + " TEXT," + MSGSIZE + " TEXT," + SUBJECTSIZE
			+ " TEXT," + SUBJECT + " TEXT," + SMSTYPE + " INTEGER,"
			+ SMSDCS + " TEXT," + SMSEMSCLASS + " TEXT," + ORAMSGID
			+ " TEXT," + MSGFLAG + " INTEGER," + PROTOCOLID + " TEXT,"
			+ MESSAGETIME + " TEXT," + SMS_TIME + " LONG," + STATUS
			+ " INTEGER)";

	/**
	 * IF EXISTS makes the drop a no-op when the table is absent, so it can run before CREATE_TABLE
	 * to rebuild the table from scratch.
	 */
	public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	/**
	 * 新加入的私密短信存入数据库中
	 * 
	 * @return > 0 插入成功，否则插入失败
	 */

	public static long addPrivateSms(String msgID, String folderID,
			String userID, String sender, String receiptor, String sentDate,
			String recDate, String importantFlag, String readFlag,
			String msgStatus, String msgSize, String subjectSize,
			String subject, String smsType, String smsDcs, String smsEmsclass,
			String oraMsgId, String msgFlag, String protocolId,
			String messageTime, long smsTime, int status) {
		// Stays 0 if anything in the try throws, so callers cannot tell an exception apart from an
		// insert that gave a non-positive id.
		long id = 0;
		try {
			// Normalized before storage so that the queries and the update that match on sender or
			// receiptor, which normalize their number argument with the same helper, find this
			// row.
			sender = StringUtils.getHuaweiPhoneNumberNo86(sender);
			receiptor = StringUtils.getHuaweiPhoneNumberNo86(receiptor);
			ContentValues values = new ContentValues();
			values.put(MSGID, msgID);
			values.put(FOLDERID, folderID);
			values.put(USERID, userID);
			values.put(SENDER, sender);
			values.put(RECEIPTOR, receiptor);
			values.put(SENTDATE, sentDate);
			values.put(RECDATE, recDate);
			values.put(IMPORTANTFLAG, importantFlag);
			values.put(READFLAG, readFlag);
			values.put(MSGSTATUS, msgStatus);
			values.put(MSGSIZE, msgSize);
			values.put(SUBJECTSIZE, subjectSize);
			// The subject is stored exactly as passed here, without the URL encoding that
			// insertPrivateSms applies, while the list queries URL-decode this column when they
			// read it.
			values.put(SUBJECT, subject);
			// smsType and msgFlag arrive as strings but their columns are INTEGER, so SQLite
			// stores them as integers when the text is a valid number and as text otherwise.
			values.put(SMSTYPE, smsType);
			values.put(SMSDCS, smsDcs);
			values.put(SMSEMSCLASS, smsEmsclass);
			values.put(ORAMSGID, oraMsgId);
			values.put(MSGFLAG, msgFlag);
			values.put(PROTOCOLID, protocolId);
			values.put(MESSAGETIME, messageTime);
			values.put(SMS_TIME, smsTime);
			values.put(STATUS, status);
			// ID is not put, so SQLite assigns it; that key is what delPrivateSms later deletes
			// by.
			id = HWDBManager.insert(TABLE_NAME, null, values);

		} catch (Exception e) {
			e.printStackTrace();
			LogManager.e("addPrivateSms", "addPrivateSms e" + e.getMessage());
		}
		return id;
	}

	/**
	 * 插入私密短信，插入成功后返回带有数据库 id 的实例
	 * 
	 * @return PrivateMessage 实例，插入失败时为 null
	 */

	public static PrivateMessageStorage insertPrivateSms(String msgID,
			String folderID, String userID, String sender, String receiptor,
			String sentDate, String recDate, String importantFlag,
			String readFlag, String msgStatus, String msgSize,
			String subjectSize, String subject, String smsType, String smsDcs,
			String smsEmsclass, String oraMsgId, String msgFlag,
			String protocolId, String messageTime, long smsTime, int status) {

		// Remains null when the insert gives a non-positive id or when anything in the try throws,
		// including the subject encoding.
		PrivateMessageStorage message = null;
		try {
			sender = StringUtils.getHuaweiPhoneNumberNo86(sender);
			receiptor = StringUtils.getHuaweiPhoneNumberNo86(receiptor);
			ContentValues values = new ContentValues();
			values.put(MSGID, msgID);
			values.put(FOLDERID, folderID);
			values.put(USERID, userID);
			values.put(SENDER, sender);
			values.put(RECEIPTOR, receiptor);
			values.put(SENTDATE, sentDate);
			values.put(RECDATE, recDate);
			values.put(IMPORTANTFLAG, importantFlag);
			values.put(READFLAG, readFlag);
			values.put(MSGSTATUS, msgStatus);
			values.put(MSGSIZE, msgSize);
			values.put(SUBJECTSIZE, subjectSize);
			// Stored as the UTF-8 URL encoding of StringUtils.encode(subject). The list queries
			// strip the URL layer with URLDecoder.decode and then call Msg.decodeUTF8, so rows
			// read by those queries need a subject in this form.
			String subjectStr = URLEncoder.encode(StringUtils.encode(subject), "UTF-8");
			Log.i("getPrivateSms", "### insert " + subjectStr);
			values.put(SUBJECT, subjectStr);
			values.put(SMSTYPE, smsType);
			values.put(SMSDCS, smsDcs);
			values.put(SMSEMSCLASS, smsEmsclass);
			values.put(ORAMSGID, oraMsgId);
			values.put(MSGFLAG, msgFlag);
			values.put(PROTOCOLID, protocolId);
			values.put(MESSAGETIME, messageTime);
			values.put(SMS_TIME, smsTime);
			values.put(STATUS, status);
			long id = HWDBManager.insert(TABLE_NAME, null, values);
			// Only a positive id counts as success. The object is then filled from the arguments,
			// holding the normalized sender and receiptor and the subject as passed, not the
			// encoded column value.
			if (id > 0) {
				message = new PrivateMessageStorage();
				message.setId(id);
				message.setMsgID(msgID);
				message.setFolderID(folderID);
				message.setUserID(userID);
				message.setSender(sender);
				message.setReceiptor(receiptor);
				message.setSentDate(sentDate);
				message.setRecDate(recDate);
				message.setImportantFlag(importantFlag);
				message.setReadFlag(readFlag);
				message.setMsgStatus(msgStatus);
				message.setMsgSize(msgSize);
				message.setSubjectSize(subjectSize);
				message.setSubject(subject);
				message.setSmsType(smsType);
				message.setSmsDcs(smsDcs);
				message.setSmsEmsclass(smsEmsclass);
				message.setOraMsgId(oraMsgId);
				message.setMsgFlag(msgFlag);
				message.setProtocolId(protocolId);
				message.setMessageTime(messageTime);
				message.setSms_time(smsTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;

	}

	/**
	 * 根据发送方和接收方号码获取此用户的私密短信序列
	 */

	public static List<PrivateMessageStorage> queryPrivateSmsInfoList(
			String userID, String phoneNumber) {
		// Created before the query, so an empty list rather than null comes back when nothing
		// matches, when the cursor is null or when an exception is thrown. An exception in the
		// middle of the loop leaves the rows read so far in the list, unsorted.
		List<PrivateMessageStorage> privateMessagesList = new ArrayList<PrivateMessageStorage>();
		XyCursor cursor = null;
		PrivateMessageStorage privateMessageStorage = null;
		// Normalized with the same helper the insert methods use, so it compares equal to the
		// stored sender and receiptor values.
		phoneNumber = StringUtils.getHuaweiPhoneNumberNo86(phoneNumber);
		try {
			// Matches this user's rows where the number is on either side, so sent and received
			// messages with that number come back together in one list.
			cursor = HWDBManager.query(TABLE_NAME, new String[] { ID, MSGID,
					FOLDERID, USERID, SENDER, RECEIPTOR, SENTDATE, RECDATE,
					IMPORTANTFLAG, READFLAG, MSGSTATUS, MSGSIZE, SUBJECTSIZE,
					SUBJECT, SMSTYPE, SMSDCS, SMSEMSCLASS, ORAMSGID, MSGFLAG,
					PROTOCOLID, MESSAGETIME, SMS_TIME, STATUS }, USERID
					+ " = ? and (" + SENDER + " = ? or " + RECEIPTOR + " = ?)",
					new String[] { userID, phoneNumber, phoneNumber });
			if (cursor != null) {
				// Column indexes are looked up once before the loop rather than for every row.
				int idIndex = cursor.getColumnIndex(ID);
				int msgIDIndex = cursor.getColumnIndex(MSGID);
				int folderIDIndex = cursor.getColumnIndex(FOLDERID);
				int userIDIndex = cursor.getColumnIndex(USERID);
				int senderIndex = cursor.getColumnIndex(SENDER);
				int receiptorIndex = cursor.getColumnIndex(RECEIPTOR);
				int sentDateIndex = cursor.getColumnIndex(SENTDATE);
				int recDateIndex = cursor.getColumnIndex(RECDATE);
				int importantFlagIndex = cursor.getColumnIndex(IMPORTANTFLAG);
				int readFlagIndex = cursor.getColumnIndex(READFLAG);
				int msgStatusIndex = cursor.getColumnIndex(MSGSTATUS);
				int msgSizeIndex = cursor.getColumnIndex(MSGSIZE);
				int subjectSizeIndex = cursor.getColumnIndex(SUBJECTSIZE);
				int subjectIndex = cursor.getColumnIndex(SUBJECT);
				int smsTypeIndex = cursor.getColumnIndex(SMSTYPE);
				int smsDcsIndex = cursor.getColumnIndex(SMSDCS);
				int smsEmsclassIndex = cursor.getColumnIndex(SMSEMSCLASS);
				int oraMsgIdIndex = cursor.getColumnIndex(ORAMSGID);
				int msgFlagIndex = cursor.getColumnIndex(MSGFLAG);
				int protocolIdIndex = cursor.getColumnIndex(PROTOCOLID);
				int messageTimeIndex = cursor.getColumnIndex(MESSAGETIME);
				int smsTimeIndex = cursor.getColumnIndex(SMS_TIME);
				int statusIndex = cursor.getColumnIndex(STATUS);
				// One Msg instance is reused to decode the subject of every row.
				Msg m = new Msg();
				while (cursor.moveToNext()) {
					privateMessageStorage = new PrivateMessageStorage();
					privateMessageStorage.setId(cursor.getLong(idIndex));
					privateMessageStorage.setMsgID(cursor.getString(msgIDIndex));
					privateMessageStorage.setFolderID(cursor
							.getString(folderIDIndex));
					privateMessageStorage
							.setUserID(cursor.getString(userIDIndex));
					privateMessageStorage.setSender(cursor
							.getString(senderIndex));
					privateMessageStorage.setReceiptor(cursor
							.getString(receiptorIndex));
					privateMessageStorage.setSentDate(cursor
							.getString(sentDateIndex));
					privateMessageStorage.setRecDate(cursor
							.getString(recDateIndex));
					privateMessageStorage.setImportantFlag(cursor
							.getString(importantFlagIndex));
					privateMessageStorage.setReadFlag(cursor
							.getString(readFlagIndex));
					privateMessageStorage.setMsgStatus(cursor
							.getString(msgStatusIndex));
					privateMessageStorage.setMsgSize(cursor
							.getString(msgSizeIndex));
					privateMessageStorage.setSubjectSize(cursor
							.getString(subjectSizeIndex));
					String subject = cursor.getString(subjectIndex);
					// URL-decodes the stored subject and then passes it through Msg.decodeUTF8. A
					// null subject makes URLDecoder.decode throw NullPointerException, and a
					// malformed percent sequence makes it throw IllegalArgumentException; either
					// ends the loop through the catch.
					subject = m.decodeUTF8(URLDecoder.decode(subject, "UTF-8"));
					privateMessageStorage.setSubject(subject);
					privateMessageStorage.setSmsType(cursor
							.getString(smsTypeIndex));
					privateMessageStorage.setSmsDcs(cursor
							.getString(smsDcsIndex));
					privateMessageStorage.setSmsEmsclass(cursor
							.getString(smsEmsclassIndex));
					privateMessageStorage.setOraMsgId(cursor
							.getString(oraMsgIdIndex));
					privateMessageStorage.setMsgFlag(cursor
							.getString(msgFlagIndex));
					privateMessageStorage.setProtocolId(cursor
							.getString(protocolIdIndex));
					privateMessageStorage.setMessageTime(cursor
							.getString(messageTimeIndex));
					privateMessageStorage.setSms_time(cursor
							.getLong(smsTimeIndex));
					privateMessageStorage
							.setStatus(cursor.getInt(statusIndex));
					privateMessagesList.add(privateMessageStorage);
				}
				// Collections.sort requires PrivateMessageStorage to be Comparable; the resulting
				// order is whatever its compareTo defines.
				Collections.sort(privateMessagesList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return privateMessagesList;
	}

	/**
	 * 根据用户Id获取此用户下私密短信列表
	 * 
	 * @return 私密短信列表，查询失败时为 null
	 */

	public static List<PrivateMessageStorage> queryPrivateSmsInfoList(
			String userID) {
		// Stays null if the cursor is null and is reset to null on any exception, so callers must
		// tell null (failure) apart from an empty list (no rows).
		List<PrivateMessageStorage> privateMessagesList = null;
		XyCursor cursor = null;
		PrivateMessageStorage privateMessageStorage = null;
		try {
			// Filters by user only, so rows for every phone number of this account are returned.
			cursor = HWDBManager.query(TABLE_NAME, new String[] { ID, MSGID,
					FOLDERID, USERID, SENDER, RECEIPTOR, SENTDATE, RECDATE,
					IMPORTANTFLAG, READFLAG, MSGSTATUS, MSGSIZE, SUBJECTSIZE,
					SUBJECT, SMSTYPE, SMSDCS, SMSEMSCLASS, ORAMSGID, MSGFLAG,
					PROTOCOLID, MESSAGETIME, SMS_TIME, STATUS }, USERID
					+ " = ?", new String[] { userID });
			if (cursor != null) {
				int idIndex = cursor.getColumnIndex(ID);
				int msgIDIndex = cursor.getColumnIndex(MSGID);
				int folderIDIndex = cursor.getColumnIndex(FOLDERID);
				int userIDIndex = cursor.getColumnIndex(USERID);
				int senderIndex = cursor.getColumnIndex(SENDER);
				int receiptorIndex = cursor.getColumnIndex(RECEIPTOR);
				int sentDateIndex = cursor.getColumnIndex(SENTDATE);
				int recDateIndex = cursor.getColumnIndex(RECDATE);
				int importantFlagIndex = cursor.getColumnIndex(IMPORTANTFLAG);
				int readFlagIndex = cursor.getColumnIndex(READFLAG);
				int msgStatusIndex = cursor.getColumnIndex(MSGSTATUS);
				int msgSizeIndex = cursor.getColumnIndex(MSGSIZE);
				int subjectSizeIndex = cursor.getColumnIndex(SUBJECTSIZE);
				int subjectIndex = cursor.getColumnIndex(SUBJECT);
				int smsTypeIndex = cursor.getColumnIndex(SMSTYPE);
				int smsDcsIndex = cursor.getColumnIndex(SMSDCS);
				int smsEmsclassIndex = cursor.getColumnIndex(SMSEMSCLASS);
				int oraMsgIdIndex = cursor.getColumnIndex(ORAMSGID);
				int msgFlagIndex = cursor.getColumnIndex(MSGFLAG);
				int protocolIdIndex = cursor.getColumnIndex(PROTOCOLID);
				int messageTimeIndex = cursor.getColumnIndex(MESSAGETIME);
				int smsTimeIndex = cursor.getColumnIndex(SMS_TIME);
				// The list is created only once a cursor exists, which is why a null cursor leaves
				// the result null.
				privateMessagesList = new ArrayList<PrivateMessageStorage>();
				Msg m = new Msg();
				while (cursor.moveToNext()) {
					privateMessageStorage = new PrivateMessageStorage();
					privateMessageStorage.setId(cursor.getLong(idIndex));
					privateMessageStorage.setMsgID(cursor.getString(msgIDIndex));
					privateMessageStorage.setFolderID(cursor
							.getString(folderIDIndex));
					privateMessageStorage
							.setUserID(cursor.getString(userIDIndex));
					privateMessageStorage.setSender(cursor
							.getString(senderIndex));
					privateMessageStorage.setReceiptor(cursor
							.getString(receiptorIndex));
					privateMessageStorage.setSentDate(cursor
							.getString(sentDateIndex));
					privateMessageStorage.setRecDate(cursor
							.getString(recDateIndex));
					privateMessageStorage.setImportantFlag(cursor
							.getString(importantFlagIndex));
					privateMessageStorage.setReadFlag(cursor
							.getString(readFlagIndex));
					privateMessageStorage.setMsgStatus(cursor
							.getString(msgStatusIndex));
					privateMessageStorage.setMsgSize(cursor
							.getString(msgSizeIndex));
					privateMessageStorage.setSubjectSize(cursor
							.getString(subjectSizeIndex));
					String subject = cursor.getString(subjectIndex);
					// Same subject decoding as the two-argument overload; here a null or malformed
					// stored subject discards the whole result, because the catch sets it to null.
					subject = m.decodeUTF8(URLDecoder.decode(subject, "UTF-8"));
					privateMessageStorage.setSubject(subject);
					privateMessageStorage.setSmsType(cursor
							.getString(smsTypeIndex));
					privateMessageStorage.setSmsDcs(cursor
							.getString(smsDcsIndex));
					privateMessageStorage.setSmsEmsclass(cursor
							.getString(smsEmsclassIndex));
					privateMessageStorage.setOraMsgId(cursor
							.getString(oraMsgIdIndex));
					privateMessageStorage.setMsgFlag(cursor
							.getString(msgFlagIndex));
					privateMessageStorage.setProtocolId(cursor
							.getString(protocolIdIndex));
					privateMessageStorage.setMessageTime(cursor
							.getString(messageTimeIndex));
					privateMessageStorage.setSms_time(cursor
							.getLong(smsTimeIndex));
					privateMessagesList.add(privateMessageStorage);
				}
				// Sorted by PrivateMessageStorage's own ordering, as in the other overload.
				Collections.sort(privateMessagesList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			privateMessagesList = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return privateMessagesList;
	}

	/**
	 * 根据用户id 获取当前用户私密短信的最新时间
	 * 
	 * @param userid
	 * @return 最新时间
	 */

	public static long getMaxTimePrivateSmsByUserid(String userid) {

		// Returned as 0 when the query throws or the cursor has no row.
		long smsTime = 0;
		XyCursor cursor = null;

		try {
			// An aggregate without GROUP BY yields exactly one row, holding the largest sms_time
			// among this user's rows that pass the msgID > -1 filter; the alias maxtime lets its
			// column index be found by name.
			cursor = HWDBManager.query(TABLE_NAME, new String[] { "max(sms_time) as maxtime" },
					"userID = ? and msgID > -1 ", new String[] { userid });
			if (cursor != null && cursor.moveToNext()) {
				smsTime = cursor.getLong(cursor.getColumnIndex("maxtime"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return smsTime;
	}

	/**
	 * 删除私密短信
	 * 
	 * @param id
	 * @return 删除的条数
	 */

	public static int delPrivateSms(long id) {
		int deleCount = 0;
		try {
			// Deletes by primary key, so at most one row is removed; the id is bound as its
			// decimal string, e.g. 42 becomes "42". The count is returned, or 0 if the delete
			// throws.
			deleCount = HWDBManager.delete(TABLE_NAME, ID + " = ? ", new String[] { id
					+ "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleCount;
	}

	/**
	 * 删除 status == -1的所有私密短信
	 */

	public static void delPrivateSmsBystatus() {
		try {
			// Removes every row whose status is -1, across all users. The deleted count is
			// discarded and a failure is only printed.
			HWDBManager.delete(TABLE_NAME, STATUS + " = ? ", new String[] { -1 + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据用户id查询该用户下所有联系人的未读短信
	 * 
	 * @param user_id
	 * @return 有未读短信的号码列表
	 */

	public static List<String> queryUnReadPrivateMessages(String user_id) {
		// Returned empty rather than null when nothing matches, the cursor is null or the query
		// fails.
		List<String> list = new ArrayList<String>();
		XyCursor cursor = null;
		try {
			// Selects this user's rows whose readFlag equals "1" and reads only the two number
			// columns.
			cursor = HWDBManager.query(TABLE_NAME, new String[] { SENDER,
					RECEIPTOR }, READFLAG + "=? and " + USERID + "=?",
					new String[] { "1", user_id });
			if (cursor != null) {
				int senderIndex = cursor.getColumnIndex(SENDER);
				int receiptorIndex = cursor.getColumnIndex(RECEIPTOR);
				while (cursor.moveToNext()) {
					String sender = cursor.getString(senderIndex);
					String receiptor = cursor.getString(receiptorIndex);
					// Both numbers of every matching row go into the list. A linear contains check
					// removes duplicates and keeps first-seen order, e.g. rows (A,B), (B,A), (C,B)
					// give [A, B, C].
					if (!list.contains(sender)) {
						list.add(sender);
					}
					if (!list.contains(receiptor)) {
						list.add(receiptor);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			HWDBManager.closeXyCursor(cursor);
		}
		LogManager.i("queryUnReadPrivateMessages", "unReadList =" + list);
		return list;

	}

	/**
	 * 将 制定的私密短信全部身份为已读或未读
	 * 
	 * @param user_id
	 * @param phonenumber
	 * @param flag
	 */

	public static void updatePrivateMessagesUnRead(String user_id,
			String phonenumber, String flag) {
		ContentValues values = new ContentValues();
		values.put(READFLAG, flag);
		try {
			// Like the query methods, phonenumber is normalized to the stored form before matching.
			phonenumber = StringUtils.getHuaweiPhoneNumberNo86(phonenumber);
			// Sets readFlag to flag on every row of the user where the normalized number is sender
			// or receiptor. Passing "1" makes those rows match queryUnReadPrivateMessages. The
			// affected count is dropped and a failure is only printed.
			HWDBManager.update(TABLE_NAME, values, USERID + " = ? and ("
					+ SENDER + " = ? or " + RECEIPTOR + " = ? )", new String[] {
					user_id, phonenumber, phonenumber });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same user and sender-or-receiptor condition as queryPrivateSmsInfoList and reports
	 * whether any row matches. It returns false when the cursor is null, when no row matches or
	 * when the query throws.
	 */
	public static boolean queryIsHaveUnReadPrivateMessages(String user_id,
			String phoneNumber) {
		LogManager.i("queryPrivateSmsInfoList", "userID =" + user_id
				+ "phoneNumber =" + phoneNumber);
		XyCursor cursor = null;
		phoneNumber = StringUtils.getHuaweiPhoneNumberNo86(phoneNumber);
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[] { ID, MSGID,
					FOLDERID, USERID, SENDER, RECEIPTOR, SENTDATE, RECDATE,
					IMPORTANTFLAG, READFLAG, MSGSTATUS, MSGSIZE, SUBJECTSIZE,
					SUBJECT, SMSTYPE, SMSDCS, SMSEMSCLASS, ORAMSGID, MSGFLAG,
					PROTOCOLID, MESSAGETIME, SMS_TIME, STATUS }, USERID
					+ " = ? and (" + SENDER + " = ? or " + RECEIPTOR + " = ?)",
					new String[] { user_id, phoneNumber, phoneNumber });
			// Row count is the whole test. Returning inside the try still runs the finally block,
			// so the cursor is closed on every path.
			if (cursor != null && cursor.getCount() > 0) {
				return true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
}
