/*
 * Checks that SetParamsManager writes settings as strings and reads them back as typed values. It
 * also checks that values already in the xyinfo shared preferences are copied in once, on the
 * first read, and that a value which will not parse gives the caller's default. Each test first
 * calls FreshDb.start, and the reads use the context it returns.
 */
package cn.com.xy.duoqu.db.setparams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.com.xy.duoqu.db.hw.privates.FreshDb;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetParamsManagerTest {
	Context context;

	@Before
	public void setUp() throws Exception {
		context = FreshDb.start();
	}

	@Test
	public void settingsAreKeptInTbParams() {
		SetParamsManager.setParam("skin", "blue");
		SetParamsManager.setParam("skin", "green");
		SetParamsManager.setParam("sound", "true");
		SetParamsManager.setParam("count", "3");
		SetParamsManager.setParam("time", "1370000000000");
		assertEquals("green", SetParamsManager.getStringParam("skin", "", context));
		assertTrue(SetParamsManager.getBooleanParam("sound", false, context));
		assertEquals(3, SetParamsManager.getIntParam("count", 0, context));
		assertEquals(1370000000000L, SetParamsManager.getLongParam("time", 0, context));
		// The argument is an SQL where clause on the params_key column, with the key quoted as in
		// SQL.
		assertEquals(1, SetParamsManager.getMapParam("params_key='skin'", context).size());
		// Five setParam calls over four distinct keys give four entries, so writing skin twice
		// replaces the first value rather than adding a row; a null where clause returns every
		// entry.
		assertEquals(4, SetParamsManager.getMapParam(null, context).size());
	}

	@Test
	public void oldPreferencesAreCopiedOnceAndBadValuesGiveTheDefault() {
		context.getSharedPreferences("xyinfo", Context.MODE_PRIVATE).edit().putInt("count", 7)
				.putBoolean("sound", true).commit();
		assertEquals(7, SetParamsManager.getIntParam("count", 0, context));
		assertTrue(SetParamsManager.getBooleanParam("sound", false, context));
		// Changing the preference after the first read has no effect: the value 7 was copied once,
		// later reads come from the copy, and the copy is stored as the string "7".
		context.getSharedPreferences("xyinfo", Context.MODE_PRIVATE).edit().putInt("count", 9).commit();
		assertEquals(7, SetParamsManager.getIntParam("count", 0, context));
		assertEquals("7", SetParamsManager.getMapParam("params_key='count'", context).get("count"));

		// "many" does not parse as an int, so the default 5 comes back; below, an empty string
		// reads as the default false in the same way.
		SetParamsManager.setParam("count", "many");
		assertEquals(5, SetParamsManager.getIntParam("count", 5, context));
		SetParamsManager.setParam("sound", "");
		assertFalse(SetParamsManager.getBooleanParam("sound", false, context));
		// A null context is accepted here, and for a key that was never set the default is
		// returned.
		assertEquals("none", SetParamsManager.getStringParam("absent", "none", null));
	}
}
