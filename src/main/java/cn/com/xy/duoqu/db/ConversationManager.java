package cn.com.xy.duoqu.db;

import java.util.HashSet;
import java.util.Iterator;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Writes to and deletes from the phone's SMS provider (content://sms).
 */
public class ConversationManager {
	public static final Uri SMS_URI = Uri.parse("content://sms");

	/**
	 * Inserts one message per address; returns the uri of the last one, or null.
	 */
	public static Uri insertSmsToDB(Context context, HashSet<String> addrs, String body, int type, long date, int read) {
		// Stays null for an empty set or when the first insert throws.
		Uri uri = null;
		// An exception ends the loop. Rows already inserted stay, and the uri of the last
		// successful insert is returned.
		try {
			Iterator<String> it = addrs.iterator();
			while (it.hasNext()) {
				ContentValues values = new ContentValues();
				values.put("address", it.next());
				values.put("body", body);
				values.put("type", type);
				values.put("date", date);
				values.put("read", read);
				uri = context.getContentResolver().insert(SMS_URI, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uri;
	}

	public static int deleteSms(Context context, long id) {
		try {
			// Deletes by row id. The count is 0 when nothing matched or when the delete threw.
			return context.getContentResolver().delete(ContentUris.withAppendedId(SMS_URI, id), null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
