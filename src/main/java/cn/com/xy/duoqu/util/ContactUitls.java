/*
 * Keeps process-wide contact state in static fields: the loaded contact list, a
 * number-to-contact-id index, the SIM contact list with a number-to-position index, account names
 * and a photo bitmap cache. Type 0 of LoadDataRunnable runs on the thread pool and fetches all
 * contacts through ContactAPI.getContacts. It copies the result into contactList and numberIndex
 * and notifies the caller; then completeLoadContact rebuilds numberIndex, passes the list to
 * ContactUtil.writeAllContact and empties contactList. Number lookups strip the 86 prefix, go
 * through numberIndex to ContactUtil.getContactById, and fall back to numberSimIndex and simList.
 * getSimContacts and getSimContactsChoseUse filter and sort a given list by display settings and
 * record its size in contactsCount.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.contacts.ContactAPI;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.contacts.Phone;
import cn.com.xy.duoqu.model.contacts.contact.ContactUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ContactUitls {
	/**
	 * getAccountName returns this same object, so both list builders copy it before iterating.
	 */
	public static List<String> accountNameList = new ArrayList<String>();
	/**
	 * Filled by the loader callback and emptied again at the end of completeLoadContact; the
	 * non-reload branch of loadAllContact polls it while a load is running.
	 */
	private static List<Contact> contactList = new ArrayList<Contact>();
	//联系人和号码索引
	public static HashMap<String, Integer> numberIndex = new HashMap<String, Integer>();
	/**
	 * Values are positions in simList, which is how searchNameByNumber reads them.
	 */
	public static HashMap<String, Integer> numberSimIndex = new HashMap<String, Integer>();
	/**
	 * When set, the next getSimContactsChoseUse call with SIM display on reloads SIM contacts and
	 * then clears the flag, so each request triggers one reload.
	 */
	public static boolean isReLoadSIM = false;
	//if sms  use simList
	public static List<Contact> simList = new ArrayList<Contact>();
	/**
	 * Size of the last list built by getSimContacts or getSimContactsChoseUse.
	 */
	public static int contactsCount = 0;


	/**
	 * Parallel with listCache: the id at position i in listCache owns the bitmap at position i
	 * here. The two lists are always added to and removed from together.
	 */
	static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
	static List<String> listCache = new ArrayList<String>();
	/**
	 * Keeps a second post-load pass from starting while one is running; it is set under the
	 * contactList lock and cleared when the pass ends.
	 */
	static boolean completeLoadContact = false;
	/**
	 * Finds the id with indexOf and reads the bitmap at the same position. It returns null for a
	 * null or empty id or a miss; if an id was cached twice, the oldest entry is found first.
	 */
	public static Bitmap getBitmapFromCache(String contactId){
		Bitmap bm = null;
		if(!StringUtils.isNull(contactId)){
			int index = listCache.indexOf(contactId);
			if(index != -1){
				bm = bitmapCache.get(index);
			}
		}
		return bm;
	}
	/**
	 * Appends the pair, then drops the oldest pair once the size passes 30. For example, the 31st
	 * add makes the size 31 and removing position 0 brings it back to 30. Ids are not checked for
	 * duplicates.
	 */
	public static synchronized void pubBitmapFromCache(String contactId,Bitmap bitmap){
		if(!StringUtils.isNull(contactId) && bitmap != null ){
			listCache.add(contactId);
			bitmapCache.add(bitmap);

			try {
				LogManager.d("test13", "cachedBitmap size: "+listCache.size());
				if(listCache.size() > 30){
					String str = listCache.remove(0);
					Bitmap bm = bitmapCache.remove(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the contents under the list's own lock; a null set leaves the list empty.
	 */
	public static void setAccountNameList(HashSet<String > set){
		synchronized (accountNameList) {
			accountNameList.clear();
			if(set != null){
				accountNameList.addAll(set);
			}
		}
	}

	/**
	 * Only a successfully decoded thumbnail is cached under the id.
	 */
	public static Bitmap getBitmap(String id,byte[] photo){
		Bitmap bm;
		bm = getBitmap(photo);
		if(bm != null){
			pubBitmapFromCache(id, bm);
		}
		return bm;
	}

	/**
	 * Get bitmap
	 * @param photo
	 * @return Bitmap
	 */
	private static Bitmap getBitmap(byte[] photo){
		return ImageUtil.getImageThumbnail(photo, Constant.photoWidth, Constant.photoHeight);
	}


	/**
	 * Get bitmap
	 * @param photo
	 * @return Bitmap
	 */
	public static Bitmap getBitmapForPopu(byte[] photo){
		Bitmap bm = null;
		if(photo == null){
			return null;
		}
		// Decodes the whole array; the result is null when the bytes are not an image.
		bm = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		if(bm != null){
			// The popup uses a 50 by 50 copy.
			bm =  ImageUtil.zoomBitmap(bm, 50, 50);
			LogManager.i("test3","bitamp width : " +bm.getWidth() + " height: " + bm.getHeight());
		}
		return bm;
	}


	/**
	 * Load all contact
	 * @param contactAPI
	 * @param loadAagin
	 * @param loadCallBack
	 * 
	 */
	public static void loadAllContact(ContactAPI contactAPI,boolean loadAagin,XyCallBack loadCallBack){
		// Starts a type 0 loader. If another load is already running, that loader returns early
		// and this callback is never called.
		if(loadAagin){
			LogManager.i("tes5", "重新加载所有联系人");
			ThreadPoolUtil.executeRunnable(getRunnable(contactAPI, loadCallBack, 0));
		}else{
			LogManager.i("tes5", "无须----------------重新加载所有联系人");
			// Polls every 10 ms while contactList is empty and a load is in progress, then gives
			// the callback a copy. An empty copy, for example after completeLoadContact has
			// emptied the list, falls back to ContactUtil.getAllContact.
			ThreadPoolUtil.executeRunnable(new Runnable() {

				public void run() {
					long start =System.currentTimeMillis();
					while (contactList.size() == 0 && LoadDataRunnable.isloading) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					long end =System.currentTimeMillis();
					LogManager.i("tes6", "无须----------------重新加载所有联系人take time: " +(end - start));
					if(loadCallBack != null){
						List<Contact> loaded = new ArrayList<Contact>(contactList);
						if(loaded.isEmpty()){
							loaded.addAll(ContactUtil.getAllContact());
						}
						loadCallBack.execute(loaded);
					}
				}
			});
		}
	}

	public static void loadAllContact(XyCallBack loadCallBack){
		ContactUtil.loadAllContact(loadCallBack);
	}

	/**
	 * Load all sim contact
	 * @param contactAPI
	 * @param loadAagin
	 * @param loadCallBack: if loadAagin is false, receives simList
	 * 
	 */
	public static void loadAllSIMContact(ContactAPI contactAPI,boolean loadAagin,XyCallBack loadCallBack){
		// The type 0 loader refreshes simList and numberSimIndex only; its run path never calls
		// loadCallBack.
		if(loadAagin){
			ThreadPoolUtil.executeRunnable(getRunnable(contactAPI, loadCallBack, 1));
		}else{
			if(loadCallBack != null){
				// Runs on the caller's thread and passes the shared simList object itself.
				loadCallBack.execute(simList);
			}
		}
	}
	/**
	 * this method use to  accountName get sim contact list;
	 * @param result
	 * @param context
	 * @return
	 */
	public static List<Contact> getSimContactsChoseUse(final ContactAPI contactAPI,final List<Contact> result,Context context){
		LogManager.i("smstest","1getSimContactsChoseUse");
		// Keeps the contacts in result whose account name matches an account enabled by
		// Constant.getContactAccountsDisplay. The account named 手机 is matched as "phone".
		List<String> accountsList =  new ArrayList<String>();
		accountsList.addAll(getAccountName(context));
		List<Contact> listContacts = new ArrayList<Contact>();
		if(accountsList == null ||accountsList.size() == 0){
			listContacts.clear();
		}else{
			for(int i =0;i < accountsList.size();i++){
				String accountName =  accountsList.get(i);
				boolean blAccount = Constant.getContactAccountsDisplay(context, accountName);

				if(accountName.equals("手机")){
					accountName = "phone";
				}

				for(int k = 0;k < result.size();k++){

					Contact contact = new Contact();
					contact = result.get(k);
					if(blAccount){
						// Only the account side is lowercased and trimmed; the contact's account
						// name is compared as stored.
						if(accountName.toLowerCase().trim().equals(contact.getAccountName())){
							listContacts.add(contact);
						}
					}
				}
			}
		}





		LogManager.i("smstest","2getSimContactsChoseUse");

		// With SIM display off, the filtered list is sorted. With it on, simList and
		// numberSimIndex are refreshed as a side effect, but the returned list still holds only
		// the filtered contacts.
		boolean showSim = Constant.getSimDisplay(context);
		if(showSim == false){
			LogManager.i("smstest","只显示手机通讯录");


			// Spaces are removed and keys are compared with String.compareTo; null keys sort last.
			// For example, "zhang san" and "li si" compare as "zhangsan" and "lisi", so "lisi"
			// comes first and a null key follows both.
			Collections.sort(listContacts,new Comparator<Contact>() {

				public int compare(Contact arg0, Contact arg1) {
					LogManager.d("smstest", "sortKey1: "+arg0.getSortKey()+ " sortKey2: " +arg1.getSortKey());
					String sortKey1 = arg0.getSortKey();
					if(sortKey1 != null){
						sortKey1 = sortKey1.replace(" ","");
					}

					String sortKey2 = arg1.getSortKey();
					if(sortKey2 != null){
						sortKey2 = sortKey2.replace(" ","");
					}

					//如果为null的话,要排在最后面
					if(sortKey1 != null && sortKey2 != null){
						return sortKey1.compareTo(sortKey2);
					}else if(sortKey1 == null && sortKey2 == null){
						return 0;
					}else if (sortKey1 == null && sortKey2 != null){
						return 1;
					}else{
						return -1;
					}
				}
			});
			contactsCount = listContacts.size();

		}else{
			List<Contact> destListContact = new ArrayList<Contact>();
			//按需重新加载SIM卡联系人,生成simList列表
			querySimContact(contactAPI, isReLoadSIM);
			// Clearing the flag makes the reload happen once per request.
			if(isReLoadSIM){
				isReLoadSIM = false;
			}

			if(listContacts != null && listContacts.size() > 0){
				destListContact.addAll(listContacts);

			}else{
				destListContact.clear();
			}

			Collections.sort(destListContact,new Comparator<Contact>() {

				public int compare(Contact arg0, Contact arg1) {
					LogManager.d("smstest", "1sortKey1: "+arg0.getSortKey()+ " sortKey2: " +arg1.getSortKey());
					String sortKey1 = arg0.getSortKey();
					if(sortKey1 != null){
						sortKey1 = sortKey1.replace(" ","");
					}

					String sortKey2 = arg1.getSortKey();
					if(sortKey2 != null){
						sortKey2 = sortKey2.replace(" ","");
					}

					//如果为null的话,要排在最后面
					if(sortKey1 != null && sortKey2 != null){
						return sortKey1.compareTo(sortKey2);
					}else if(sortKey1 == null && sortKey2 == null){
						return 0;
					}else if (sortKey1 == null && sortKey2 != null){
						return 1;
					}else{
						return -1;
					}
				}
			});
			contactsCount = destListContact.size();
			listContacts = destListContact;
		}
		return listContacts;

	}

	/**
	 * Type 0 loads all contacts, type 1 reloads SIM contacts, and any other value makes run do
	 * nothing.
	 */
	public static Runnable getRunnable(ContactAPI contactAPI,XyCallBack loadCallBack,int type){
		LoadDataRunnable runable = new LoadDataRunnable(type);
		runable.setCallback(loadCallBack);
		runable.setContactAPI(contactAPI);
		return runable;
	}

	/**
	 * isloading is static, so it is shared by every instance and also read by the waiter in the
	 * outer loadAllContact; lockObject makes the check and set of isloading one step.
	 */
	static class LoadDataRunnable implements Runnable{
		static Object lockObject = new Object();
		static volatile boolean isloading = false;
		XyCallBack callback;
		ContactAPI contactAPI;
		int type = 0;
		public LoadDataRunnable(int type){
			this.type = type;
		}

		public ContactAPI getContactAPI() {
			return contactAPI;
		}

		public void setContactAPI(ContactAPI contactAPI) {
			this.contactAPI = contactAPI;
		}

		public XyCallBack getCallback() {
			return callback;
		}

		public void setCallback(XyCallBack callback) {
			this.callback = callback;
		}

		public void run() {
			// Raises both the Linux thread priority and the Java thread priority for the load.
			android.os.Process.setThreadPriority(android.os.Process.myTid(), -1);
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			switch (type) {
			case 0:
				loadAllContact();
				break;
			case 1:
				querySimContact(contactAPI, true);
				break;
			default:
				break;
			}
		}

		/**
		 * Allows only one type 0 load at a time. isloading is reset only inside callBack1, so it
		 * stays set until ContactAPI calls back.
		 */
		private void loadAllContact(){
			synchronized (lockObject) {
				if(isloading){
					return;
				}else{
					isloading = true;
				}
			}

			XyCallBack callBack1 = new XyCallBack() {

				// Expects obj[0] to be the contact list and obj[1] the number index. Any other
				// shape leaves both static collections empty, but the callback still runs. The
				// passed objects are cleared after copying.
				public void execute(Object... obj) {
					contactList.clear();
					numberIndex.clear();

					if(obj != null){
						if(obj.length == 2){
							List<Contact> result = (List<Contact>) obj[0];
							if(result!= null && !result.isEmpty()){
								contactList.addAll(result);
								//清空
								result.clear();
							}

							HashMap<String, Integer> numberIndexTemp = (HashMap<String,Integer>) obj[1];
							if(numberIndexTemp != null && !numberIndexTemp.isEmpty()){
								numberIndex.putAll(numberIndexTemp);
								//清空
								numberIndexTemp.clear();
							}
						}
					}

					if(callback != null){
						// The callback receives contactList itself, not a copy, and
						// completeLoadContact empties that list later.
						callback.execute(contactList);
					}
					// Cleared before post-processing so that waiters in the outer loadAllContact
					// stop polling.
					isloading = false;
					completeLoadContact();
				}
			};
			contactAPI.getContacts(callBack1);
		}

	}

	/**
	 * Queries only when isReLoad is true or simList is null; otherwise it returns the cached list.
	 * The index is built in a temporary map and then copied, so numberSimIndex is replaced only
	 * after the query returns.
	 */
	public static List<Contact> querySimContact(ContactAPI contactAPI, boolean isReLoad){
		if(isReLoad || simList == null){
			HashMap<String, Integer> numberSimIndexTemp = new HashMap<String, Integer>();
			simList = contactAPI.querySimContacts(numberSimIndexTemp);
			//把numberSimIndexTemp复制到全局变量numberSimIndex里面,复制完清空临时变量
			numberSimIndex.clear();
			numberSimIndex.putAll(numberSimIndexTemp);
			numberSimIndexTemp.clear();
		}
		return simList;
	}

	/**
	 * Runs on the pool. Entries from non-SIM accounts always overwrite numberIndex, and SIM
	 * entries only fill missing keys. For example, if a SIM contact with id 7 and a phone contact
	 * with id 3 share a number, the key maps to 3 whatever the order. Between two non-SIM
	 * contacts, the later one in the list wins.
	 */
	private static void completeLoadContact(){
		ThreadPoolUtil.executeRunnable(new Runnable() {

			public void run() {
				synchronized (contactList) {
					if(completeLoadContact){
						return;
					}
					completeLoadContact = true;
				}
				List<Contact> contactListTemp = new ArrayList<Contact>();
				contactListTemp.addAll(contactList);

				int size = contactListTemp.size();
				numberIndex.clear();
				for (int i = 0; i < size; i++) {
					Contact ct = contactListTemp.get(i);
					// Called before getPhone is read.
					ct.initOtherData();
					List<Phone> listPhones = ct.getPhone();
					if(listPhones != null){
						for (Phone ph : listPhones) {
							//SIM卡联系人的号码不覆盖已有的索引
							if(!StringUtils.isInSim(ct.getAccountName())){
								// Integer.valueOf requires the contact id to be a decimal string;
								// any other value throws NumberFormatException.
								numberIndex.put(StringUtils.getPhoneNumberNo86(ph.getNumber()), Integer.valueOf(ct.getId()));
							}else{
								Integer index = numberIndex.get(StringUtils.getPhoneNumberNo86(ph.getNumber()));
								if(index == null){
									numberIndex.put(StringUtils.getPhoneNumberNo86(ph.getNumber()), Integer.valueOf(ct.getId()));
								}
							}
						}
					}
				}
				// After the list is written, contactList is emptied and the guard is reset so a
				// later load can run this pass again.
				ContactUtil.writeAllContact(contactList);
				contactList.clear();
				contactListTemp.clear();
				completeLoadContact = false;
				System.gc();
			}
		});

	}

	/**
	 * Linear scan of contactList; it returns null for a null or empty id and whenever the list is
	 * empty, as it is after completeLoadContact.
	 */
	public static Contact searchContactById(String id){

		if(!StringUtils.isNull(id) ){
			int size = contactList.size();
			for (int i = 0; i < size; i++) {
				Contact tempContact = contactList.get(i);
				if(tempContact.getId().equals(id)){
					return tempContact;
				}
			}
		}

		return null;
	}

	/**
	 * Same scan as searchContactById, but it returns the position or -1.
	 */
	public static int getContactIndexById(String id){

		if(!StringUtils.isNull(id)){
			int size = contactList.size();

			for (int i = 0; i < size; i++) {
				Contact tempContact = contactList.get(i);
				if(tempContact.getId().equals(id)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 *  通过号码获取联系人名称
	 * @param number
	 * @return String
	 */

	public static Contact searchNameByNumber(String number){

		Contact ct = null;
		// The lookup key uses the same 86-stripped form as the keys built in completeLoadContact.
		String temNum = StringUtils.getPhoneNumberNo86(number);
		Integer index = -1;
		try {
			if(!StringUtils.isNull(temNum) ){
				index = numberIndex.get(temNum);
				if(index != null && index >= 0){
					ct = ContactUtil.getContactById(String.valueOf(index));
				}else{
					// Falls back to the SIM index. simList is loaded here only if it is null. The
					// position is checked against simList's size, and any exception is caught and
					// yields null.
					querySimContact(ContactAPI.getAPI(),false);
					int simSize = simList.size();
					index = numberSimIndex.get(temNum);
					if(index != null && simSize > index && index >= 0){
						ct = simList.get(index);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ct;
	}

	/**
	 * 有Sim联系人的联系人列表
	 * @return
	 */
	public static List<Contact> getSimContactWhenSimListNull(){
		// Runs only when simList is empty. It appends SIM-account contacts from
		// ContactUtil.getAllContact into the shared simList and returns that list.
		if(simList.size() == 0){
			List<Contact> contacts =  ContactUtil.getAllContact();
			if(contacts != null){
				for(int i = 0;i < contacts.size();i++){
					Contact contact = contacts.get(i);
					if(StringUtils.isInSim(contact.getAccountName())){
						simList.add(contact);
					}
				}
			}
		}

		return simList;

	}

	/**
	 * 给短信箱使用的方法
	 * @param number
	 * @return
	 */
	public static Contact searchNameByNumberUseSms(String number){

		// Looks only in numberIndex, with no SIM fallback; a null or empty number gives null.
		Contact ct = null;
		String temNum;
		Integer index = -1;
		try {
			if(!StringUtils.isNull(number) ){
				temNum = StringUtils.getPhoneNumberNo86(number);
				index = numberIndex.get(temNum);
				if(index != null && index >= 0){
					ct = ContactUtil.getContactById(String.valueOf(index));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ct;
	}

	/**
	 * 号码是否在联系人里面存在
	 * @param temNum
	 * @return
	 */
	public static boolean numberInContact(String temNum){
		// The number is used as given, so it must already be in the 86-stripped form to match the
		// keys.
		Integer index = -1;

		index = numberIndex.get(temNum);
		if(index != null && index >= 0){
			return true;
		}
		return false;
	}

	public static List<String> getAccountName(Context context){
		// Returns the shared accountNameList object itself.
		return accountNameList;
	}


	/**
	 * Splits res into SIM-account contacts, collected in simTempList, and the rest. SIM contacts
	 * stay in the main list only when SIM display is on. A contact is kept only when showNoPhone
	 * is true or it has phones, and only if its account name is not null.
	 */
	public static List<Contact> getSimContacts(ContactAPI contactAPI,final List<Contact> res,Context context,boolean showNoPhone) {
		long start = System.currentTimeMillis();
		List<String> accountsListTemp = getAccountName(context);
		List<String> accountsList  = new ArrayList<String>();
		accountsList.addAll(accountsListTemp);
		List<Contact> listContacts = new ArrayList<Contact>();
		List<Contact> simTempList = new ArrayList<Contact>();
		boolean showSim = Constant.getSimDisplay(context);
		LogManager.d("test13", "showSim: "+showSim+"  res size: "+res.size());
		if(accountsList != null){
			int simSize = accountsList.size();
			List<Contact> result = new ArrayList<Contact>();
			if(res != null){
				result.addAll(res);
			}
			int size2 = result.size();
			for (int k = 0; k < size2; k++) {
				Contact contact = result.get(k);
				//是否是SIM卡联系人
				if(StringUtils.isInSim(contact.getAccountName())){
					simTempList.add(contact);
					if(!showSim){
						continue;
					}
				}
				if(showNoPhone || (contact.getPhone() != null && !contact.getPhone().isEmpty())){
					if(contact.getAccountName() != null){
						listContacts.add(contact);
					}
				}
			}
		}
		long end = System.currentTimeMillis();
		if (showSim == false) {
			try{
			// Null keys count as empty strings before ChineseToEnglish. Any exception from sorting
			// is caught, and the list is returned as it stands.
			Collections.sort(listContacts, new Comparator<Contact>() {

				public int compare(Contact c1, Contact c2) {
					String sortKey1 = c1.getSortKey();
					String sortKey2 = c2.getSortKey();
					if(sortKey1 == null){
						sortKey1 = "";
					}
					if(sortKey2 == null){
						sortKey2 = "";
					}
					sortKey1 = StringUtils.ChineseToEnglish(sortKey1);
					sortKey2 = StringUtils.ChineseToEnglish(sortKey2);
					int result = sortKey1.compareTo(sortKey2);
					return result;
				}
			});
			}catch(Exception e){
				e.printStackTrace();
			}
			contactsCount = listContacts.size();
			end =  System.currentTimeMillis();
			LogManager.d("test13", " 2只显示手机通讯录: "+(end - start));
			Log.i("lan", "进来啊11");
		}else{
			// Loads simList only if it is null. When res held no SIM contacts, all of simList is
			// appended.
			querySimContact(contactAPI, false);
			List<Contact> contactsList = new ArrayList<Contact>();
			if(listContacts != null && listContacts.size() >0){
				contactsList.addAll(listContacts);
			}else{
				contactsList.clear();
			}
			LogManager.d("test13", "1contacts size: "+contactsList.size());
			if(simList != null){
				if(simTempList.isEmpty()){
					contactsList.addAll(simList);
				}else{

					int simListSize = simList.size();
					int simTempSize = simTempList.size();
					//通过号码判断是否已经存在这个list联系人中了
					boolean flag = false;
					// In this branch, only simList entries with exactly one phone can be added.
					// Each is skipped when a single-phone SIM contact from res has the identical
					// number string. For example, if res holds a SIM contact with only "10086" and
					// simList holds one with only "10086" plus one with "10010", only the "10010"
					// entry is appended.
					for (int i = 0; i < simListSize; i++) {
						flag = false;
						Contact ct = simList.get(i);
						if(ct.getPhone() != null && ct.getPhone().size() == 1){
							for (int j = 0; j <simTempSize; j++) {
								Contact tempCt = simTempList.get(j);
								if(tempCt.getPhone() != null && tempCt.getPhone().size() == 1){
									Phone ph = tempCt.getPhone().get(0);
									Phone ph1 = ct.getPhone().get(0);
									if(ph.getNumber().equals(ph1.getNumber())){
										flag = true;
										break;
									}
								}
							}
							if(!flag){
								contactsList.add(ct);
							}
						}
					}
				}
			}
			LogManager.d("test13", "simTempList size: "+simTempList.size());
			//清空
			simTempList.clear();
			LogManager.d("test13", "2contacts size: "+contactsList.size());
			// Spaces are removed, null keys become empty strings, and both keys go through
			// ChineseToEnglish before comparison.
			Collections.sort(contactsList,new Comparator<Contact>() {

				public int compare(Contact arg0, Contact arg1) {
					String sortKey1  = arg0.getSortKey();
					if(sortKey1 != null){
							sortKey1 = sortKey1.replace(" ","");
					}else{
						sortKey1 = "";
					}

					String sortKey2 = arg1.getSortKey();
					if(sortKey2 != null){
						sortKey2 = sortKey2.replace(" ","");
					}else{
						sortKey2 = "";
					}
					sortKey1 = StringUtils.ChineseToEnglish(sortKey1);
					sortKey2 = StringUtils.ChineseToEnglish(sortKey2);
					int result = sortKey1.compareTo(sortKey2);
					return result;
				}
			});
			contactsCount = contactsList.size();
			listContacts =	contactsList;
		}

		return listContacts;
	}


}
