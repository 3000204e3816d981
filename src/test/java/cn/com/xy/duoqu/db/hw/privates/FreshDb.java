package cn.com.xy.duoqu.db.hw.privates;

import java.lang.reflect.Field;
import java.util.HashSet;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

/**
 * HWDBManager keeps its connection in static fields that outlive a test: close and drop it, then
 * start the app's way, HWDBManager.init on the test's application context.
 */
public class FreshDb {

	public static Context start() throws Exception {
		// reset first, so no open connection holds the file while it is deleted.
		Context context = reset();
		context.deleteDatabase(HWDBManager.dataBaseName);
		// init then builds the schema and its seed rows from nothing.
		HWDBManager.init(context);
		return context;
	}

	public static Context reset() throws Exception {
		// The pool is emptied under its lock. A copy is closed, so the loop does not run over the
		// set it clears.
		synchronized (HWDBManager.listPool) {
			for (SQLiteDatabase db : new HashSet<SQLiteDatabase>(HWDBManager.listPool)) {
				db.close();
			}
			HWDBManager.listPool.clear();
		}
		HWDBManager.current = 0;
		// isInit is private, hence reflection. Like current and the pool, it goes back to its
		// starting value.
		Field isInit = HWDBManager.class.getDeclaredField("isInit");
		isInit.setAccessible(true);
		isInit.set(null, false);
		// The same Robolectric application that start hands to init.
		return RuntimeEnvironment.getApplication();
	}
}
