package cn.com.xy.duoqu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.xy.duoqu.db.hw.privates.HWDBManager;

/**
 * A cursor of HWDBManager's shared database. Closing it closes the cursor and hands the
 * connection back to HWDBManager.close(db); the shared database itself is never closed here.
 */
public class XyCursor {
	private SQLiteDatabase db;
	private Cursor cursor;

	public XyCursor(SQLiteDatabase db, Cursor cursor) {
		this.db = db;
		this.cursor = cursor;
	}

	public int getColumnIndex(String columnName) {
		return cursor.getColumnIndex(columnName);
	}

	public String getString(int columnIndex) {
		return cursor.getString(columnIndex);
	}

	public int getInt(int columnIndex) {
		return cursor.getInt(columnIndex);
	}

	public long getLong(int columnIndex) {
		return cursor.getLong(columnIndex);
	}

	public int getCount() {
		return cursor.getCount();
	}

	public boolean moveToNext() {
		return cursor.moveToNext();
	}

	/**
	 * Calling this twice is harmless: the cursor is nulled the first time, so a second call
	 * returns at once. Reading after close fails, since cursor is null.
	 */
	public synchronized void close() {
		if (cursor == null) {
			return;
		}
		try {
			cursor.close();
		} finally {
			// Both fields are cleared before HWDBManager.close, and that call sits in finally. So
			// the connection is handed back exactly once, even if cursor.close() throws.
			cursor = null;
			SQLiteDatabase d = db;
			db = null;
			HWDBManager.close(d);
		}
	}

	public void closeHW() {
		close();
	}
}
