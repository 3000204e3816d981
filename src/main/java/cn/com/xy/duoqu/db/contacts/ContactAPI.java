/*
 * Keeps one process-wide reader behind a synchronized lazy getter; every other member is abstract,
 * so all querying and writing of contacts, groups, SIM entries, photos and logs happens in the
 * subclass the getter builds. Because callers share that single instance, a resolver later set
 * through setCr on it is seen by every caller after that. getQuickContacts and getContacts answer
 * through an XyCallBack, while the others hand back a return value.
 */
package cn.com.xy.duoqu.db.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.model.contacts.Address;
import cn.com.xy.duoqu.model.contacts.CallLogData;
import cn.com.xy.duoqu.model.contacts.CallLogInfo;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.contacts.ContactList;
import cn.com.xy.duoqu.model.contacts.Email;
import cn.com.xy.duoqu.model.contacts.Event;
import cn.com.xy.duoqu.model.contacts.Group;
import cn.com.xy.duoqu.model.contacts.IM;
import cn.com.xy.duoqu.model.contacts.MasterPhoneSim;
import cn.com.xy.duoqu.model.contacts.NickName;
import cn.com.xy.duoqu.model.contacts.Organization;
import cn.com.xy.duoqu.model.contacts.Phone;
import cn.com.xy.duoqu.model.contacts.SipAddress;
import cn.com.xy.duoqu.model.contacts.StructName;
import cn.com.xy.duoqu.model.contacts.Website;
import cn.com.xy.duoqu.ui.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the phone's address book, SIM contacts, call log and SMS senders. ContactAPISdk5 does it
 * through ContactsContract; getAPI() hands out the one the app uses.
 */
public abstract class ContactAPI {
	/**
	 * The shared reader; null until the first getAPI call, and only assigned inside that
	 * synchronized method.
	 */
	private static ContactAPI api;

	/** The app's reader: a ContactAPISdk5 working on the app's ContentResolver. */
	public static synchronized ContactAPI getAPI() {
		// Built on first use only; the method lock keeps two threads that arrive together from
		// each creating a reader.
		if (api == null) {
			api = new ContactAPISdk5();
			// The resolver comes from the application object, so the first getAPI call relies on
			// MyApplication.getApplication() already returning the running app.
			api.setCr(MyApplication.getApplication().getContentResolver());
		}
		return api;
	}

	public abstract ContentResolver getCr();

	/**
	 * Replaces the resolver on whatever instance it is called on; on the shared one from getAPI
	 * that change reaches every caller.
	 */
	public abstract void setCr(ContentResolver cr);

	public abstract Intent getContactIntent();

	public abstract ContactList getContactList();

	public abstract ArrayList<Phone> getPhoneNumbers(String contract_id);

	public abstract ArrayList<Email> getEmailAddresses(String contract_id);

	public abstract ArrayList<Event> getEvent(String contract_id);

	public abstract ArrayList<String> getContactNotes(String contract_id);

	public abstract ArrayList<Address> getContactAddresses(String contract_id);

	public abstract ArrayList<IM> getIM(String contract_id);

	public abstract Organization getContactOrg(String contract_id);

	public abstract ArrayList<Website> getContactWebsite(String contract_id);

	public abstract List<Group> getContactGroupList();

	public abstract List<Group> getContactGroup(String contract_id);

	public abstract List<SipAddress> getContactSipAddress(String contract_id);

	public abstract byte[] getContactPhoto(String contract_id);

	public abstract List<NickName> getContactNickName(String contract_id);

	public abstract List<StructName> getContactStructName(String contract_id);

	public abstract String getAccountName(String contractId);

	/** Calls callback.execute(List of Contact, index map) on a pool thread, or execute(null) on failure. */
	public abstract void getQuickContacts(XyCallBack callback);

	/** Calls callback.execute(List of Contact, null) on a pool thread, or execute(null) on failure. */
	public abstract void getContacts(XyCallBack callback);

	public abstract HashMap<String, CallLogInfo> getPhoneNameMap();

	public abstract String getNameByNumber(String number);

	public abstract ArrayList<String> getContactLastname(Context context, List<Contact> contactList);

	public abstract ArrayList<String> getLetterIndex();

	/**
	 * updateNickname takes the raw contact and data ids as strings, saveNickname the raw contact
	 * id as a long; both receive the caller's ContentProviderOperation list rather than a
	 * resolver.
	 */
	public abstract void updateNickname(String rawContactId, String dataId, String nickname, ArrayList<ContentProviderOperation> ops);

	public abstract void saveNickname(long rawContactId, String nickname, ArrayList<ContentProviderOperation> ops);

	/** The SIM's contacts; fills numberSimIndex with each number's position in the list. */
	public abstract List<Contact> querySimContacts(HashMap<String, Integer> numberSimIndex);

	public abstract Contact getSimContactById(String contactId);

	public abstract String getRawContactId(String contactId);

	public abstract String getContactId(String RawcontactId);

	public abstract MasterPhoneSim getMasterSim();

	public abstract int queryContactCount();

	public abstract HashMap<String, CallLogData> getCallAndSmsLog();
}
