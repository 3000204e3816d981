/*
 * Reads and writes the Android contacts provider through a ContentResolver set with setCr, turning
 * cursor rows into the app's contact model objects. Most reads come in pairs: a ...Map method runs
 * one query, usually over ContactsContract.Data filtered by MIME type and, when an id is given, by
 * contact id, and groups the rows by contact id; a single-contact method calls it with that id and
 * picks out its entry. getContacts and getQuickContacts hand those loaders to a thread pool
 * through the inner runnables, and a shared callback joins the contacts cursor with every map once
 * all results have arrived. Edit methods only append ContentProviderOperations to a caller's list,
 * which the caller must apply as a batch.
 */
package cn.com.xy.duoqu.db.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.Address;
import cn.com.xy.duoqu.model.contacts.CallLogData;
import cn.com.xy.duoqu.model.contacts.CallLogInfo;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.contacts.ContactList;
import cn.com.xy.duoqu.model.contacts.Email;
import cn.com.xy.duoqu.model.contacts.Event;
import cn.com.xy.duoqu.model.contacts.FamilyName;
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
import cn.com.xy.duoqu.util.ContactUitls;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provider-backed ContactAPI implementation. Every query goes through the single resolver field,
 * so setCr must be called before any read or edit.
 */
public class ContactAPISdk5 extends ContactAPI{
	/**
	 * Resolver used by every query in this class. Methods that check it return null (or 0) while
	 * it is unset; the others call query on it directly.
	 */
	protected ContentResolver cr;
	
	@Override
	public ContentResolver getCr() {
		return cr;
	}
	@Override
	public void setCr(ContentResolver cr) {
		this.cr = cr;
	}
	@Override
	public Intent getContactIntent() {
		return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
	}
	@Override
	public ContactList getContactList() {
		if(cr==null)
			return null;
		
		ContactList list = new ContactList();
		return list;
	}
	@Override
	public ArrayList<Phone> getPhoneNumbers(String contract_id){
		HashMap<String, ArrayList<Phone>> map=getPhoneNumbersMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		
		return null;
	}
	
