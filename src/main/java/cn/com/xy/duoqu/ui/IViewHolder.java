package cn.com.xy.duoqu.ui;

import cn.com.xy.duoqu.model.contacts.Contact;

/**
 * A list row's views. clearData() empties the row before it is reused; setData fills it with a
 * contact, reloading the contact's photo when reloadPhoto is set.
 */
public abstract class IViewHolder {

	public abstract void clearData();

	/**
	 * With reloadPhoto false, the row keeps the photo it already shows.
	 */
	public abstract void setData(Contact contact, boolean reloadPhoto);
}
