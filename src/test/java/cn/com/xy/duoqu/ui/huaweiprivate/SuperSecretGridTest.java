/*
 * Robolectric tests that drive the private-contact grid through its real views and check the
 * resulting dialogs, toasts, started intents and stored contacts. The helpers find a grid cell by
 * its row and column and tap it. They fill the edit dialog by collecting every EditText under the
 * dialog's decor view in tree order. The add flow taps the add cell, enters a name and number, and
 * waits for the area question, which each test then answers. The edit-mode test starts a
 * PlatformStandIn before its Mode 2 login and stops it in a finally block.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.dialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.tapDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitFor;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitForDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginModeOneTest.DEMO;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginModeOneTest.firstLogin;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginModeOneTest.gridShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactManager;
import cn.com.xy.duoqu.hwserver.PlatformStandIn;

/**
 * The contact grid after a Mode 1 login, its contacts from the sync (two demo contacts), and its
 * edit mode in Mode 2 against the carrier's platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SuperSecretGridTest {

	/**
	 * JUnit applies this rule around every test method in the class.
	 */
	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	/** The picture cell of the index-th grid entry (two a row, the add cell last). */
	static View cell(LoginDriver d, int index, String name) {
		// Entries sit two to a ListView row, so entry index is in row index / 2. getChildAt only
		// counts rows that are currently laid out, so the row must be on screen.
		View row = ((ListView) d.view("super_listview")).getChildAt(index / 2);
		// Cell view names carry a 1-based column suffix: index 3 gives row 1 and the view named
		// name + "2".
		return LoginDriver.find(d.activity, row, name + (index % 2 + 1));
	}

	static void tapCell(LoginDriver d, int index, String name) {
		cell(d, index, name).performClick();
		LoginDriver.idle(100);
	}

	/** Fills the edit dialog's boxes (name, then number when it asks for one) and confirms. */
	static void fillEditDialog(String... values) {
		List<EditText> boxes = new ArrayList<EditText>();
		collectEdits(dialog().getWindow().getDecorView(), boxes);
		// Renaming passes one value and adding passes two. If the dialog shows a different number
		// of boxes, the test fails here instead of typing into the wrong box.
		assertEquals(values.length, boxes.size());
		for (int i = 0; i < values.length; i++) {
			boxes.get(i).setText(values[i]);
		}
		tapDialog("确定");
	}

	/**
	 * Depth-first walk in child order, so boxes are collected in the order the layout nests them;
	 * views that are neither EditText nor ViewGroup are skipped.
	 */
	static void collectEdits(View v, List<EditText> out) {
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectEdits(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps the add cell, names the contact and is asked about the number's area. */
	static void add(LoginDriver d, String name, String number) {
		// Index 2 is the add cell only while the grid holds exactly two contacts, as it does right
		// after firstLogin, because the add cell comes last.
		tapCell(d, 2, "img_bg_super_secret");
		waitForDialog("编辑");
		fillEditDialog(name, number);
		// The expected dialog text embeds the number, so the wait only passes on the area question
		// for this particular number.
		waitForDialog("请问" + number + "是广西");
	}

	@Test
	public void addContactChecksOwnNumberAreaAndDuplicates() {
		LoginDriver d = firstLogin();

		// Adding the logged-in account's own number passes the area question but must end in the
		// refusal toast.
		add(d, "我自己", DEMO);
		tapDialog("是");
		waitFor("the refusal", () -> "不允许添加当前账号为私密联系人".equals(ShadowToast.getTextOfLatestToast()));

		// The first attempt changes the area instead of confirming it. That path ends with a
		// notice and adds nothing, as the assertFalse checks.
		add(d, "张三", "13912345678");
		View change = LoginDriver.withText(dialog().getWindow().getDecorView(), "如不是，请修改。");
		change.performClick();
		LoginDriver.idle(200);
		View beijing = LoginDriver.withText(dialog().getWindow().getDecorView(), "北京");
		((View) beijing.getParent()).performClick();
		LoginDriver.idle(100);
		tapDialog("确定");
		waitForDialog("北京的隐私短信业务即将开通");
		tapDialog("确定");
		assertFalse(gridShows(d, "张三"));

		// The second attempt confirms the area, so the contact becomes the third entry.
		add(d, "张三", "13912345678");
		tapDialog("是");
		waitFor("the new contact", () -> gridShows(d, "张三") && gridShows(d, "13912345678"));

		// With three contacts the add cell has moved to index 3; adding the same number again must
		// be refused as a duplicate.
		tapCell(d, 3, "img_bg_super_secret");
		waitForDialog("编辑");
		fillEditDialog("张三", "13912345678");
		waitForDialog("请问13912345678是广西");
		tapDialog("是");
		waitFor("the duplicate refused", () -> "本号码已存在，添加失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void menuEditModeRenamesAndDeletesContactsOnPlatformKeepingTheNumberAsEntered() throws Exception {
		LoginModeTwoTest login = new LoginModeTwoTest();
		login.platform = PlatformStandIn.start(0);
		try {
			LoginDriver d = login.paidBox();
			ScreensModeTwoTest.addContact(d, "梅", "18905712233");
			d.tap("img_super_secret_menu");
			assertTrue(d.shown("layout_editting"));
			d.tap("layout_editting");
			assertFalse(d.shown("layout_editting"));
			// A non-null delete-badge drawable on cell 0 shows that edit mode is on.
			assertTrue(((ImageView) cell(d, 0, "img_super_secret_delete")).getDrawable() != null);

			// In edit mode a cell tap opens the edit dialog, which asks only for the name, instead
			// of the detail screen.
			tapCell(d, 0, "img_bg_super_secret");
			waitForDialog("编辑");
			fillEditDialog("梅姐");
			waitFor("the new name stored", () -> gridShows(d, "梅姐") && !gridShows(d, "梅")
					&& "梅姐".equals(PrivateContactManager.queryAllPrivateContacts(LoginModeTwoTest.NUMBER).get(0).getContactName()));
			// Renaming leaves edit mode on; only the back control ends it and clears the badges.
			assertTrue(d.activity.privateContactView.isEditting);
			d.tap("img_super_secret_back");
			assertTrue(((ImageView) cell(d, 0, "img_super_secret_delete")).getDrawable() == null);

			// lock and log in again: the grid is emptied and filled from the platform's sync
			d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			d.waitForTip("请输入6位数密码");
			d.enter("246810");
			// Waiting for the emptied grid before the refilled one proves the sync repopulated it;
			// checking only the final state would pass even without clearing.
			waitFor("the grid emptied", () -> d.activity.islogin && !gridShows(d, "梅姐"));
			waitFor("the synced contact", () -> gridShows(d, "梅姐"));
			assertTrue(gridShows(d, "18905712233"));

			d.tap("img_super_secret_menu");
			d.tap("layout_editting");
			// Cell 0's delete badge asks for confirmation; after it, the contact must be gone from
			// both the grid and the store.
			tapCell(d, 0, "img_super_secret_delete");
			waitForDialog("是否要删除");
			tapDialog("确定");
			waitFor("the contact gone", () -> !gridShows(d, "梅姐") && PrivateContactManager.queryAllPrivateContacts(LoginModeTwoTest.NUMBER).isEmpty());
		} finally {
			// Stops the server even when an assertion fails, so a later test can start its own.
			login.platform.stop();
		}
	}

	@Test
	public void menuSettingsAndContactTapOpenTheirScreens() {
		LoginDriver d = firstLogin();
		d.tap("img_super_secret_menu");
		d.tap("layout_set_meal");
		// The shadow records started intents instead of launching them, so the test reads the next
		// one and checks its target.
		Intent set = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(HuaweiSet.class.getName(), set.getComponent().getClassName());
		assertTrue(d.activity.isToHuaweiSet());

		tapCell(d, 0, "img_bg_super_secret");
		// Outside edit mode a cell tap starts the detail screen for a result with request code 1,
		// passing the tapped contact as a Serializable extra.
		IntentForResult detail = shadowOf(d.activity).getNextStartedActivityForResult();
		assertEquals(HuaweiPrivateDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals(1, detail.requestCode);
		assertEquals("魏经理", ((PrivateContact) detail.intent.getSerializableExtra("privateContact")).getContactName());
		assertTrue(d.activity.isToHuaweiPrivateDetailActivity());
	}
}
