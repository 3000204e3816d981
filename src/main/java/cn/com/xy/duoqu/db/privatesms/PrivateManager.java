/*
 * Keeps a private SMS box in the tb_private_sms table, reached through HWDBManager, with message
 * text stored in the form StringCodeUtil.encode returns and decoded on every read. Messages move
 * in from the system conversation store and back out again. moveConversationToPrivate inserts a
 * private row and then deletes the source SMS. rollbackByPhoneNumber inserts through
 * ConversationManager and then deletes the private row. The whole box can be written to a
 * serialized file under Constant.PRIVATE_FILE_PATH on a pool thread and later re-inserted by
 * loadFromDisk, which then clears the recover flag. Encoded password and phone-number text files
 * under Constant.SDCARD_PATH are handled separately, and most methods catch their own exceptions
 * and answer 0, null or an empty string instead of throwing.
 */
package cn.com.xy.duoqu.db.privatesms;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.ConversationManager;
import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.db.hw.privates.HWDBManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.sms.SmsConversationDetail;
import cn.com.xy.duoqu.util.ContactUitls;
import com.xy.util.FileUtils;
import cn.com.xy.duoqu.util.StringCodeUtil;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Every member is static and the class holds no fields, so calls share only the tb_private_sms
 * table, the files named through Constant, and the recover flag that loadFromDisk sets.
 */