	/**
	 * Maps contact id to that contact's phone numbers. A null or empty contract_id drops the
	 * filter and loads every phone row, which is how getContacts, getQuickContacts and
	 * getPhoneNameMap use it.
	 */
	public HashMap<String, ArrayList<Phone>> getPhoneNumbersMap(String contract_id){
		if(cr==null)
			return null;
		LogManager.i("tes6","加载联系人手机号 ");
		Cursor pCur = null;
		
		String selection = null;
		String[]selectionArgs=null;
		// The contact id is bound as a selection argument instead of being joined into the SQL
		// text.
		if(!StringUtils.isNull(contract_id)){
			selection = ContactsContract.Data.CONTACT_ID +" = ?";
			selectionArgs=new String[]{contract_id};
		}
		HashMap<String, ArrayList<Phone>> res=null;
		try {
			pCur = cr.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.Data.DATA1,ContactsContract.Data.DATA2},
					selection,
					selectionArgs,
					null);
			// Unlike most loaders here, a query that succeeds but matches no rows still yields an
			// empty map rather than null.
			if(pCur == null)
				return null;
			res=new HashMap<String, ArrayList<Phone>>();
			int c_idIndex=pCur.getColumnIndex(ContactsContract.Data.CONTACT_ID);
			int numberIndex=pCur.getColumnIndex(ContactsContract.Data.DATA1);
			int typeIndex=pCur.getColumnIndex(ContactsContract.Data.DATA2);
			while (pCur.moveToNext()) {
				String c_id=pCur.getString(c_idIndex);
				String phoneNo = pCur.getString(numberIndex);
				Phone phone = new Phone(phoneNo);
				// DATA2 is the provider's phone type code, kept as its string form on the Phone
				// object.
				phone.setType(pCur.getString(typeIndex));
				
				// Rows for the same contact are not adjacent in any declared order, so each row
				// looks up or creates the contact's list. For example, rows (5, A), (9, B), (5, C)
				// give {5=[A, C], 9=[B]}.
				ArrayList<Phone> list = res.get(c_id);
				if(list==null){
					list=new ArrayList<Phone>();
					res.put(c_id, list);
				}
				list.add(phone);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(pCur != null)
				pCur.close();
		}
		// If reading fails partway, the exception is printed and the rows grouped so far are still
		// returned.
		return res;
	}
	
	@Override
	public ArrayList<Email> getEmailAddresses(String contract_id){
		HashMap<String, ArrayList<Email>> map=getEmailAddressesMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		return null;
	};
	/**
	 * Maps contact id to e-mail entries, keeping only the DATA1 address. It returns null both when
	 * nothing matches and when the query throws; only a non-empty result comes back as a map.
	 */
	public HashMap<String, ArrayList<Email>> getEmailAddressesMap(String contract_id){
		if(cr == null)
			return null;
		
		Cursor emailCur = null;
		String selection=null;
		String[]selectionArgs=null;
		if(!StringUtils.isNull(contract_id)){
			selection=ContactsContract.Data.CONTACT_ID + " = ?";
			selectionArgs=new String[]{contract_id};
		}
		try {
			emailCur = cr.query(
					ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.Data.DATA1},
					selection,
					selectionArgs, null);
			if(emailCur.moveToFirst()){
				HashMap<String, ArrayList<Email>> res=new HashMap<String, ArrayList<Email>>();
				int cidIndex=emailCur.getColumnIndex(ContactsContract.Data.CONTACT_ID);
				int dataIndex=emailCur.getColumnIndex(ContactsContract.Data.DATA1);
				do {
					String c_id=emailCur.getString(cidIndex);
					String data = emailCur.getString(dataIndex);
					Email e = new Email();
					e.setAddress(data);
					
					ArrayList<Email> list = res.get(c_id);
					if(list==null){
						list=new ArrayList<Email>();
						res.put(c_id, list);
					}
					list.add(e);
				} while (emailCur.moveToNext());
				return res;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(emailCur != null)
				emailCur.close();
		}
		return null;
	}
	@Override
	public ArrayList<Event> getEvent(String contract_id){
		HashMap<String, ArrayList<Event>> map=getEventMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		
		return null;
	};
	/**
	 * Maps contact id to its events. The MIME type is always part of the selection because events
	 * are read from the generic Data table rather than a typed URI.
	 */
	public HashMap<String, ArrayList<Event>> getEventMap(String contract_id){
		if(cr == null)
			return null;
		Cursor eventCur = null;
		HashMap<String, ArrayList<Event>> res=null;
		
		try {
			String where;
			String [] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where= ContactsContract.Data.CONTACT_ID + " = ? AND " +
						ContactsContract.Data.MIMETYPE+"=? ";
				// Event rows are selected by the literal event item MIME type string.
				selectionArgs=new String[]{contract_id, "vnd.android.cursor.item/contact_event"};
			}else{
				where= ContactsContract.Data.MIMETYPE+"=? ";
				selectionArgs=new String[]{"vnd.android.cursor.item/contact_event"};
			}
		
			eventCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					where,
					selectionArgs,
					null);
			// No matching rows return null rather than an empty map.
			if(!eventCur.moveToFirst())
				return null;
			res=new HashMap<String, ArrayList<Event>>();
			
			do {
				// The projection is null, so every column comes back, and each index is looked up
				// again on every row.
				String c_id = eventCur.getString(eventCur.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				String data = eventCur.getString(eventCur.getColumnIndex(ContactsContract.Data.DATA1));
				String type = eventCur.getString(eventCur.getColumnIndex(ContactsContract.Data.DATA2));
				String label = eventCur.getString(eventCur.getColumnIndex(ContactsContract.Data.DATA3));
				// The Data row _ID is kept as dataId so that a later edit can target this exact
				// row.
				String dataId = eventCur.getString(eventCur.getColumnIndex(ContactsContract.Data._ID));
				
				Event e = new Event(data, type);
				e.setLabel(label);
				e.setDataId(dataId);
				
				ArrayList<Event> list = res.get(c_id);
				if(list==null){
					list=new ArrayList<Event>();
					res.put(c_id, list);
				}
				list.add(e);
			} while (eventCur.moveToNext());
		}  catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(eventCur != null)
				eventCur.close();
		}
		return res;
		
	}
	
	@Override
	public ArrayList<String> getContactNotes(String contract_id){
		HashMap<String, ArrayList<String>> map=getContactNotesMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		return null;
	}
	/**
	 * Maps contact id to its non-empty note strings. A contact whose notes are all empty does not
	 * appear in the map.
	 */
	public HashMap<String, ArrayList<String>> getContactNotesMap(String contract_id){
		if(cr == null)
			return null;
		Cursor noteCur = null;
		HashMap<String, ArrayList<String>> res=null;
		try {
			
			String where;
			String [] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where=
						Note.CONTACT_ID + " = ? AND " +
								ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{
						contract_id,
						Note.CONTENT_ITEM_TYPE};
			}else{
				where= ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{
						
						Note.CONTENT_ITEM_TYPE};
			}
			
			noteCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					where,
					selectionArgs,
					null);
			if(noteCur==null)
				return null;
			if(!noteCur.moveToFirst())
				return null;
			res=new HashMap<String, ArrayList<String>>();
			do {
				String c_id = noteCur.getString(noteCur.getColumnIndex(Note.CONTACT_ID));
				String note = noteCur.getString(noteCur.getColumnIndex(Note.NOTE));
				// Empty notes are skipped before the list is created, so no empty list is ever put
				// in the map.
				if(!StringUtils.isNull(note)){
					ArrayList<String> list = res.get(c_id);
					if(list==null){
						list=new ArrayList<String>();
						res.put(c_id, list);
					}
					list.add(note);
				}
			} while (noteCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(noteCur != null)
				noteCur.close();
		}
		return res;
		
	}
	
	@Override
	public ArrayList<Address> getContactAddresses(String contract_id){
		HashMap<String, ArrayList<Address>> map=getContactAddressesMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		return null;
	}
	/**
	 * Maps contact id to structured postal addresses read from the Data table with the
	 * StructuredPostal MIME type; returns null when no row matches.
	 */
	public HashMap<String, ArrayList<Address>> getContactAddressesMap(String contract_id){
		if(cr == null)
			return null;
		Cursor addrCur = null;
		HashMap<String, ArrayList<Address>> res=null;
		
		try {
			ArrayList<Address> list = new ArrayList<Address>();
			
			String where; 
			String [] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where= 
					StructuredPostal.CONTACT_ID + " = ? AND " +
					ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{
						contract_id,
						StructuredPostal.CONTENT_ITEM_TYPE};
			}else{
				where= 
					ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{
						StructuredPostal.CONTENT_ITEM_TYPE};
			}
			
			addrCur = cr.query(
				ContactsContract.Data.CONTENT_URI,
				null,
				where,
				selectionArgs,
				null);
			if(!addrCur.moveToFirst())
				return null;
			res=new HashMap<String, ArrayList<Address>>();
			do {
				String c_id = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.CONTACT_ID));
				String poBox = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.POBOX));
				String street = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.STREET));
				String city = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.CITY));
				String region = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.REGION));
				String postCode = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.POSTCODE));
				String country = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.COUNTRY));
				String type = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.TYPE));
				String formattedAddress = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS));
				String label = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.LABEL));
				String neighBorhood = addrCur.getString(addrCur.getColumnIndex(StructuredPostal.NEIGHBORHOOD));
				// The row's _ID is stored as dataId alongside all the address parts, both split
				// and formatted, so an address can be edited later.
				String dataId = addrCur.getString(addrCur.getColumnIndex(StructuredPostal._ID));

				Address a = new Address();
				a.setPoBox(poBox);
				a.setStreet(street);
				a.setCity(city);
				a.setRegion(region);
				a.setPostCode(postCode);
				a.setCountry(country);
				a.setType(type);
				a.setFormattedAddress(formattedAddress);
				a.setLabel(label);
				a.setNeighBorhood(neighBorhood);
				a.setDataId(dataId);
				
				ArrayList<Address> addrList = res.get(c_id);
				if(addrList==null){
					addrList=new ArrayList<Address>();
					res.put(c_id, addrList);
				}
				addrList.add(a);
			} while (addrCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(addrCur != null)
				addrCur.close();
		}
		return res;
		
	}
	
	@Override
	public ArrayList<IM> getIM(String contract_id){
		HashMap<String, ArrayList<IM>> map=getIMMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		return null;
	}
	
	/**
	 * Maps contact id to IM entries. Rows with an empty IM handle are dropped, so the map can hold
	 * fewer entries than the cursor had rows.
	 */
	public HashMap<String, ArrayList<IM>> getIMMap(String contract_id){
		if(cr == null)
			return null;
		Cursor imCur = null;
		HashMap<String, ArrayList<IM>> res=null;
		
		try {
			String where ;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where = Im.CONTACT_ID + "=? AND " +
						ContactsContract.Data.MIMETYPE + "=? ";
				selectionArgs=new String[]{contract_id, Im.CONTENT_ITEM_TYPE};
			}else{
				where = ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{ Im.CONTENT_ITEM_TYPE};
			}
			imCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					where,
					selectionArgs,
					null);
			if(imCur==null)
				return null;
	
			if(!imCur.moveToFirst())
				return null;
			res=new HashMap<String, ArrayList<IM>>();
			do {
				String c_id = imCur.getString(imCur.getColumnIndex(Im.CONTACT_ID));
				String label = imCur.getString(imCur.getColumnIndex(Im.LABEL));
				String imName = imCur.getString(imCur.getColumnIndex(Im.DATA));
				String imType = imCur.getString(imCur.getColumnIndex(Im.TYPE));
				String protocol = imCur.getString(imCur.getColumnIndex(Im.PROTOCOL));
				String dataId = imCur.getString(imCur.getColumnIndex(Im._ID));
				// Only rows with a handle become IM objects; the type, label, protocol and row id
				// travel with them.
				if(!StringUtils.isNull(imName)){
					IM im = new IM(imName,imType);
					im.setLabel(label);
					im.setProtocol(protocol);
					im.setDataId(dataId);
					
					ArrayList<IM> imList = res.get(c_id);
					if(imList==null){
						imList=new ArrayList<IM>();
						res.put(c_id, imList);
					}
					imList.add(im);
				}
			} while (imCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(imCur != null)
				imCur.close();
		}
		return res;
	}
	@Override
	public Organization getContactOrg(String contract_id){
		HashMap<String , List<Organization>>  res=getContactOrgMap(contract_id);
		if(res!=null && !res.isEmpty()){
			List<Organization> list= res.get(contract_id);
			if(list!=null && !list.isEmpty()){
				return list.get(0);
			}
		}
		return null;
	}
	/**
	 * Maps contact id to organizations, reading only the company (DATA1) and title (DATA4) columns
	 * of organization rows.
	 */
	public HashMap<String , List<Organization>>  getContactOrgMap(String contract_id){
		if(cr == null)
			return null;
		Cursor orgCur = null;
		HashMap<String , List<Organization>>  res=null;

		try {
			String where;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where=
					ContactsContract.Data.CONTACT_ID + " = ? AND " +
					ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{
						contract_id,
						"vnd.android.cursor.item/organization"};
			}else{
				where=
					ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{
						"vnd.android.cursor.item/organization"};
			}
			orgCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.Data.DATA4,ContactsContract.Data.DATA1},
					where,
					selectionArgs,
					null);
			if(orgCur==null)
				return null;
			if(!orgCur.moveToFirst())
				return null;
			res=new HashMap<String , List<Organization>> ();
			int cidIndex=orgCur.getColumnIndex(ContactsContract.Data.CONTACT_ID);
			// Column positions are resolved once because the projection is fixed.
			int titleIndex=orgCur.getColumnIndex(ContactsContract.Data.DATA4);
			int comIndex=orgCur.getColumnIndex(ContactsContract.Data.DATA1);
			do {
				Organization org = new Organization();
				String c_id = orgCur.getString(cidIndex);
				String title = orgCur.getString(titleIndex);
				String company = orgCur.getString(comIndex);
				org.setCompany(company);
				org.setTitle(title);
				
				List<Organization> orgList = res.get(c_id);
				if(orgList==null){
					orgList=new ArrayList<Organization>();
					res.put(c_id, orgList);
				}
				orgList.add(org);
			} while (orgCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(orgCur != null)
				orgCur.close();
		}
		return res;
	}

	@Override
	public ArrayList<Website> getContactWebsite(String contract_id){
		HashMap<String, ArrayList<Website>> map=getContactWebsiteMap(contract_id);
		if(map!=null)
			return map.get(contract_id);
		return null;
	}
	/**
	 * Maps contact id to websites, reading the URL from DATA1, the type from DATA2 and the label
	 * from DATA3, together with the row _ID.
	 */
	public HashMap<String, ArrayList<Website>> getContactWebsiteMap(String contract_id){
		if(cr == null)
			return null;
		Cursor websiteCur = null;
		HashMap<String, ArrayList<Website>> res=null;
		
		try {
			String where ;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where      = ContactsContract.Data.CONTACT_ID + " = ? AND " +
						ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{
						contract_id,
						"vnd.android.cursor.item/website"};
				
			}else{
				where    = ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{
						"vnd.android.cursor.item/website"};
			}
			
			websiteCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,
								ContactsContract.Data.DATA1,
								ContactsContract.Data.DATA2,
								ContactsContract.Data.DATA3,
								ContactsContract.Data._ID},
					where,
					selectionArgs,
					null);
			if(websiteCur==null)
				return null;
			if(!websiteCur.moveToFirst())
				return null;
			res=new HashMap<String, ArrayList<Website>>();
			do {
				String id = websiteCur.getString(websiteCur.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				String url = websiteCur.getString(websiteCur.getColumnIndex(ContactsContract.Data.DATA1));
				String label = websiteCur.getString(websiteCur.getColumnIndex(ContactsContract.Data.DATA3));
				String type = websiteCur.getString(websiteCur.getColumnIndex(ContactsContract.Data.DATA2));
				String dataId = websiteCur.getString(websiteCur.getColumnIndex(ContactsContract.Data._ID));
				
				Website website = new Website();
				website.setUrl(url);
				website.setType(type);
				website.setLabel(label);
				website.setDataId(dataId);
				
				
				ArrayList<Website> allWebsite = res.get(id);
				if(allWebsite==null){
					allWebsite=new ArrayList<Website>();
					res.put(id, allWebsite);
				}
				allWebsite.add(website);
			} while (websiteCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(websiteCur != null)
				websiteCur.close();
		}
		return res;
	}
	
	/**
	 * Maps contact id to the row ids of every group the contact belongs to, across all contacts. A
	 * null cursor still yields an empty map; only an exception returns null.
	 */
	public HashMap<String, List<Long>> getContactGroupMap(){
		if(cr == null)
			return null;
		Cursor groupsCur = null;
		try {
			HashMap<String, List<Long>> res=new HashMap<String, List<Long>>();
			String [] gs=new String[]{
					GroupMembership.GROUP_ROW_ID,
					GroupMembership.CONTACT_ID};
			String where=GroupMembership.MIMETYPE +" = ? ";
			String[] selectionArgs=new String[]{
					GroupMembership.CONTENT_ITEM_TYPE
			};
			groupsCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					gs,
					where, 
					selectionArgs,
					null);
			if (groupsCur != null) {
				int groupIdIndex=groupsCur.getColumnIndex(GroupMembership.GROUP_ROW_ID);
				int contactIdIndex=groupsCur.getColumnIndex(GroupMembership.CONTACT_ID);
				while (groupsCur.moveToNext()) {
					long group_id =groupsCur.getLong(groupIdIndex);
					String contract_id =groupsCur.getString(contactIdIndex);
					List<Long> list = res.get(contract_id);
					if(list==null){
						list=new ArrayList<Long>();
						res.put(contract_id, list);
					}
					// A contact in groups 3 and 7 ends up with the list [3, 7], in cursor order.
					list.add(group_id);
				}
			}
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(groupsCur != null)
				groupsCur.close();
		}
		return null;
	}
	
	@Override
	public List<Group> getContactGroupList(){
		if(cr == null)
			return null;
		Cursor groupsCur = null;
		List<Group> groups=null;
		try {
			groupsCur = cr.query(
					ContactsContract.Groups.CONTENT_URI, 
					null,
					null,
					null,
					null);
			if(!groupsCur.moveToFirst())
				return groups;
			groups=new ArrayList<Group>();
			do {
				long id = groupsCur.getLong(groupsCur.getColumnIndex(Groups._ID));
				String title = groupsCur.getString(groupsCur.getColumnIndex(Groups.TITLE));
				String notes = groupsCur.getString(groupsCur.getColumnIndex(Groups.NOTES));
				String systemId = groupsCur.getString(groupsCur.getColumnIndex(Groups.SYSTEM_ID));
				
				int groupVisible = groupsCur.getInt(groupsCur.getColumnIndex(Groups.GROUP_VISIBLE));
				int deleted = groupsCur.getInt(groupsCur.getColumnIndex(Groups.DELETED));
				
				Group group = new Group();
				group.setId(id);
				group.setTitle(title);
				group.setNotes(notes);
				group.setSystemId(systemId);
				group.setGroupVisible(groupVisible);
				group.setDeleted(deleted);
				
				groups.add(group);
			} while (groupsCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(groupsCur != null)
				groupsCur.close();
		}
		return groups;
	}
	
	@Override
	public List<Group> getContactGroup(String contract_id){
		if(cr == null)
			return null;
		Cursor groupsCur = null;
		
		List<Group> groups=null;
		
		// An empty string here is the signal that no membership rows were found.
		String groupIds="";
		try { 
			String[] gs=new String[]{GroupMembership.GROUP_ROW_ID};
			String where;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where=ContactsContract.Data.CONTACT_ID + " = ? AND " +
				ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{contract_id, GroupMembership.CONTENT_ITEM_TYPE};
			}else{
				where=ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{GroupMembership.CONTENT_ITEM_TYPE};
			}
			
			groupsCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					gs,
					where,
					selectionArgs,
					null);
			if (groupsCur.moveToFirst()) {
				StringBuffer sb=new StringBuffer();
				sb.append("(");
				do {
					long group_id =groupsCur.getLong(groupsCur.getColumnIndex(GroupMembership.GROUP_ROW_ID) );
					sb.append(group_id);
					sb.append(",");
				} while (groupsCur.moveToNext());
				// The trailing comma is dropped before the paren is closed: ids 3 and 7 build
				// "(3,7," and then "(3,7)".
				groupIds=sb.substring(0,sb.length()-1);
				groupIds=groupIds+")";
				LogManager.i("test", "groupIds: "+groupIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(groupsCur != null)
				groupsCur.close();
		}
		
		// Returning here skips the second query entirely, so callers get null rather than an empty
		// list.
		if(StringUtils.isNull(groupIds))
			return groups;

		// From this point the result is at least an empty list, even if the second query finds
		// none of the ids.
		groups=new ArrayList<Group>();
		try {
			// groupIds only holds numeric ids read from the provider
			groupsCur = cr.query(
					ContactsContract.Groups.CONTENT_URI, 
					null,
					Groups._ID+" in "+groupIds,
					null,
					null);
			if(!groupsCur.moveToFirst())
				return groups;
			do {
				long id = groupsCur.getLong(groupsCur.getColumnIndex(Groups._ID));
				String title = groupsCur.getString(groupsCur.getColumnIndex(Groups.TITLE));
				String notes = groupsCur.getString(groupsCur.getColumnIndex(Groups.NOTES));
				String systemId = groupsCur.getString(groupsCur.getColumnIndex(Groups.SYSTEM_ID));
				
				int groupVisible = groupsCur.getInt(groupsCur.getColumnIndex(Groups.GROUP_VISIBLE));
				int deleted = groupsCur.getInt(groupsCur.getColumnIndex(Groups.DELETED));
				
				Group group = new Group();
				group.setId(id);
				group.setTitle(title);
				group.setNotes(notes);
				group.setSystemId(systemId);
				group.setGroupVisible(groupVisible);
				group.setDeleted(deleted);
				
				groups.add(group);
			} while (groupsCur.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(groupsCur != null)
				groupsCur.close();
		}
		return groups;
	}
	@Override
	public List<SipAddress> getContactSipAddress(String contract_id) {
		return null;
	}
	/**
	 * Maps contact id to raw photo bytes. With an id, the filter is on RAW_CONTACT_ID, so the
	 * contact id is first converted by getRawContactId, while the keys are still read from the
	 * CONTACT_ID column.
	 */
	public HashMap<String,byte[]> getContactPhotoMap(String contract_id){
		if(cr == null)
			return null;
		Cursor orgCur = null;
		HashMap<String,byte[]> result=null;
		try {
			String where ;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				// getRawContactId returns the first raw contact for the id, or an empty string,
				// which then matches no rows.
				contract_id=getRawContactId(contract_id);
				where=ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
						ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{contract_id,Photo.CONTENT_ITEM_TYPE};
			}else{
				where=ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{Photo.CONTENT_ITEM_TYPE};
			}
			
			orgCur = cr.query(ContactsContract.Data.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,Photo.PHOTO},
					where,
					selectionArgs,
					null);
			if(orgCur==null)
				return null;
			if(!orgCur.moveToFirst()){
				
				return null;
			}
			result=new HashMap<String,byte[]>();
			while(true){
				String c_id = orgCur.getString(orgCur.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				byte[] photo = orgCur.getBlob(orgCur.getColumnIndex(Photo.PHOTO));
				// Only one photo is kept per contact; if a contact has several photo rows, the
				// last one read wins.
				result.put(c_id, photo);
				if(!orgCur.moveToNext())
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(orgCur != null)
				orgCur.close();
		}
		return result;
	}
	
	@Override
	public byte[] getContactPhoto(String contract_id) {
		byte[] res=null;
		HashMap<String, byte[]> result=getContactPhotoMap(contract_id);
		if(result!=null){
			res=result.get(contract_id);
			result.clear();
		}
		return res;
	}
	
	/**
	 * Maps contact id to nickname entries, each carrying its Data row _ID so that updateNickname
	 * can target it.
	 */
	public HashMap<String, List<NickName>> getContactNickNameMap(String contract_id){
		if(cr == null)
			return null;
		Cursor orgCur = null;
		HashMap<String, List<NickName>> result=null;
		try {
			String where;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where=ContactsContract.Data.CONTACT_ID + " = ? AND " +
					  ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{contract_id,Nickname.CONTENT_ITEM_TYPE};
			}else{
				where=ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{Nickname.CONTENT_ITEM_TYPE};
			}
			
			orgCur = cr.query(
					 ContactsContract.Data.CONTENT_URI,
					 new String[]{ContactsContract.Data.CONTACT_ID,ContactsContract.Data._ID, ContactsContract.Data.DATA1},
					 where,
					 selectionArgs,
					null);
			if(orgCur==null)
				return null;
			if(!orgCur.moveToFirst())
				return null;
			result=new HashMap<String, List<NickName>>();
			int idIndex = orgCur.getColumnIndex(ContactsContract.Data._ID);
			int cidIndex= orgCur.getColumnIndex(ContactsContract.Data.CONTACT_ID);
			int nameIndex= orgCur.getColumnIndex(ContactsContract.Data.DATA1);


			while(true){
				String nickId=orgCur.getString(idIndex);
				String id = orgCur.getString(cidIndex);
				String name = orgCur.getString(nameIndex);
				NickName nick = new NickName();
				nick.setId(nickId);
				nick.setName(name);

				List<NickName> nicknames = result.get(id);
				if (nicknames == null) {
					nicknames = new ArrayList<NickName>();
					result.put(id, nicknames);
				}
				nicknames.add(nick);
				if(!orgCur.moveToNext())
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(orgCur != null)
				orgCur.close();
		}
		return result;
	}
	@Override
	public List<NickName> getContactNickName(String contract_id) {
		if(cr == null)
			return null;
		List<NickName> list=null;
		HashMap<String, List<NickName>> res=getContactNickNameMap(contract_id);
		if(res!=null){
			list=res.get(contract_id);
		}
		return list;
		
	}
	
	/**
	 * Maps contact id to structured-name entries, filling only the display name. It returns null
	 * when no row matches or the query throws.
	 */
	public HashMap<String, List<StructName>> getContactStructNameMap(String contract_id){
		if(cr == null)
			return null;
		
		Cursor orgCur = null;
		try {
			HashMap<String, List<StructName>> result=null;
			String where;
			String[] selectionArgs;
			
			if(!StringUtils.isNull(contract_id)){
				where=ContactsContract.Data.CONTACT_ID + " = ? AND " +
						ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{contract_id,StructuredName.CONTENT_ITEM_TYPE};
			}else{
				where=ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{StructuredName.CONTENT_ITEM_TYPE};
			}
			
			orgCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					new String[]{ContactsContract.Data.CONTACT_ID,StructuredName.DISPLAY_NAME},
					where,
					selectionArgs, 
					null);
			if(orgCur!=null && orgCur.moveToFirst()){
				result=new HashMap<String, List<StructName>>();
				int cIdIndex=orgCur.getColumnIndex(ContactsContract.Data.CONTACT_ID);
				int nameIndex=orgCur.getColumnIndex(StructuredName.DISPLAY_NAME);
				do {
					String id = orgCur.getString(cIdIndex);
					
					String disName = orgCur.getString(nameIndex);
					
					StructName struct = new StructName();
					struct.setDisplayName(disName);
					List<StructName> structNames = result.get(id);
					if(structNames==null){
						structNames=new ArrayList<StructName>();
						result.put(id, structNames);
					}
					structNames.add(struct);
				} while (orgCur.moveToNext());
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(orgCur != null)
				orgCur.close();
		}
		return null;
	}
	
	/**
	 * Returns a display name from the structured-name rows. The loop keeps overwriting, so the
	 * last row wins; with an empty id the selection spans all contacts and the result is the last
	 * name in the table.
	 */
	public String getContactName(String contract_id){
		if(cr == null)
			return null;
		Cursor orgCur = null;
		String name=null;
		try {
			String where;
			String[] selectionArgs;
			if(!StringUtils.isNull(contract_id)){
				where=ContactsContract.Data.CONTACT_ID + " = ? AND " +
						ContactsContract.Data.MIMETYPE + " = ?";
				selectionArgs=new String[]{contract_id,StructuredName.CONTENT_ITEM_TYPE};
			}else{
				where=ContactsContract.Data.MIMETYPE + " = ? ";
				selectionArgs=new String[]{StructuredName.CONTENT_ITEM_TYPE};
			}
			orgCur = cr.query(
					ContactsContract.Data.CONTENT_URI,
					new String[]{StructuredName.DISPLAY_NAME},
					where,
					selectionArgs, 
					null);
			if(orgCur.moveToFirst()){
				do {
					String disName = orgCur.getString(orgCur.getColumnIndex(StructuredName.DISPLAY_NAME));
					name=disName;
				} while (orgCur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(orgCur != null)
				orgCur.close();
		}
		
		return name;
	}
	@Override
	public List<StructName> getContactStructName(String contract_id) {
		if(cr == null)
			return null;
		List<StructName> list=null;
		HashMap<String, List<StructName>> res=getContactStructNameMap(contract_id);
		if(res!=null){
			list=res.get(contract_id);
		}
		return list;
	}
	
	@Override
	public String getAccountName(String contractId) {
		String accountName = "";

		Cursor accountCur = null;
		try {
			accountCur = cr.query(RawContacts.CONTENT_URI, new String[] {
							RawContacts.ACCOUNT_NAME },
					RawContacts.CONTACT_ID + "=?",
					new String[] { String.valueOf(contractId) }, null);
			// Only the first raw contact is examined, even when the contact is aggregated from
			// several.
			if (accountCur.moveToFirst()) 
				accountName = accountCur.getString(accountCur.getColumnIndex(RawContacts.ACCOUNT_NAME));
			
			if(StringUtils.isNull(accountName))
				return "phone";
			else
				return accountName.toLowerCase().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (accountCur != null) {
				accountCur.close();
			}
		}
		return "phone";
	}
	/**
	 * Maps contact id to lower-cased account name, using "phone" when the account is empty, and
	 * returns null when no raw contact matches. As a side effect it passes the set of distinct
	 * names it saw to ContactUitls.setAccountNameList.
	 */
	public HashMap<String, String> getAccountNameMap(String contractId) {
		long s=System.currentTimeMillis();
		Cursor accountCur = null;
		HashMap<String, String> resultHashMap = null;
		try {
			if (StringUtils.isNull(contractId)) {
				// An empty id selects every raw contact; the thread-pool loaders rely on this.
				accountCur=cr.query(RawContacts.CONTENT_URI,new String[] {
						RawContacts.ACCOUNT_NAME,RawContacts.CONTACT_ID },null, null, null);
			} else {
				accountCur = cr.query(RawContacts.CONTENT_URI, new String[] {
										RawContacts.ACCOUNT_NAME,RawContacts.CONTACT_ID },
										RawContacts.CONTACT_ID + "=?",
										new String[] { String.valueOf(contractId) }, null);
			}
			List<String> list=new ArrayList<String>();
			if(accountCur!=null && accountCur.moveToFirst()){
				resultHashMap=new HashMap<String, String>();
				int index_id = accountCur.getColumnIndex(RawContacts.CONTACT_ID);
				int index_account_name = accountCur.getColumnIndex(RawContacts.ACCOUNT_NAME);
				do {
					String accountName = accountCur.getString(index_account_name);
					String string = accountCur.getString(index_id);
					if (!StringUtils.isNull(accountName)) {
						list.add(accountName);
						// The map is keyed by contact id but built from raw contacts, so for an
						// aggregated contact the last raw contact read decides the value.
						resultHashMap.put(string, accountName.toLowerCase());
					} else {
						list.add("phone");
						resultHashMap.put(string, "phone");
					}
				} while (accountCur.moveToNext());
				// The distinct set holds the account names as read, before lower-casing, together
				// with "phone" for empty accounts.
				HashSet<String> h = new HashSet<String>(list);
				list.clear();
				ContactUitls.setAccountNameList(h);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (accountCur != null) {
				accountCur.close();
			}
		}
		long e=System.currentTimeMillis();
		LogManager.i("tes6","获取联系人账号耗时: "+(e-s));
		return resultHashMap;
	}
	
	@Override
	public void getQuickContacts(final XyCallBack callback) {
		final long s = System.currentTimeMillis();
		
		// Join point: each runnable calls execute with its type code and its result, and the
		// shared counter decides when everything has arrived. The fields hold the partial results
		// until run merges them.
		XyCallBack myCallback = new XyCallBack() {
			
			HashMap<String, List<StructName>> structNameMap = null;
			HashMap<String, String> accountNameMap = null;
			HashMap<String, ArrayList<Phone>> phoneMap = null;
			
			Cursor cur = null;
			// Counts arrived results; incrementAndGet gives exactly one caller the final count, so
			// only that caller runs the merge.
			AtomicInteger aint = new AtomicInteger(0);
			@Override
			public void execute(Object... obj) {
				if(obj!=null && obj.length==2){
					int type = (Integer) obj[0];
					switch (type) {
						case 0:
							phoneMap = (HashMap<String, ArrayList<Phone>>) obj[1];
							break;
						case 1:
							accountNameMap = (HashMap<String, String>) obj[1];
							break;
						case 2:
							cur = (Cursor) obj[1];
							break;
						case 3:
							structNameMap = (HashMap<String, List<StructName>>) obj[1];
							break;
						default:
							break;
					}
					int cnt = aint.incrementAndGet();
					LogManager.i("test2", "cnt: " + cnt);
					// The merge starts on the third arrival, matching the three runnables
					// submitted at the end of this method.
					if (cnt == 3) {
						long e = System.currentTimeMillis();
						LogManager.i("tes6", "excute run: " + (e - s));
						run();
					}
				}
			}
			// Walks the contacts cursor in its sort-key order and attaches each contact's account
			// name and phones by id. It runs on whichever pool thread delivered the last result.
			private void run() {
				try {
					ArrayList<Contact> contacts = null;
					try {
						int index_ID = cur.getColumnIndex(Contacts._ID);
						int index_SortKey = cur.getColumnIndex(Contacts.SORT_KEY_PRIMARY);
						int index_DisplayName = cur.getColumnIndex(Contacts.DISPLAY_NAME);
						HashMap<String, Integer> numberIndexTemp=null;
						if (cur != null) {
							numberIndexTemp=new HashMap<String, Integer>();
							contacts = new ArrayList<Contact>();
							while (cur.moveToNext()) {
								String id = cur.getString(index_ID);
								String accountNameTemp = accountNameMap.get(id);
								
								// Rows whose account name StringUtils.isInSim accepts are skipped,
								// so they never reach the returned list.
								if(!StringUtils.isInSim(accountNameTemp)){
									Contact c = new Contact();
									c.setId(id);
									
									c.setDisplayName(cur.getString(index_DisplayName));
									// structNameMap is only filled by a type 3 result, which the
									// submit loop below does not send, so the cursor's own display
									// name is what the contacts keep.
									if(structNameMap!=null){
										List<StructName> nameList = structNameMap.get(id);
										if (nameList!=null && !nameList.isEmpty()) {
											StructName name = nameList.get(0);
											if(name!=null){
												c.setDisplayName(name.getDisplayName());
											}
										}
									}

									String sortKey = cur.getString(index_SortKey);
									if (!StringUtils.isNull(sortKey)) {
									}
									c.setAccountName(accountNameTemp);
									contacts.add(c);
									
									if(phoneMap!=null){
										ArrayList<Phone> phoneList = phoneMap.get(id);
										// A contact without numbers gets a null phone list,
										// because get returns null for a missing key.
										c.setPhone(phoneList);
									}
								}
							}
						}
						if (callback != null) {
							long e = System.currentTimeMillis();
							// numberIndexTemp is created empty and passed on as is, next to the
							// contact list.
							callback.execute(contacts, numberIndexTemp);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(callback!=null) 
							callback.execute(null);
					}
				} finally {
					if (structNameMap != null)
						structNameMap.clear();
					if (phoneMap != null)
						phoneMap.clear();
					if (accountNameMap != null) {
						accountNameMap.clear();
					}
					accountNameMap = null;
					if (cur != null) {
						cur.close();
					}
					cur = null;
					aint = null;
				}
			}
		};
		
		// Submits types 0, 1 and 2: phone map, account map and sorted contacts cursor.
		for(int i=0;i<=2;i++){
			ThreadPoolUtil.executeRunnable(new QuickContactRunnable(myCallback, i));
		}
	}
	@Override
	public void getContacts(final XyCallBack callback) {
		XyCallBack myCallback = new XyCallBack() {
			HashMap<String, ArrayList<Email>> emailMap = null;
			HashMap<String, ArrayList<Phone>> phoneMap = null;
			HashMap<String, List<NickName>> nickNameMap = null;
			HashMap<String, List<Organization>> orgMap = null;
			HashMap<String, String> accountNameMap = null;
			HashMap<String, List<StructName>> structNameMap = null;

			HashMap<String, List<Long>> groupIdMap = null;
			
			Cursor cur = null;
			AtomicInteger aint = new AtomicInteger(0);
			@Override
			public void execute(Object... obj) {
				// Calls that do not carry exactly a type code and a result are ignored and do not
				// advance the counter.
				if(obj!=null && obj.length==2){
					int type = (Integer) obj[0];
					switch (type) {
						case 0:
							phoneMap = (HashMap<String, ArrayList<Phone>>) obj[1];
							break;
						case 1:
							orgMap = (HashMap<String, List<Organization>>) obj[1];
							break;
						case 2:
							nickNameMap = (HashMap<String, List<NickName>>) obj[1];
							break;
						case 3:
							accountNameMap = (HashMap<String, String>) obj[1];
							break;
						case 4:
							cur = (Cursor) obj[1];
							break;
						case 5:
							structNameMap = (HashMap<String, List<StructName>>) obj[1];
							break;
						case 6:
							emailMap = (HashMap<String, ArrayList<Email>>) obj[1];
							break;
						case 7:
							groupIdMap = (HashMap<String, List<Long>>) obj[1];
							break;
						default:
							break;
					}
					int cnt = aint.incrementAndGet();
					LogManager.i("test2", "cnt: " + cnt);
					// Needs all eight arrivals; if any runnable never calls back, run never
					// happens and the user's callback is never invoked.
					if (cnt == 8) {
						run();
					}
				}
			}
			private void run() {
				try {
					ArrayList<Contact> contacts = null;
					try {
						// If the cursor query failed, the cursor is null and the callback receives
						// a null contact list.
						if (cur != null) {
							int index_ID = cur.getColumnIndex(Contacts._ID);
							int index_SortKey = cur.getColumnIndex(Contacts.SORT_KEY_PRIMARY);
							contacts = new ArrayList<Contact>();
							while (cur.moveToNext()) {
								String id = cur.getString(index_ID);
								String accountNameTemp = accountNameMap.get(id);
								Contact c = new Contact();
								c.setId(id);
								if(structNameMap!=null){
									List<StructName> nameList = structNameMap.get(id);
									if (nameList!=null && !nameList.isEmpty()) {
										StructName name = nameList.get(0);
										if(name!=null){
											c.setDisplayName(name.getDisplayName());
										}
									}
								}
								// The sort key is copied only when the column exists (index other
								// than -1), upper-cased and trimmed, e.g. " zhang san" becomes
								// "ZHANG SAN".
								if(index_SortKey!=-1){
									String sortKey=cur.getString(index_SortKey);
									if(!StringUtils.isNull(sortKey)){
										c.setSortKey(sortKey.toUpperCase().trim());
									}
								}
								c.setAccountName(accountNameTemp);
								contacts.add(c);
								
								if(phoneMap!=null){
									ArrayList<Phone> phoneList = phoneMap.get(id);
									c.setPhone(phoneList);
								}
								if(orgMap!=null){
									List<Organization> org = orgMap.get(id);
									// Only the first organization is attached, as in
									// getContactOrg.
									if(org != null && !org.isEmpty())
										c.setOrganization(org.get(0));
								}
								if (nickNameMap != null) {
									c.setNickNames(nickNameMap.get(id));
								}
								if(emailMap!=null){
									c.setEmail(emailMap.get(id));
								}
								if (groupIdMap != null) 
									c.setGroupIdList(groupIdMap.get(id));
							}
						}
						if (callback != null) {
							// The second argument is null here, whereas the quick variant passes a
							// map.
							callback.execute(contacts,null);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(callback!=null) callback.execute(null);
					}
				} finally {
					// Every map is cleared and dropped and the cursor closed after the merge,
					// whether it succeeded or threw.
					if(phoneMap!=null) phoneMap.clear();
					phoneMap=null;

					if (nickNameMap != null) {
						nickNameMap.clear();
					}
					nickNameMap = null;

					if (orgMap != null)
						orgMap.clear();
					orgMap = null;

					if (accountNameMap != null) {
						accountNameMap.clear();
					}
					accountNameMap = null;
					if (structNameMap != null)
						structNameMap.clear();
					
					if (emailMap != null)
						emailMap.clear();
					emailMap = null;
					
					if (groupIdMap != null) {
						groupIdMap.clear();
					}
					groupIdMap = null;
					
					if (cur != null)
						cur.close();
					cur = null;
					aint = null;
				}
			}
		};
		
		// Submits types 0 through 7, one runnable each, matching the count of eight that triggers
		// the merge.
		for(int i=0;i<=7;i++){
			ThreadPoolUtil.executeRunnable(new ContactRunnable(myCallback, i));
		}
	
	}
	@Override
	public HashMap<String, CallLogInfo> getPhoneNameMap() {
		long s = System.currentTimeMillis();
		Cursor cur = null;
		HashMap<String, CallLogInfo> phoneName = new HashMap<String, CallLogInfo>();
		try {
			HashMap<String, ArrayList<Phone>> phoneMap = getPhoneNumbersMap(null);
			long e1 = System.currentTimeMillis();
			LogManager.i("test", "联系人手机号耗时: "+(e1-s));
			s = e1;
			HashMap<String, byte[]> photoMap = getContactPhotoMap(null);
			e1 = System.currentTimeMillis();
			LogManager.i("test", "获取图像耗时: "+(e1-s));
			s = e1;
			HashMap<String, List<NickName>> nickNameMap = getContactNickNameMap(null);
			e1 = System.currentTimeMillis();
			LogManager.i("test", "获取昵称耗时: "+(e1-s));
			s = e1;
			// Only id and display name are needed from the contacts table; everything else comes
			// from the preloaded maps.
			cur = cr.query(Contacts.CONTENT_URI, new String[] {Contacts._ID, Contacts.DISPLAY_NAME }, null, null, null);
			e1 = System.currentTimeMillis();
			LogManager.i("test", "获取联系人耗时: "+(e1-s));
			s = e1;
			if (cur != null) {
				int idIndex = cur.getColumnIndex(Contacts._ID);
				int disNameIndex = cur.getColumnIndex(Contacts.DISPLAY_NAME);
				while (cur.moveToNext()) {
					CallLogInfo callLogInfo = new CallLogInfo();
					String id = cur.getString(idIndex);
					String disName = cur.getString(disNameIndex);
					callLogInfo.setUserName(disName);
					List<NickName> nicknames = null;
					if (nickNameMap != null)
						nicknames= nickNameMap.get(id);
					if (nicknames != null && nicknames.size() > 0) {
						String nickname = nicknames.get(0).getName();
						callLogInfo.setNickname(nickname);
					}
					if(photoMap!=null)
					{
						byte[] photo = photoMap.get(id);
						callLogInfo.setPhotoByte(photo);
					}
					if (phoneMap != null) {
						ArrayList<Phone> phones = phoneMap.get(id);
						if(phones!=null && !phones.isEmpty()){
							int size = phones.size();
							for(int i=0;i<size;i++){
								// One CallLogInfo object is shared by all numbers of a contact; if
								// two contacts have the same number, the one read later overwrites
								// the earlier entry.
								phoneName.put(phones.get(i).getNumber(), callLogInfo);
							}
						}
					}
				}
			}
			e1 = System.currentTimeMillis();
			LogManager.i("test", "处理联系人耗时: "+(e1-s));
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cur != null)
				cur.close();
		}
		// The map is created before the try, so a failure still returns whatever was added, never
		// null.
		return phoneName;
	}
	
	@Override
	public String getNameByNumber(String number) {
		String mName = "";
		Cursor cur = null;
		try {
			if (!StringUtils.isNull(number)) {
				Uri personUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
				cur = cr.query(personUri, 
						new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
				if (cur.moveToFirst()) {
					int nameIdx = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
					mName = cur.getString(nameIdx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return mName;
	}
	
	@Override
	public ArrayList<String> getContactLastname(Context context, List<Contact> contactList) {
		if(contactList==null || contactList.size()==0){
			return null;
		}
		ArrayList<String> lastnameLists = new ArrayList<String>();
		
		// When the cache is non-empty, the shared cache list itself is returned, so the contact
		// list passed in is not examined at all.
		if(Constant.lastnameContactList!=null && Constant.lastnameContactList.size()>0){
			lastnameLists=Constant.lastnameContactList;
		}else{
			String[] familyNameList = Constant.familyNameList;
			if(familyNameList==null){
				return null;
			}else{
				List<FamilyName>  familyNameClassList = new ArrayList<FamilyName>();
				int len=familyNameList.length;
				int size = contactList.size();
				HashMap<String,Integer> xingCountMap= new HashMap<String, Integer>();
				for(int k=0;k<size;k++){
					Contact contact = contactList.get(k);
					
					String name = contact.getDisplayName();
					
					if(!StringUtils.isNull(name)){
						// The first character of the display name is taken as the family name;
						// three contacts whose names start with the same character give that
						// character a count of 3.
						String familyName = name.substring(0,1);
						Integer cnt = xingCountMap.get(familyName);
						if(cnt==null){
							cnt=1;
						}else{
							cnt+=1;
						}
						xingCountMap.put(familyName, cnt);
					}
				}
				
				// Going through familyNameList instead of the counted map fixes the output order
				// and drops first characters that are not in that list.
				for(int i=0;i<len;i++){
					String familyName1 = familyNameList[i];
					Integer tempcount = xingCountMap.get(familyName1);
					
					if(tempcount!=null && tempcount>0){
						lastnameLists.add(familyName1);
						
						FamilyName  familyNameClass = new FamilyName();
						familyNameClass.setLastName(familyName1);
						familyNameClass.setPeopleCount(tempcount);
						familyNameClassList.add(familyNameClass);
					}
				}
				// The cache is replaced by this run's result so that later calls reuse it.
				Constant.lastnameContactList.clear();
				Constant.lastnameContactList.addAll(lastnameLists);
			}
		}
		return lastnameLists;
	}
	
	
	

	@Override
	public ArrayList<String> getLetterIndex(){
		if(cr == null)
			return null;
		
		ArrayList<String> letterList = null;
		Cursor cur = null;
		try { 
			letterList = new ArrayList<String>();
			cur = cr.query(RawContacts.CONTENT_URI,
					new String[] { RawContacts.SORT_KEY_PRIMARY},
					"deleted<>1",
					null,
					ContactsContract.RawContacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
			if (cur.moveToFirst()) {
				do {
					String sort_key =cur.getString(cur.getColumnIndex(RawContacts.SORT_KEY_PRIMARY));
					if(!StringUtils.isNull(sort_key))
						letterList.add(sort_key);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null)
				cur.close();
		}
		return letterList;
	}
	
	
	/**
	 * 更新昵称
	 * @param rawContactId
	 * @param dataId
	 * @param nickname
	 * @param ops
	 */
	@Override
	public void updateNickname(String rawContactId, String dataId, String nickname, ArrayList<ContentProviderOperation> ops) {
		ContentProviderOperation.Builder builder;
		
		// The update matches by the given id in the CONTACT_ID column, the nickname MIME type and
		// the nickname's own Data row _ID, so only that single nickname row is rewritten.
		String where = ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=? AND " +ContactsContract.Data._ID +"=?";
		String[] whereParam = new String[]{rawContactId,Nickname.CONTENT_ITEM_TYPE, dataId };
			
		builder = ContentProviderOperation
				.newUpdate(ContactsContract.Data.CONTENT_URI)
				.withSelection(where, whereParam)
				.withValue(Nickname.DATA, nickname);
		
		ContentProviderOperation operation = builder.build();
		// The operation is only queued; nothing changes until the caller applies the batch.
		ops.add(operation);
	}
	/**
	 * 删除昵称
	 * @param rawContactId
	 * @param ops
	 */
	private void deleteNickname(String rawContactId, ArrayList<ContentProviderOperation> ops) {
		// Queues a delete of every nickname row whose CONTACT_ID equals the given id, not just a
		// single nickname.
		ContentProviderOperation.Builder builder;

		String where = ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
		String[] whereParam = new String[]{rawContactId,Nickname.CONTENT_ITEM_TYPE};

		builder = ContentProviderOperation
				.newDelete(ContactsContract.Data.CONTENT_URI)
				.withSelection(where, whereParam);

		ContentProviderOperation operation = builder.build();
		ops.add(operation);
	}
	
	@Override
	public void saveNickname(long rawContactId, String nickname, ArrayList<ContentProviderOperation> ops) {
		// Queues an insert of a new nickname row under the raw contact, typed TYPE_OTHER_NAME.
		ContentProviderOperation.Builder builder;
		
		builder = ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValue(StructuredName.RAW_CONTACT_ID, rawContactId)
				.withValue(StructuredName.MIMETYPE, Nickname.CONTENT_ITEM_TYPE)
				.withValue(Nickname.DATA, nickname)
				.withValue(Nickname.TYPE, Nickname.TYPE_OTHER_NAME);

		ContentProviderOperation operation = builder.build();
		ops.add(operation);
	}
	@Override
	public List<Contact> querySimContacts(HashMap<String, Integer> numberSimIndex) {
		List<Contact> contactList = new ArrayList<Contact>();
			
			Cursor cursor = null;
			try {
				
				Uri uri = Uri.parse("content://icc/adn");
				cursor = cr.query(uri, null, null, null, null);
				// index counts every row, including those without a number, so it stays equal to
				// the contact's position in contactList.
				int index = 0;
				if (cursor != null) {
					int idIndex = cursor.getColumnIndex(Contacts._ID);
					int nameIndex = cursor.getColumnIndex("name");
					int numIndex = cursor.getColumnIndex("number");
					while (cursor.moveToNext()) {
						Contact contact = new Contact();
						
						String id = cursor.getString(idIndex);
						String name = cursor.getString(nameIndex);
						String phoneNumber = cursor.getString(numIndex);
						
						List<Phone> phoneList = new ArrayList<Phone>();
						Phone phone = new Phone();
						phone.setNumber(phoneNumber);
						phoneList.add(phone);
						
						contact.setId(id);
						contact.setDisplayName(name);
						contact.setPhone(phoneList);
						contact.setAccountName("sim");
						
						contactList.add(contact);
						if(!StringUtils.isNull(phoneNumber)){
							numberSimIndex.put(phoneNumber, index);
						}
						index++;
					}
				}
			} catch (Exception e) {
				// After a failure, the rows read so far are still returned.
				e.printStackTrace();

				MyApplication.getApplication();
			}finally{
				if(cursor != null)
					cursor.close();
			}
			return contactList;
	}
	
	
	@Override
	public Contact getSimContactById(String contactId) {
		// Looks the id up in the aggregated contacts table and fills in the name and the first
		// phone number. A Contact object is always returned, with its id unset when no row
		// matches; query exceptions are not caught here.
		if(cr == null)
			return null;
		
		Contact contact = null;
		Cursor cur = null;
		try { 
			contact = new Contact();
			
			String selection = Contacts._ID + "=?";
			cur = cr.query(Contacts.CONTENT_URI, null, selection, new String[]{String.valueOf(contactId)}, null);
			
			if (cur.getCount()>0 && cur.moveToFirst()) {
				contact.setId(contactId);
				contact.setDisplayName(cur.getString(cur.getColumnIndex(Contacts.DISPLAY_NAME)));
				List<Phone> phoneList = new ArrayList<Phone>();
				// The empty list created above is replaced by getPhoneList's result.
				phoneList=getPhoneList(contactId);
				contact.setPhone(phoneList);
			} 
		}finally{
			if(cur!=null)
				cur.close();
		}
		return contact;
	}
	
	
	/**
	 * Returns a list with at most one number, the first phone row of the contact, or an empty
	 * list.
	 */
	private List<Phone> getPhoneList(String contactId) {
		List<Phone> phoneList = new ArrayList<Phone>();
		Cursor phoneCur = null;
		try { 
			
			phoneCur = cr.query(
					ContactsContract.Data.CONTENT_URI, 
					null, 
					ContactsContract.Data.CONTACT_ID+"=? AND " +ContactsContract.Data.MIMETYPE+"=? ",
					new String[]{contactId,"vnd.android.cursor.item/phone_v2"}, null);
			// Only the first matching row is read, even if the contact has more numbers.
			if (phoneCur.moveToFirst()) {

				Phone phone = new Phone();
				String phoneNumber = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.Data.DATA1));
				phone.setNumber(phoneNumber);
				phoneList.add(phone);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(phoneCur!=null)
				phoneCur.close();
		}
		return phoneList;
	}
	
	/**
	 * 根据contact_id取Raw_contact_id
	 * @param contactId
	 */
	@Override
	public String getRawContactId(String contactId) {
		// Returns the first raw contact id under the contact, or an empty string if none is found
		// or the query fails.
		Cursor cur=null;
		String rawContactId = "";
		try {
			cur = cr.query(RawContacts.CONTENT_URI,
					new String[] { RawContacts._ID },
					RawContacts.CONTACT_ID+"=?",
					new String[]{String.valueOf(contactId)},
					null);
			if (cur.moveToFirst()) {
				int index_raw_id = cur.getColumnIndex(RawContacts._ID);
				rawContactId = cur.getString(index_raw_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null)
				cur.close();
		}
		return rawContactId;
	}
	
	/**
	 * 根据 raw_contact_id 取 contact_id
	 * @param RawcontactId
	 */
	@Override
	public String getContactId(String RawcontactId) {
		// Reverse of getRawContactId: finds the aggregate id of a raw contact, or an empty string.
		Cursor cur=null;
		String contactId = "";
		try {
			cur = cr.query(RawContacts.CONTENT_URI,
					new String[] { RawContacts.CONTACT_ID },
					RawContacts._ID+"=?",
					new String[]{String.valueOf(RawcontactId)},
					null);
			if (cur.moveToFirst()) {
				int index_raw_id = cur.getColumnIndex(RawContacts.CONTACT_ID);
				contactId = cur.getString(index_raw_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null)
				cur.close();
		}
		return contactId;
	}
	
	@Override
	public MasterPhoneSim getMasterSim() {
        // No master SIM information is produced by this implementation.
        return null;
	}
	
	
	private HashMap<String, String> getSimContacts() {
		HashMap<String, String> simContacts = new HashMap<String, String>();
		Uri uri = Uri.parse("content://icc/adn");
		Cursor cursor = cr.query(uri, null, null, null, null);
		while (cursor.moveToNext()) {
			String contactName = cursor.getString(cursor.getColumnIndex("name"));
			String phoneNumber = StringUtils.getPhoneNumberNo86(cursor.getString(cursor.getColumnIndex("number")));
			
			simContacts.put(phoneNumber, contactName);
		}
		cursor.close();		
		return simContacts;
	}
	
	
	/**
	 * Queues an account-name update on a raw contact, but only for a non-empty name that differs
	 * from the literal compared against below; otherwise nothing is queued.
	 */
	private void updateAccountName(String rawContractId,
			String accountName,
			ArrayList<ContentProviderOperation> ops) {
		if (!StringUtils.isNull(accountName)) {
			if(!accountName.equals("手机")){
				ops.add(ContentProviderOperation
						.newUpdate(RawContacts.CONTENT_URI)
						.withSelection(RawContacts._ID + "=?",
								new String[] { rawContractId }).withValue(
										RawContacts.ACCOUNT_NAME, accountName).build());
			}
		}
	}
	
	/**
	 * Like updateAccountName, except that the literal value clears the account name to an empty
	 * string instead of being skipped.
	 */
	private void updateAccountName2(String rawContractId,String accountName, ArrayList<ContentProviderOperation> ops) {
		if (!StringUtils.isNull(accountName)) {
			if (!accountName.equals("手机")) {
				ops.add(ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI)
								.withSelection(RawContacts._ID + "=?", new String[] { rawContractId }).withValue(
										RawContacts.ACCOUNT_NAME, accountName).build());
			} else {
				ops.add(ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI)
								.withSelection(RawContacts._ID + "=?", new String[] { rawContractId }).withValue(
										RawContacts.ACCOUNT_NAME, "").build());
			}
		}
	}
	
	@Override
	public int queryContactCount() {
		// Counts rows of the aggregated contacts table; returns 0 without a resolver or on
		// failure.
		if(cr == null)
			return 0;

		int result = 0;
		Cursor cur = null;
		try {

				cur = cr.query(Contacts.CONTENT_URI,
						new String[] { Contacts._ID }, null, null, null);
			

			if (cur != null) {
				result = cur.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null)
				cur.close();
		}
		 return result;
	}

	@Override
	public HashMap<String, CallLogData> getCallAndSmsLog() {
		// Builds a map from normalized phone number to the most recent SMS or call. The SMS pass
		// fills it first and the call-log pass then replaces any entry whose date is older.
		HashMap<String, CallLogData> result = new HashMap<String, CallLogData>();
		Cursor cur = null; //通话记录
		Cursor sms = null;//消息记录
		LogManager.i("test1", "getCallAndSmsLoggetCallAndSmsLog");
			try {
				// latest message date per address
				sms = cr.query(Uri.parse("content://sms"), new String[] { "address", "max(date) as date " }, "0==0) GROUP BY (address", null, null);
				int m_indexMsgPhone = sms.getColumnIndex("address");
				int m_indexMsgDate = sms.getColumnIndex("date");
				if(sms != null && sms.moveToFirst()){
					LogManager.i("test1", "短信记录数量:  "+sms.getCount());
								do {  
									boolean isTrue=false;
									CallLogData smsData = new CallLogData();
									String number = StringUtils.getPhoneNumberNo86(sms.getString(m_indexMsgPhone));
									smsData.setPhoneNumber(number);
									
									// SMS entries are stored only when the number passes
									// StringUtils.isPhoeNumber; the call-log pass below applies no
									// such check.
									if(!StringUtils.isNull(number) && StringUtils.isPhoeNumber(number.trim())){
										isTrue=true;
									}
									smsData.lastDate = sms.getLong(m_indexMsgDate);
									// A callType of -1 marks an entry that came from SMS rather
									// than a call.
									smsData.callType = -1;
									if(!StringUtils.isNull(smsData.getPhoneNumber())){
										CallLogData temp = result.get(smsData.getPhoneNumber());
										// A newer date replaces an older one for the same number.
										// Example: an SMS at 1000 and a call at 2000 leave the
										// call; a call at 500 leaves the SMS.
										if (temp == null || temp.lastDate < smsData.lastDate) {
											if(isTrue)
												result.put(smsData.getPhoneNumber(), smsData);
										}
									}
								}while (sms.moveToNext());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(sms != null){
					sms.close();
				}
			}	
			
		final String[] CALL_LOG_PROJECTION = new String[] {
		        Calls.NUMBER,
		        Calls.DATE,
		        Calls.TYPE,
		        Calls.DURATION
		    };
		try {
			cur = cr.query(CallLog.Calls.CONTENT_URI, 
					CALL_LOG_PROJECTION,
					null, null,null);
			
			if (cur != null && cur.moveToFirst()) {
				LogManager.i("test1", "通话记录数量:  "+cur.getCount());
				int numIndex = cur.getColumnIndex(Calls.NUMBER);
				int dateIndex = cur.getColumnIndex(Calls.DATE);
				int typeIndex = cur.getColumnIndex(Calls.TYPE);
				int durationIndex = cur.getColumnIndex(Calls.DURATION);

				do {
					CallLogData data = new CallLogData();		
					data.setPhoneNumber(StringUtils.getPhoneNumberNo86(cur.getString(numIndex)));
					data.callType = cur.getInt(typeIndex);
					data.lastDate = cur.getLong(dateIndex);
					data.setDuration(cur.getLong(durationIndex));
					
					if(!StringUtils.isNull(data.getPhoneNumber())){
						CallLogData temp = result.get(data.getPhoneNumber());
						// Each call row is compared against whatever entry the number already has,
						// so after this pass the map keeps the latest event per number across both
						// sources.
						if (temp == null || temp.lastDate < data.lastDate) {
							result.put(data.getPhoneNumber(), data);
						}
					}
					
				}while(cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		if(result!=null){
			LogManager.i("test1", "return 通话记录数量:  "+result.size());
		}else{
			LogManager.i("test1", "return 通话记录数量:  is null");
		}
		return result;
	}

	/**
	 * Loader used by getQuickContacts; type picks which result to load and pass to the callback as
	 * (type, result).
	 */
	class QuickContactRunnable implements Runnable{
		private XyCallBack callback;
		private int type;
		
		public QuickContactRunnable(XyCallBack callback,int type){
			this.callback=callback;
			this.type=type;
		}
		
		@Override
		public void run() {
			switch (type) {
			case 0:
				callback.execute(type,getPhoneNumbersMap(null));
				break;
			case 1:
				callback.execute(type,getAccountNameMap(null));
				break;
			case 2:
				long s = System.currentTimeMillis();
				
				Cursor cur = null;
				try {
					// Type 2 loads only id, display name and sort key, ordered by the primary sort
					// key with localized collation.
					cur = cr.query(
							Contacts.CONTENT_URI,
							new String[] {Contacts._ID,Contacts.DISPLAY_NAME,Contacts.SORT_KEY_PRIMARY }, null, null,
							ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				long e = System.currentTimeMillis();
				LogManager.i("tes6", "加载联系人: "+(e-s));
				// The open cursor (or null if the query threw) is handed to the callback, which
				// owns it from here and closes it after merging.
				callback.execute(type,cur);
				break;
			case 3:
				callback.execute(type,getContactStructNameMap(null));
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Loader used by getContacts; type picks one of eight loads, and each delivers (type, result)
	 * to the shared callback.
	 */
	class ContactRunnable implements Runnable{
		private XyCallBack callback;
		private int type;
		
		public ContactRunnable(XyCallBack callback,int type){
			this.callback=callback;
			this.type=type;
		}
		
		@Override
		public void run() {
			switch (type) {
			case 0:
				callback.execute(type,getPhoneNumbersMap(null));
				break;
			case 1:
				callback.execute(type,getContactOrgMap(null));
				break;
			case 2:
				callback.execute(type,getContactNickNameMap(null));
				break;
			case 3:
				callback.execute(type,getAccountNameMap(null));
				break;
			case 4:
				LogManager.i("test", "ContactsContract.Contacts.CONTENT_URI: "+ContactsContract.Contacts.CONTENT_URI);
				Cursor cur = null;
				try {
					// Build.VERSION.SDK is parsed as an integer; above 7 the cursor is sorted by
					// the primary sort key with localized collation, otherwise it comes back
					// unsorted.
					if( Integer.valueOf(Build.VERSION.SDK)>7){
						cur = cr.query(
								ContactsContract.Contacts.CONTENT_URI,
								null, null, null,ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC"
						);
					}else{
						cur = cr.query(
								ContactsContract.Contacts.CONTENT_URI,
								null, null, null,null
						);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
											
				// Even when the query threw, the callback is still called with a null cursor so
				// that the arrival count reaches eight.
				callback.execute(type,cur);
				break;
			case 5:
				callback.execute(type,getContactStructNameMap(null));
				break;
			case 6:
				callback.execute(type,getEmailAddressesMap(null));
				
				break;
			case 7:
				callback.execute(type,getContactGroupMap());
				break;
			
			default:
				break;
			}
		}
		
	}
	
}
