package cn.com.xy.duoqu.model.contacts;

/** The list of contacts ContactAPISdk5.getContactList hands out (empty there). */
public class ContactList {
}