public class PrivateManager {

	
	/**
	 * 添加一个私密短信
	 * @param message 内容
	 * @param sendPhone 发件人
	 * @param msgDate 发件日期
	 * @param sendType 短信类型
	 * @return  新增id
	 */
	public static long addPrivateSms(String message,String sendPhone,long msgDate,int sendType){
		ContentValues values = new ContentValues();
		// The body is stored encoded, and every reader in this class passes the column through
		// StringCodeUtil.decode, so anything else writing this column must use the same encode.
		String miwen = StringCodeUtil.encode(message);
		values.put("message", miwen);
		// The sender is normalized here, but delPrivateSmsByPhoneNumber, rollbackByPhoneNumber and
		// queryPrivateSms(String) match send_phone against their argument unchanged. Callers must
		// pass the normalized form for those lookups to find these rows.
		values.put("send_phone", StringUtils.getPhoneNumberNo86(sendPhone));
		values.put("msg_date", msgDate);
		values.put("send_type", sendType);
		// Stays 0 when the insert throws. Both moveConversationToPrivate overloads count only a
		// result above 0 as success and keep the source SMS otherwise.
		long insert = 0l;
		try{
			insert = HWDBManager.insert("tb_private_sms", null, values);
		}catch(Exception e){
			e.printStackTrace();
		}
		return insert;
	}
	
	
	/**
	 * 删除
	 * 
	 * @param id
	 * */
	public static int delPrivateSms(long id) {
		int i = 0 ;
		try{
			// Returns the row count reported by HWDBManager.delete. 0 means no row had that id or
			// the delete threw.
			i = HWDBManager.delete("tb_private_sms", "id = ? ",new String[] { id+"" });
		}catch(Exception e){
			e.printStackTrace();
		}
		return i;
	}

	
	/**
	 * 删除
	 * @param sendPhone 发件人
	 * */
	public static int delPrivateSmsByPhoneNumber(String sendPhone) {
		int i = 0 ;
		try{
			// Exact string match on send_phone, so the same number written with a different prefix
			// deletes nothing.
			i = HWDBManager.delete("tb_private_sms", "send_phone = ? ",new String[] { sendPhone });
		}catch(Exception e){
			e.printStackTrace();
		}
		return i;
	}
	
	
	/**
	 * 将该发件人的私密短信移回系统短信库，并从私密箱删除
	 *  
	 * @param sendPhone 发件人
	 * */
	public static void rollbackByPhoneNumber(Context context,String sendPhone) {
		XyCursor cur = null;
		try {
			// Ascending date order makes the messages go back into the system store oldest first.
			cur = HWDBManager.query("tb_private_sms",
					new String[] { "id","message", "send_phone",
							"msg_date","send_type" }, "send_phone = ? ",new String[] { sendPhone } ,null,null,"msg_date asc");
			if (cur == null){
				return;
			}
			int idIndex = cur.getColumnIndex("id");
			int messageIndex = cur.getColumnIndex("message");
			int phoneIndex = cur.getColumnIndex("send_phone");
			int dateIndex = cur.getColumnIndex("msg_date");
			int sendTypeIndex = cur.getColumnIndex("send_type");
			// All rows are read into a list before any insert or delete, so private rows are
			// removed only after the cursor has been fully walked.
			List<PrivateSms> resList = new ArrayList<PrivateSms>();
			while (cur.moveToNext()) {
				PrivateSms tempSms = new PrivateSms();
				tempSms.setId(cur.getLong(idIndex));
				String mingwen = StringCodeUtil.decode(cur.getString(messageIndex));
				tempSms.setMessage(mingwen);
				tempSms.setMsgDate(cur.getLong(dateIndex));
				tempSms.setSendType(cur.getInt(sendTypeIndex));
				String phone = cur.getString(phoneIndex);
				tempSms.setSendPhone(phone);
				Contact contact = ContactUitls.searchNameByNumber(phone);
				if(contact != null && !StringUtils.isNull(contact.getDisplayName())){
					tempSms.setName(contact.getDisplayName());
				}
				resList.add(tempSms);
			}
			
			if(resList != null && !resList.isEmpty()){
				int size = resList.size();
				for(int i =0;i<size;i++){
					PrivateSms tempSms = resList.get(i);
					HashSet<String> set = new HashSet<String>();
					set.add(tempSms.getSendPhone());
					// Each message goes back as a single-address conversation, and its private row
					// is deleted only after this call returns. If the call throws, the catch below
					// ends the loop: this row and all later ones stay in the private box, while
					// earlier ones have already moved.
					ConversationManager.insertSmsToDB(context, set, tempSms.getMessage(), tempSms.getSendType(), tempSms.getMsgDate(), 1);
					delPrivateSms(tempSms.getId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		
	}
	/**
	 * 移入私密箱
	 * @param detailList 要被移入的短信详情
	 * @return  移入条数
	 */
	public static int moveConversationToPrivate(Context context,List<SmsConversationDetail> detailList){
		int moveCount = 0;
		if(detailList == null || detailList.isEmpty()){
			return moveCount;
		}
		int size = detailList.size();
		for(int i=0;i<size;i++){
			SmsConversationDetail tempDetail = detailList.get(i);
			// Only entries with msgType 0 and a non-empty body are moved; other entries are
			// skipped and not counted.
			if(tempDetail.msgType == 0 && !StringUtils.isNull(tempDetail.getBody())){
				if(addPrivateSms(tempDetail.getBody(), tempDetail.getAddress(), tempDetail.getDate(), tempDetail.getType()) > 0){
					// The system SMS is deleted only when addPrivateSms returned a positive id, so
					// a failed insert leaves the original in place.
					ConversationManager.deleteSms(context, tempDetail.getId());
					moveCount++;
				}
			}
		}
		return moveCount;
	}
	
	
	
	/**
	 * 移入私密箱
	 * @param detailList 要被移入的短信详情
	 * @param handler 处理进度
	 * @return  移入条数
	 */
	public static int moveConversationToPrivate(Context context,List<SmsConversationDetail> detailList,Handler handler){
		int moveCount = 0;
		if(detailList == null || detailList.isEmpty()){
			return moveCount;
		}
		int size = detailList.size();
		for(int i=0;i<size;i++){
			SmsConversationDetail tempDetail = detailList.get(i);
			if(tempDetail.msgType == 0 && !StringUtils.isNull(tempDetail.getBody())){
				// Progress is posted before the insert, and only for entries that pass the filter,
				// as what=1 with obj {i+1, size}. The position counts the whole list, so skipped
				// entries leave gaps. Example: with 5 entries where the second is skipped, the
				// handler receives 1/5, 3/5, 4/5 and 5/5.
				if(handler != null){
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = new Object[]{i+1,size};
					handler.sendMessage(msg);
				}
				if(addPrivateSms(tempDetail.getBody(), tempDetail.getAddress(), tempDetail.getDate(), tempDetail.getType()) > 0){
					ConversationManager.deleteSms(context, tempDetail.getId());
					moveCount++;
				}
			}
		}
		return moveCount;
	}
	
	
	/**
	 * 获取私密箱短信
	 * @return
	 */
	public static List<PrivateSms> queryPrivateSms() {
		XyCursor cur = null;
		try {
			// Answers null when the cursor is null or any exception occurs, and an empty list when
			// the table has no rows. No ordering is requested.
			cur = HWDBManager.query("tb_private_sms",
					new String[] { "id","message", "send_phone",
							"msg_date","send_type" }, null, null);
			if (cur == null){
				return null;
			}
			int idIndex = cur.getColumnIndex("id");
			int messageIndex = cur.getColumnIndex("message");
			int phoneIndex = cur.getColumnIndex("send_phone");
			int dateIndex = cur.getColumnIndex("msg_date");
			int sendTypeIndex = cur.getColumnIndex("send_type");
			List<PrivateSms> resList = new ArrayList<PrivateSms>();
			while (cur.moveToNext()) {
				PrivateSms tempSms = new PrivateSms();
				tempSms.setId(cur.getLong(idIndex));
				String mingwen = StringCodeUtil.decode(cur.getString(messageIndex));
				tempSms.setMessage(mingwen);
				tempSms.setMsgDate(cur.getLong(dateIndex));
				tempSms.setSendType(cur.getInt(sendTypeIndex));
				String phone = cur.getString(phoneIndex);
				tempSms.setSendPhone(phone);
				// One contact lookup runs per row. The name stays unset when no contact or only an
				// empty display name is found.
				Contact contact = ContactUitls.searchNameByNumber(phone);
				if(contact != null && !StringUtils.isNull(contact.getDisplayName())){
					tempSms.setName(contact.getDisplayName());
				}
				resList.add(tempSms);
			}
			return resList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return null;
	}
	
	
	/**
	 * 获取私密箱短信
	 * @param sendPhone 发件人
	 * @return
	 */
	public static List<PrivateSms> queryPrivateSms(String sendPhone) {
		XyCursor cur = null;
		try {
			// Same row mapping as the unfiltered query, limited to one sender and ordered oldest
			// first.
			cur = HWDBManager.query("tb_private_sms",
					new String[] { "id","message", "send_phone",
							"msg_date","send_type" }, "send_phone = ? ",new String[] { sendPhone } ,null,null,"msg_date asc");
			if (cur == null){
				return null;
			}
			int idIndex = cur.getColumnIndex("id");
			int messageIndex = cur.getColumnIndex("message");
			int phoneIndex = cur.getColumnIndex("send_phone");
			int dateIndex = cur.getColumnIndex("msg_date");
			int sendTypeIndex = cur.getColumnIndex("send_type");
			List<PrivateSms> resList = new ArrayList<PrivateSms>();
			while (cur.moveToNext()) {
				PrivateSms tempSms = new PrivateSms();
				tempSms.setId(cur.getLong(idIndex));
				String mingwen = StringCodeUtil.decode(cur.getString(messageIndex));
				tempSms.setMessage(mingwen);
				tempSms.setMsgDate(cur.getLong(dateIndex));
				tempSms.setSendType(cur.getInt(sendTypeIndex));
				String phone = cur.getString(phoneIndex);
				tempSms.setSendPhone(phone);
				Contact contact = ContactUitls.searchNameByNumber(phone);
				if(contact != null && !StringUtils.isNull(contact.getDisplayName())){
					tempSms.setName(contact.getDisplayName());
				}
				resList.add(tempSms);
			}
			return resList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return null;
	}
	
	
	/**
	 * get private msgs -> sdcard 
	 * 
	 * */
	public static synchronized void saveDataToDISK() {
		XyCursor cur = null;
		try {
			// Loads every row already decoded, then hands the list to the overload below, which
			// re-encodes message and phone before writing. An empty table writes nothing and
			// leaves any existing file untouched.
			cur = HWDBManager.query("tb_private_sms",
					new String[] { "id","message", "send_phone",
							"msg_date","send_type" }, null, null);
			if (cur != null){
				int idIndex = cur.getColumnIndex("id");
				int messageIndex = cur.getColumnIndex("message");
				int phoneIndex = cur.getColumnIndex("send_phone");
				int dateIndex = cur.getColumnIndex("msg_date");
				int sendTypeIndex = cur.getColumnIndex("send_type");
				List<PrivateSms> resList = new ArrayList<PrivateSms>();
				while (cur.moveToNext()) {
					PrivateSms tempSms = new PrivateSms();
					tempSms.setId(cur.getLong(idIndex));
					String mingwen = StringCodeUtil.decode(cur.getString(messageIndex));
					tempSms.setMessage(mingwen);
					tempSms.setMsgDate(cur.getLong(dateIndex));
					tempSms.setSendType(cur.getInt(sendTypeIndex));
					String phone = cur.getString(phoneIndex);
					tempSms.setSendPhone(phone);
					Contact contact = ContactUitls.searchNameByNumber(phone);
					if(contact != null && !StringUtils.isNull(contact.getDisplayName())){
						tempSms.setName(contact.getDisplayName());
					}
					resList.add(tempSms);
				}
				
				if(resList != null && !resList.isEmpty()){
					saveDataToDISK(resList);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}
	
	
	/**
	 * 获取私密箱短信数量
	 * @return
	 */
	public static int queryPrivateSmsCount() {
		XyCursor cur = null;
		int count = 0;
		try {
			// Counts by fetching all five columns of every row and reading the cursor size. The
			// count is 0 when the cursor is null or the query throws.
			cur = HWDBManager.query("tb_private_sms",
					new String[] { "id","message", "send_phone",
							"msg_date","send_type" }, null, null);
			if (cur != null){
				count = cur.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return count;
	}
	
	/**
	 * 删除私密箱的所有短信
	 * */
	public static int delPrivateSmsList() {
		int count = 0;
		try{
			// A null where clause removes every row in tb_private_sms. The result is whatever
			// HWDBManager.delete reports, or 0 on exception.
			count = HWDBManager.delete("tb_private_sms", null,null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
	
	/**
	 * 将私密箱中的短信存到SD卡中
	 * @param privateSmsList
	 */
	public static synchronized void saveDataToDISK(
			final List<PrivateSms> privateSmsList) {
			// Only the scheduling happens under this method's lock. The encoding and the file
			// write run later on a pool thread, so the lock does not cover the write itself.
			ThreadPoolUtil.executeRunnable(new Runnable() {
				@Override
				public void run() {
					if (StringUtils.isNull(Constant.PRIVATE_FILE_PATH)) {
						return;
					}
					try {
						if (privateSmsList == null || privateSmsList.isEmpty()) {
							return;
						}
						// New copies are built rather than changing the caller's objects. message
						// and sendPhone are encoded, while id, date and send type are copied as
						// they are.
						List<PrivateSms> encodeList = new ArrayList<PrivateSms>();
						
						int privateCount = privateSmsList.size();
						for(int i=0;i<privateCount;i++){
							PrivateSms temp = privateSmsList.get(i);
							PrivateSms enCode = new PrivateSms();
							enCode.setId(temp.getId());
							enCode.setMsgDate(temp.getMsgDate());
							enCode.setSendType(temp.getSendType());
							enCode.setMessage(StringCodeUtil.encode(temp.getMessage()));
							enCode.setSendPhone(StringCodeUtil.encode(temp.getSendPhone()));
							encodeList.add(enCode);
						}
						
						File nowFileName = new File(Constant.PRIVATE_FILE_PATH
								+ Constant.PRIVATE_FILE_NAME);
						// The old file is removed first. The whole list is then written as one
						// serialized ArrayList, which loadFromDisk reads back with a single
						// readObject.
						while (nowFileName.exists()) {
							nowFileName.delete();
						}
						FileOutputStream fileOut = null;
						File file = new File(Constant.PRIVATE_FILE_PATH
								+ Constant.PRIVATE_FILE_NAME);
						fileOut = new FileOutputStream(Constant.PRIVATE_FILE_PATH
								+ Constant.PRIVATE_FILE_NAME);
						ObjectOutputStream oos = new ObjectOutputStream(fileOut);
						oos.writeObject(encodeList);
						oos.flush();
						oos.close();
						fileOut.close();
					} catch (Exception e) {
						LogManager.e("saveDataToDISK", "saveDataToDISK error ="
								+ e.getMessage());
					}
				}

			});
	}

	/**
	 * 清空SD卡中的短信数据
	 */
	public static void clearDiskData() {
		// Deletes only the current snapshot file; the private2.bak copy made by moveToBackUp is
		// left alone.
		if (StringUtils.isNull(Constant.PRIVATE_FILE_PATH)) {
			return;
		}
		try {
			File file = new File(Constant.PRIVATE_FILE_PATH
					+ Constant.PRIVATE_FILE_NAME);
			if (!file.exists()) {
				return;
			}
			file.delete();
		} catch (Exception e) {
			LogManager.e("loadFromDisk", "loadFromDisk error =" + e.getMessage());
		}
	}

	/**
	 * 将已经恢复到数据库中的短信文件备份
	 */
	public static void moveToBackUp() {
		if (StringUtils.isNull(Constant.PRIVATE_FILE_PATH)) {
			return;
		}
		try {
			File targetFile = new File(Constant.PRIVATE_FILE_PATH
					+ "private2.bak");
			File sourceFile = new File(Constant.PRIVATE_FILE_PATH
					+ Constant.PRIVATE_FILE_NAME);
			// If the copy throws, the catch skips the delete below and the source file stays in
			// place.
			FileUtils.copyFile(sourceFile, targetFile);
			if (sourceFile.exists()) {
				sourceFile.delete();
			}
		} catch (Exception e) {
			LogManager.e("loadFromDisk", "loadFromDisk error =" + e.getMessage());
		}
	}

	/**
	 * 从SD卡备份文件中恢复数据到数据库
	 */
	public static void loadFromDisk(final Context context) {
		// Restores on a pool thread, so the caller returns before any row is inserted.
		ThreadPoolUtil.executeRunnable(new Runnable() {
			@Override
			public void run() {
				if (StringUtils.isNull(Constant.PRIVATE_FILE_PATH)) {
					// With no storage path there is nothing to restore, so the recover flag is
					// cleared at once.
					Constant.setPrivateBoxNeedToRecover(context, false);
					return;
				}
				try {
					List coll = null;
					File file = new File(Constant.PRIVATE_FILE_PATH
							+ Constant.PRIVATE_FILE_NAME);
					if (file.exists()) {
						FileInputStream fileInput = new FileInputStream(
								Constant.PRIVATE_FILE_PATH
										+ Constant.PRIVATE_FILE_NAME);
						// resolveClass is overridden so that every class named in the stream must
						// pass isBackupClass. Any other name throws InvalidClassException, which
						// the outer catch logs, and then no row is inserted.
						ObjectInputStream ois = new ObjectInputStream(fileInput) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc)
									throws IOException, ClassNotFoundException {
								if (!isBackupClass(desc.getName())) {
									throw new InvalidClassException(desc.getName(),
											"unexpected class in private backup");
								}
								return super.resolveClass(desc);
							}
						};
						coll = (List) ois.readObject();
						ois.close();
						fileInput.close();
					}
					if (coll != null && !coll.isEmpty()){
						int count = coll.size();
						for (int i=0;i<count;i++) {
							// Each element is cast to PrivateSms. The stored id is copied, but
							// addPrivateSms does not take an id, so restored rows get new ids from
							// the insert.
							PrivateSms prisms = (PrivateSms) coll.get(i);
							PrivateSms deCode = new PrivateSms();
							deCode.setId(prisms.getId());
							deCode.setMsgDate(prisms.getMsgDate());
							deCode.setSendType(prisms.getSendType());
							deCode.setMessage(StringCodeUtil.decode(prisms.getMessage()));
							deCode.setSendPhone(StringCodeUtil.decode(prisms.getSendPhone()));
							
							// addPrivateSms encodes the decoded text again and normalizes the
							// number, so the table holds the same encoded form a normal insert
							// produces.
							addPrivateSms(deCode.getMessage(), deCode.getSendPhone(), deCode.getMsgDate(), deCode.getSendType());
						}
					}
				} catch (Exception e) {
					LogManager.e("loadFromDisk",
							"loadFromDisk error =" + e.getMessage());
				}
				// Reached whether or not the restore threw an Exception, so a failed restore is
				// not retried through this flag.
				Constant.setPrivateBoxNeedToRecover(context, false);
			}

		});

	}
	
	
	/**
	 * Accepts ArrayList, String, Number, Long and Integer by exact name, plus PrivateSms and each
	 * of its superclasses short of Object. For example, java.util.HashMap is refused, while a
	 * direct superclass of PrivateSms would pass.
	 */
	private static boolean isBackupClass(String name) {
		if ("java.util.ArrayList".equals(name) || "java.lang.String".equals(name)
				|| "java.lang.Number".equals(name) || "java.lang.Long".equals(name)
				|| "java.lang.Integer".equals(name)) {
			return true;
		}
		for (Class<?> c = PrivateSms.class; c != null && c != Object.class; c = c.getSuperclass()) {
			if (c.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 查询私密箱短信会话框列表
	 * @return
	 */
	public static List<PrivateSms> queryPrivateSmsConversation(Context ctx) {
		XyCursor cursor = null;
		try {
			long start = System.currentTimeMillis(); 
			// The inner query groups by sender, giving each sender's message count and latest
			// date. Joining back on sender and that date picks the latest message's text and type.
			// Example: a sender with messages dated 100, 200 and 300 yields one row with cnt 3,
			// msg_date 300 and the body dated 300. Two messages from one sender sharing the latest
			// date both match, giving that sender two rows.
			String sql = "select b.send_phone,b.cnt,b.msg_date,a.message,a.send_type from tb_private_sms as a, (select send_phone,count(*) as cnt,max(msg_date) as msg_date from tb_private_sms where 1=1 group by send_phone) as b where a.send_phone = b.send_phone and a.msg_date = b.msg_date order by b.msg_date desc";
			cursor = HWDBManager.rawQuery(sql,null);
			int cntIndex = cursor.getColumnIndex("cnt");
			int messageIndex = cursor.getColumnIndex("message");
			int phoneIndex = cursor.getColumnIndex("send_phone");
			int dateIndex = cursor.getColumnIndex("msg_date");
			int sendTypeIndex = cursor.getColumnIndex("send_type");
			List<PrivateSms> resList = new ArrayList<PrivateSms>();
			if (cursor != null){
				while (cursor.moveToNext()) {
					PrivateSms tempSms = new PrivateSms();
					String mingwen = StringCodeUtil.decode(cursor.getString(messageIndex));
					tempSms.setMessage(mingwen);
					tempSms.setMsgDate(cursor.getLong(dateIndex));
					tempSms.setSendType(cursor.getInt(sendTypeIndex));
					String sendPhone = cursor.getString(phoneIndex);
					tempSms.setSendPhone(sendPhone);
					// cnt comes from the grouped subquery, so it is the sender's total number of
					// private messages.
					tempSms.setCount(cursor.getInt(cntIndex));
					
					Contact contact = ContactUitls.searchNameByNumber(sendPhone);
					if(contact != null && !StringUtils.isNull(contact.getDisplayName())){
						tempSms.setName(contact.getDisplayName());
					}
					resList.add(tempSms);
				}
			}
			long end = System.currentTimeMillis(); 
			// Only the elapsed query time in milliseconds is logged.
			LogManager.d("sqlTest", "threadId: msgCount: time : " + (end - start));
			return resList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	
	/**
	 * 读取sd卡中的登录密码
	 * @return 若SD卡中没有此文件或登录密码为空，则返回""
	 */
	public static String getSdcardPassword() {
		String result = "";
		StringBuffer sb = new StringBuffer();
		FileInputStream in = null;
		InputStreamReader inReader =null;
		BufferedReader bufReader =null;
		try {
			// Lines are joined with no separator. A missing path or file leaves the result as an
			// empty string.
			if(!StringUtils.isNull(Constant.SDCARD_PATH)){
				File oldPasswordFile = new File(Constant.SDCARD_PATH + "ps.txt");
				if(oldPasswordFile.exists()){
					 in = new FileInputStream(oldPasswordFile);
					  inReader = new InputStreamReader(in);
					  bufReader =new BufferedReader(inReader);
					  String temp = null;
					  while( (temp = bufReader.readLine()) != null){
						  sb.append(temp);
					  }
				}
			}
			result = sb.toString();
			if(!StringUtils.isNull(result)){
				// Decoding runs only on non-empty text. If decode throws, result already holds the
				// undecoded file text, and that is returned because the catch is empty.
				result = StringCodeUtil.decode(result);
			}
		}catch (Exception e) {
		} finally{
			try {
				if(bufReader !=null){
					bufReader.close();
				}
				if(inReader != null){
					inReader.close();
				}
				if(in != null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	
	 /**
	 * 读取sd卡中的手机号码
	 * @return 若SD卡中没有此文件或手机号码为空，则返回""
	 */
	public static String getSdcardPhoneNumber() {
		String result = "";
		StringBuffer sb = new StringBuffer();
		FileInputStream in = null;
		InputStreamReader inReader =null;
		BufferedReader bufReader =null;
		try {
			if(!StringUtils.isNull(Constant.SDCARD_PATH)){
				// Same reading rules as getSdcardPassword, applied to ph.txt.
				File oldPasswordFile = new File(Constant.SDCARD_PATH + "ph.txt");
				if(oldPasswordFile.exists()){
					 in = new FileInputStream(oldPasswordFile);
					  inReader = new InputStreamReader(in);
					  bufReader =new BufferedReader(inReader);
					  String temp = null;
					  while( (temp = bufReader.readLine()) != null){
						  sb.append(temp);
					  }
				}
			}
			result = sb.toString();
			if(!StringUtils.isNull(result)){
				result = StringCodeUtil.decode(result);
			}
		}catch (Exception e) {
		} finally{
			try {
				if(bufReader !=null){
					bufReader.close();
				}
				if(inReader != null){
					inReader.close();
				}
				if(in != null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	
	 /**
	 * 保存手机号码
	 * @param phoneNumber 要保存的手机号码
	 */
	public static void saveSdcarPhoneNumber(String phoneNumber) {
		FileWriter writer = null;
		try {
			if(!StringUtils.isNull(Constant.SDCARD_PATH)){
				File oldPasswordFile = new File(Constant.SDCARD_PATH + "ph.txt");
				// A failed createNewFile is only printed; the FileWriter below still tries to open
				// the file.
				if(!oldPasswordFile.exists()){
					try {
						oldPasswordFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				String miwen = StringCodeUtil.encode(phoneNumber);
				
				// FileWriter without append replaces the whole file with the encoded number, so
				// each call keeps only the latest value.
				writer = new FileWriter(Constant.SDCARD_PATH + "ph.txt");
				writer.write(miwen);
			}

		} catch (Exception e) {
			Log.e("writeEventAnalyticsData", String.valueOf(e.getMessage()));
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
	

	/**
	 * 将登录密码保存到SD卡中
	 * @param password 要保存的密码 
	 */
	public static void saveSdcardPassword(String password) {
		FileWriter writer = null;
		try {
			if(!StringUtils.isNull(Constant.SDCARD_PATH)){
				File oldPasswordFile = new File(Constant.SDCARD_PATH + "ps.txt");
				if(!oldPasswordFile.exists()){
					try {
						oldPasswordFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				// Same write as saveSdcarPhoneNumber but to ps.txt, which getSdcardPassword reads
				// back through decode.
				String miwen = StringCodeUtil.encode(password);
				
				writer = new FileWriter(Constant.SDCARD_PATH + "ps.txt");
				writer.write(miwen);
			}

		} catch (Exception e) {
			Log.e("writeEventAnalyticsData", String.valueOf(e.getMessage()));
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 删除sd上的密码文件
	 */
	public static void clearSdcardPassword() {
		// Removes only ps.txt; the phone-number file ph.txt written by saveSdcarPhoneNumber stays.
		FileUtils.deleteFile(Constant.SDCARD_PATH + "ps.txt");
	}

	
	
}
