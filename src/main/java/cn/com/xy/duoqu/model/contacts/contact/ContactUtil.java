/*
 * Stores a list of contacts in two files under Constant.FILE_PATH and reads them back in bulk, by
 * page or by id. writeAllContact writes each contact's UTF-8 toString bytes back to back into the
 * data file. It then writes an index file holding a Header followed by fixed-size Records, sorted
 * by id, that locate each entry. Every reader first reads the Header for the offsets of the first
 * and last index record, then walks the records or binary-searches them with lookUP, decoding each
 * entry's bytes with getObjectBytes(byte[]). Ids must be numeric because indexing and lookup
 * compare them as ints, and errors are printed or logged rather than thrown, so callers get empty,
 * partial or null results instead of exceptions.
 */
package cn.com.xy.duoqu.model.contacts.contact;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.contacts.Email;
import cn.com.xy.duoqu.model.contacts.NickName;
import cn.com.xy.duoqu.model.contacts.Organization;
import cn.com.xy.duoqu.model.contacts.Phone;
import cn.com.xy.duoqu.model.contacts.Website;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUtil {
	public static String	TAG				= "ContactUtil";
	/**
	 * Both names are appended to Constant.FILE_PATH in every method; the fields are public and
	 * mutable, so reassigning one redirects all later reads and writes.
	 */
	public static String	contactFilePath		= "contact.bin";
	public static String	contactIndexFilePath	= "contactindex.bin";

	/**
	 * Returns null for a null contact or an encoding failure; writeAllContact then skips that
	 * contact and writes no index record for it.
	 */
	public static byte[] getObjectBytes(Contact obj) {
		byte[] res = null;
		if (obj != null) {
			try {
				res = obj.toString().getBytes("UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				LogManager.d(TAG, "getObjectBytes: ERROR: " + e.getMessage());
			}
		}
		return res;
	}

	/**
	 * Parses the entry as a JSON object. The Contact is created before parsing starts, so if a key
	 * is absent (org.json getters throw) or the bytes are bad, the partly filled contact is still
	 * returned after logging.
	 */
	public static Contact getObjectBytes(byte[] bytes) {
		Contact res = null;
		try {
			res = new Contact();
			String str = new String(bytes, "UTF-8");
			JSONObject jsonObj = new JSONObject(str);
			res.setId(jsonObj.getString("id"));
			res.setDisplayName(jsonObj.getString("dName"));
			res.setSortKey(jsonObj.getString("sKey"));
			res.setAccountName(jsonObj.getString("aName"));
			
			JSONArray skey = jsonObj.getJSONArray("sKeyArr");
			if(skey!=null){
				int len = skey.length();
				if(len>0){
					// Only two slots exist: element 0 goes to key[0] and each later element
					// overwrites key[1], so with three entries key[1] ends up holding the third.
					String[] key = new String[2];
					for (int i = 0; i < len; i++) {
						if(i==0){
							key[0] = skey.getString(i);
						}else{
							key[1] = skey.getString(i);
						}
					}
					res.setSortKeyArray(key);
				}
			}
			
			JSONArray org = jsonObj.getJSONArray("org");
			if(org!=null){
				int len = org.length();
				if(len>0){
					// Same pattern: element 0 is the company and the last of any later elements
					// becomes the title.
					Organization org1 = new Organization();
					for (int i = 0; i < len; i++) {
						if(i==0){
							org1.setCompany(org.getString(i));
						}else{
							org1.setTitle(org.getString(i));
						}
					}
					res.setOrganization(org1);
				}
			}
			JSONArray gid = jsonObj.getJSONArray("gid");
			if(org!=null){
				int len = gid.length();
				if(len>0){
					List<Long> groupIdList = new ArrayList<Long>();
					for (int i = 0; i < len; i++) {
						groupIdList.add(gid.getLong(i));
					}
					res.setGroupIdList(groupIdList);
				}
			}
			JSONArray note = jsonObj.getJSONArray("note");
			if(note!=null){
				int len = note.length();
				if(len>0){
					List<String> noteList = new ArrayList<String>();
					for (int i = 0; i < len; i++) {
						noteList.add(note.getString(i));
					}
					res.setNotes(noteList);
				}
			}
			JSONArray email = jsonObj.getJSONArray("email");
			if(email!=null){
				int len = email.length();
				if(len>0){
					List<Email> emailList = new ArrayList<Email>();
					for (int i = 0; i < len; i++) {
						Email e = new Email();
						e.setAddress(email.getString(i));
						emailList.add(e);
					}
					res.setEmail(emailList);
				}
			}
			JSONArray phone = jsonObj.getJSONArray("phone");
			if(phone!=null){
				int len = phone.length();
				if(len>0){
					List<Phone> phoneList = new ArrayList<Phone>();
					for (int i = 0; i < len; i++) {
						Phone e = new Phone();
						// Each phone entry is an object whose id, num, type, loca and oper values
						// are all read as strings.
						JSONObject jobj = phone.getJSONObject(i);
						e.setDataId(jobj.getString("id"));
						e.setNumber(jobj.getString("num"));
						e.setType(jobj.getString("type"));
						e.setLocation(jobj.getString("loca"));
						e.setOperator(jobj.getString("oper"));
						phoneList.add(e);
					}
					res.setPhone(phoneList);
				}
			}
			JSONArray nick = jsonObj.getJSONArray("nick");
			if(nick!=null){
				int len = nick.length();
				if(len>0){
					List<NickName> nickList = new ArrayList<NickName>();
					for (int i = 0; i < len; i++) {
						NickName e = new NickName();
						JSONObject jobj = nick.getJSONObject(i);
						e.setId(jobj.getString("id"));
						e.setName(jobj.getString("name"));
						nickList.add(e);
					}
					res.setNickNames(nickList);
				}
			}
			JSONArray site = jsonObj.getJSONArray("site");
			if(site!=null){
				int len = site.length();
				if(len>0){
					List<Website> siteList = new ArrayList<Website>();
					for (int i = 0; i < len; i++) {
						Website e = new Website();
						JSONObject jobj = site.getJSONObject(i);
						e.setDataId(jobj.getString("id"));
						e.setLabel(jobj.getString("lab"));
						e.setType(jobj.getString("t"));
						e.setUrl(jobj.getString("url"));
						siteList.add(e);
					}
					res.setWebsites(siteList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d(TAG, "error getObjectBytes:" + e.getMessage());
		}
		return res;
	}

	/**
	 * Rewrites both files from offset 0 without truncating them, so bytes left over from a longer
	 * earlier write remain past the new end and readers rely on the header's offsets instead. In
	 * finally the caller's list is cleared, so it is empty once this returns; an empty list leaves
	 * the index file untouched.
	 */
	public static void writeAllContact(List<Contact> list) {
		long st = System.currentTimeMillis();
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		if (list != null) {
			int size = list.size();
			int len = 0;
			Record rc = null;
			List<Record> recordlList = null;
			try {
				raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");
				raf.seek(0);
				int i = 0;
				recordlList = new ArrayList<Record>();
				for (; i < size; i++) {
					Contact temp = list.get(i);
					byte[] buffer = getObjectBytes(temp);
					if (buffer != null) {
						int tempLen = buffer.length;
						raf.write(buffer, 0, tempLen);
						// Record gets the id, the running offset len and the byte length: entries
						// of 100 and 80 bytes get offsets 0 and 100, and len becomes 180. A
						// non-numeric id makes Integer.valueOf throw, and the catch ends the whole
						// write before any index is written.
						rc = new Record(Integer.valueOf(temp.getId()), len, tempLen);
						recordlList.add(rc);
						len += tempLen;
					} else {
						LogManager.d(TAG, "write contact " + temp.getId() + " buffer is null");
					}
				}
				//排序
				Collections.sort(recordlList, new Comparator<Record>() {
					@Override
					public int compare(Record lhs, Record rhs) {
						// Ascending id order is what lookUP's binary search depends on.
						return lhs.getId() > rhs.getId() ? 1 : (lhs.getId() < rhs
								.getId() ? -1 : 0);
					}
				});
				// rc is the last Record created, so it is non-null only if at least one contact
				// was written.
				if (rc != null) {
					rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
					rafIndex.seek(0);
					//构造索引结构：文件头后接按id排序的记录
					Header hd = new Header();
					hd.firstRecordOffset = hd.Size();
					// lastRecordOffset is where the last record starts, not the end of the file:
					// if the header were 8 bytes and a record 12, three records would give first 8
					// and last 8 + 12 * 2 = 32.
					hd.lastRecordOffset = hd.Size() + rc.Size() * (recordlList.size() - 1);
					hd.write(rafIndex);
					for (Record rcc : recordlList) {
						rcc.write(rafIndex);
					}
					LogManager.d(TAG, "writeAllContact firstSet:" + hd.firstRecordOffset + " lastSet:" + hd.lastRecordOffset);
				}
				long et = System.currentTimeMillis();
				LogManager.d(TAG, "write all start:" + st + " end:" + et + " (end-start): " + ((et - st)) + " size: " + list.size());
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (rafIndex != null) {
					try {
						rafIndex.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (list != null) {
					list.clear();
				}
				if (recordlList != null) {
					recordlList.clear();
				}
			}
		}
	}

	/**
	 * getAllContact and callback.execute both run on the pool thread, not the caller's; with a
	 * null callback nothing is read.
	 */
	public static void loadAllContact(final XyCallBack callback) {
		ThreadPoolUtil.executeRunnable(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					List<Contact> list = getAllContact();
					callback.execute(list);
				}
			}
		});
	}

	/**
	 * Returns every contact in write order. All index records are loaded, then sorted by
	 * startIndex, the data-file offset, so the data file is read straight through from 0 without
	 * seeking; this relies on entries being contiguous from 0, as writeAllContact lays them out.
	 * On an exception, the contacts decoded so far are returned.
	 */
	public static List<Contact> getAllContact() {
		List<Contact> listRes = null;
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		listRes = new ArrayList<Contact>();
		try {
			rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
			rafIndex.seek(0);
			Header hd = new Header();
			hd.read(rafIndex);
			int startpos = hd.firstRecordOffset;
			int endpos = hd.lastRecordOffset;
			raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");
			Record rc = null;
			List<Record> recordlList = new ArrayList<Record>();
			rafIndex.seek(startpos);
			// The do-while reads at least one record and stops once startpos passes the start of
			// the last record.
			do{
				rc = new Record();
				rc.read(rafIndex);
				recordlList.add(rc);
				startpos += rc.Size();
			}while (startpos <= endpos);
			int size = recordlList.size();
			//排序
			Collections.sort(recordlList, new Comparator<Record>() {
				@Override
				public int compare(Record lhs, Record rhs) {
					return lhs.startIndex < rhs.startIndex ? -1
							: (lhs.startIndex > rhs.startIndex ? 1 : 0);
				}
			});
			raf.seek(0);
			for (int i = 0; i < size; i++) {
				rc = recordlList.get(i);
				// endIndex is used as the entry's byte count, not an end offset, here and in the
				// other readers.
				byte[] buffer = new byte[rc.endIndex];
				raf.read(buffer);
				Contact ct = getObjectBytes(buffer);
				if(ct!=null){
					listRes.add(ct);
				}else{
					LogManager.d(TAG, "contact is null index: " + i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rafIndex != null) {
				try {
					rafIndex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return listRes;
	}

	/**
	 * Same contacts as getAllContact, but in index order (ascending id), seeking into the data
	 * file for each record and reusing one Record object.
	 */
	public static List<Contact> getAllContact2() {
		List<Contact> listRes = null;
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		listRes = new ArrayList<Contact>();
		try {
			Record rc = new Record();
			rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
			rafIndex.seek(0);
			Header hd = new Header();
			hd.read(rafIndex);
			int startpos = hd.firstRecordOffset;
			int endpos = hd.lastRecordOffset;
			
			raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");
			
			do{
				rafIndex.seek(startpos);
				rc.read(rafIndex);
				raf.seek(rc.startIndex);
				byte[] buffer = new byte[rc.endIndex];
				raf.read(buffer);
				Contact ct = getObjectBytes(buffer);
				if(ct!=null){
					listRes.add(ct);
				}else{
					LogManager.d(TAG, "contact is null index: ");
				}
				startpos += rc.Size();
			}while (startpos <= endpos);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rafIndex != null) {
				try {
					rafIndex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return listRes;
	}
	/**
	 * Returns write-order positions from startSize (0-based, inclusive) to endSize (exclusive),
	 * after loading and sorting the whole index. endSize is clamped to the record count, so 0 and
	 * 50 with 30 records yields all 30; startSize at or past endSize gives an empty list.
	 */
	public static List<Contact> getContactBySize(int startSize,int endSize) {
		List<Contact> listRes = null;
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		listRes = new ArrayList<Contact>();
		try {
			rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
			rafIndex.seek(0);
			Header hd = new Header();
			hd.read(rafIndex);
			int startpos = hd.firstRecordOffset;
			int endpos = hd.lastRecordOffset;
			raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");

			Record rc = null;
			List<Record> recordlList = new ArrayList<Record>();
			rafIndex.seek(startpos);
			do{
				rc = new Record();
				rc.read(rafIndex);
				recordlList.add(rc);
				startpos += rc.Size();
			}while (startpos <= endpos);
			int size = recordlList.size();
			//排序
			Collections.sort(recordlList, new Comparator<Record>() {
				@Override
				public int compare(Record lhs, Record rhs) {
					return lhs.startIndex < rhs.startIndex ? -1
							: (lhs.startIndex > rhs.startIndex ? 1 : 0);
				}
			});
			raf.seek(0);
			if(endSize>size){
				endSize = size;
			}
			for (int i = startSize; i < endSize; i++) {
				rc = recordlList.get(i);
				raf.seek(rc.startIndex);
				byte[] buffer = new byte[rc.endIndex];
				raf.read(buffer);
				Contact ct = getObjectBytes(buffer);
				if(ct!=null){
					listRes.add(ct);
				}else{
					LogManager.d(TAG, "contact is null index: " + i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rafIndex != null) {
				try {
					rafIndex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return listRes;
	}

	/**
	 * Reads one page directly from the id-sorted index, so positions follow ascending id, not
	 * write order. Both bounds are 1-based and inclusive: with 12-byte records, startSize 2 and
	 * endSize 4 give startpos = first + 12 and endpos = first + 36, i.e. the 2nd to 4th records.
	 */
	public static List<Contact> getContactBySize2(int startSize,int endSize) {
		List<Contact> listRes = null;
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		listRes = new ArrayList<Contact>();
		try {
			Record rc = new Record();
			rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
			rafIndex.seek(0);
			Header hd = new Header();
			hd.read(rafIndex);
			int startpos = hd.firstRecordOffset + (startSize - 1) * rc.Size();
			int endpos = hd.firstRecordOffset + (endSize - 1) * rc.Size();
			// Clamping stops a large endSize at the last record.
			if(endpos>hd.lastRecordOffset){
				endpos = hd.lastRecordOffset;
			}
			raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");
			do{
				rafIndex.seek(startpos);
				rc.read(rafIndex);
				raf.seek(rc.startIndex);
				byte[] buffer = new byte[rc.endIndex];
				raf.read(buffer);
				Contact ct = getObjectBytes(buffer);
				if(ct!=null){
					listRes.add(ct);
				}
				startpos += rc.Size();
			}while (startpos <= endpos);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rafIndex != null) {
				try {
					rafIndex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return listRes;
	}
	
	/**
	 * Logs under the tag "ContactUtil1", since TAG + 1 concatenates the digit.
	 */
	private static void print(List<Contact> list) {
		if(list!=null){
			for(Contact ct:list){
				LogManager.d(TAG+1, "print: id: "+ct.getId()+"  name:"+ct.getDisplayName());
			}
		}
	}
	
	/**
	 * Returns null when no record matches, or when cid is not numeric, because the parse exception
	 * is caught.
	 */
	public static Contact getContactById(String cid) {
		RandomAccessFile raf = null;
		RandomAccessFile rafIndex = null;
		Contact temp = null;
		try {
			rafIndex = new RandomAccessFile(Constant.FILE_PATH + contactIndexFilePath, "rw");
			rafIndex.seek(0);
			Header hd = new Header();
			hd.read(rafIndex);
			int startpos = hd.firstRecordOffset;
			int endpos = hd.lastRecordOffset;
			Record rc = lookUP(rafIndex, startpos, endpos, Integer.valueOf(cid), false);
			if (rc != null) {
				raf = new RandomAccessFile(Constant.FILE_PATH + contactFilePath, "rw");
				raf.seek(rc.startIndex);
				byte[] buffer = new byte[rc.endIndex];
				raf.read(buffer);
				temp = ContactUtil.getObjectBytes(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d(TAG, "error getContactById "+e.getMessage());
		}finally{
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rafIndex != null) {
				try {
					rafIndex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}

	/**
	 * 二分查找索引记录；未找到时，forecast 为 true 则返回最后比较的记录，否则返回 null
	 */
	private static Record lookUP(RandomAccessFile raf, int startpos, int endpos, int looknum, boolean forecast) throws IOException {
		// One Record is reused for every probe, so a forecast result is the same object last read.
		Record record = new Record();
		do {
			// startpos and endpos are record start offsets; their distance becomes a record count,
			// which is halved and turned back into bytes so the probe lands on a record boundary.
			// With 12-byte records, startpos 8 and endpos 32: 24 / 12 = 2, / 2 = 1, * 12 = 12, so
			// seekpos is 20, the middle of three records.
			int seekpos = startpos + (endpos - startpos) / record.Size() / 2 * record.Size();
			raf.seek(seekpos);
			record.read(raf);
			if (record.inWhich(looknum) > 0) { //目标在中区索引之后 ：  looknum > record
				// Each pass moves a bound past the probed record, so the range shrinks by at least
				// one record and the loop ends when the bounds cross.
				startpos = seekpos + record.Size();
			} else
			if (record.inWhich(looknum) < 0) { //目标在中区索引之前 ： looknum < record
				endpos = seekpos - record.Size();
			} else {//相符
				return record;
			}
		} while (startpos <= endpos);
		//没有相符索引
		if (!forecast) {
			record = null;
		}
		return record;
	}
}
