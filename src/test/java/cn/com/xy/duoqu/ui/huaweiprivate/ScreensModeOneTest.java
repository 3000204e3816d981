/*
 * Logs in with the Mode 1 demo account through LoginModeOneTest.firstLogin, then walks the
 * conversation, settings and notice style screens. Robolectric only records the intents an
 * activity starts. The started and openConversation helpers take the recorded intent and build the
 * next activity from it, so each test drives its chain of screens by hand. Outcomes are checked
 * both on screen and in the stored data the managers return: unread list, service status,
 * camouflage PIN, account PIN hash and secret bean. ScreensModeTwoTest reuses most of the static
 * helpers here for Mode 2.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.dialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.dialogText;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.idle;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.tapDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitFor;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiPrivateSmsManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBean;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBeanManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.net.HttpHeaderDto;
import cn.com.xy.duoqu.util.MD5;

/**
 * Mode 1 (a demo number, answered in-process): the conversation, settings and notice style
 * screens, reached from the launcher's grid and its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreensModeOneTest {

	/**
	 * The demo contact shown in the grid as 小唯; firstLogin leaves its messages unread.
	 */
	static final String XIAOWEI = "18012345678";

	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	static View find(Activity a, String name) {
		// A null parent searches the whole activity; rows and openConversation pass a list row
		// instead.
		return LoginDriver.find(a, null, name);
	}

	static String text(Activity a, String name) {
		return ((TextView) find(a, name)).getText().toString();
	}

	/** A finger down and up on v (the settings switches answer touches, not clicks). */
	static void touch(View v) {
		// Both events sit at time 0 on point (1,1) inside the view. The 200 ms idle lets whatever
		// the switch posts run before the caller checks.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(200);
	}

	/** The screen that from has just started, brought up with the Intent it was given. */
	static <T extends Activity> T started(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each start can be picked up by
		// only one call.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup takes the new activity to resumed. Draining async tasks and idling 200 ms then
		// lets the screen's own loads finish before it is returned.
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		LoginDriver.drainAsyncTasks();
		idle(200);
		return a;
	}

	/** The grid's menu, 设置: the settings screen, once its notice style sync has answered. */
	static HuaweiSet openSettings(LoginDriver d) {
		d.tap("img_super_secret_menu");
		d.tap("layout_set_meal");
		HuaweiSet set = started(d.activity, HuaweiSet.class);
		// Only the 正在同步 progress text is awaited. Any dialog that follows, such as Mode 1's sync
		// error, stays open for the caller to check and dismiss.
		waitFor("the notice style sync", () -> !dialogText().contains("正在同步"));
		return set;
	}

	/** Taps the grid cell of the contact called name. */
	static HuaweiPrivateDetailActivity openConversation(LoginDriver d, String name) {
		ListView grid = (ListView) d.view("super_listview");
		// Only rows currently laid out are searched, and each row holds two cells, with suffixes 1
		// and 2. Every cell whose name matches is clicked.
		for (int i = 0; i < grid.getChildCount(); i++) {
			for (int k = 1; k <= 2; k++) {
				View row = grid.getChildAt(i);
				if (name.equals(((TextView) LoginDriver.find(d.activity, row, "text_super_secret_name" + k)).getText().toString())) {
					LoginDriver.find(d.activity, row, "img_bg_super_secret" + k).performClick();
				}
			}
		}
		// The conversation is started for a result with request code 1.
		IntentForResult open = shadowOf(d.activity).getNextStartedActivityForResult();
		assertEquals(1, open.requestCode);
		HuaweiPrivateDetailActivity c = Robolectric.buildActivity(HuaweiPrivateDetailActivity.class, open.intent).setup().get();
		idle(200);
		return c;
	}

	/** Each message row of the conversation as the list draws it: "day|time|text" ("" for no day header). */
	static List<String> rows(HuaweiPrivateDetailActivity c) {
		ListView list = (ListView) find(c, "sms_detail_list");
		List<String> out = new ArrayList<String>();
		// Footer views are left out of the count: an adapter count of 5 with one footer yields 4
		// rows. Each row is built fresh by getView with no convertView, so it does not depend on
		// what is on screen.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The visibility of liner_content_left picks which time and text views are read. Sent
			// messages use the right side, as ScreensModeTwoTest checks.
			boolean left = LoginDriver.find(c, row, "liner_content_left").getVisibility() == View.VISIBLE;
			String day = LoginDriver.find(c, row, "liner_sms_date_day").getVisibility() == View.VISIBLE
					? ((TextView) LoginDriver.find(c, row, "sms_date_day")).getText().toString() : "";
			out.add(day + "|" + ((TextView) LoginDriver.find(c, row, left ? "sms_date_time_left" : "sms_date_time_right")).getText() + "|"
					+ ((TextView) LoginDriver.find(c, row, left ? "messagedetail_row_text_left" : "messagedetail_row_text_right")).getText());
		}
		return out;
	}

	/** Long press on message row i, 删除 in the menu, then 确定. */
	static void delete(HuaweiPrivateDetailActivity c, int i) {
		ListView list = (ListView) find(c, "sms_detail_list");
		// The long-click listener is called directly with a row from getView, passing i as both
		// position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		idle(100);
		// The menu list is found as the parent of the 删除 text, and its position 0 is clicked.
		ListView menu = (ListView) LoginDriver.withText(dialog().getWindow().getDecorView(), "删除").getParent();
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		idle(100);
		waitForDialog("确定删除吗");
		tapDialog("确定");
	}

	/**
	 * Depth-first in child order, so boxes come back in layout order; fillDialog maps its values
	 * onto them by that order.
	 */
	static List<EditText> edits(View v) {
		List<EditText> out = new ArrayList<EditText>();
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(edits(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** Fills the edit boxes of the dialog on top and taps 确定. */
	static void fillDialog(String... values) {
		// Only the first values.length boxes are filled and any others keep their text. Passing
		// more values than there are boxes makes boxes.get throw.
		List<EditText> boxes = edits(dialog().getWindow().getDecorView());
		for (int i = 0; i < values.length; i++) {
			boxes.get(i).setText(values[i]);
		}
		tapDialog("确定");
	}

	@Test
	public void conversationShowsDaysMarksReadRefusesSendWhileServiceIsOffAndDeletes() {
		LoginDriver d = LoginModeOneTest.firstLogin();
		assertTrue(HuaweiPrivateSmsManager.queryUnReadPrivateMessages(HwServiceUtil.userid).contains(XIAOWEI));
		HuaweiPrivateDetailActivity c = openConversation(d, "小唯");
		assertFalse(HuaweiPrivateSmsManager.queryUnReadPrivateMessages(HwServiceUtil.userid).contains(XIAOWEI));
		assertEquals("小唯", text(c, "sms_name_no_organization"));
		assertEquals(XIAOWEI, text(c, "sms_phoneNumber_no_organization"));
		// substring(0, 17) keeps "day|time". The day "2013年01月11日" is 11 characters, plus 1 for
		// the bar and 5 for "10:20", which makes 17.
		List<String> rows = rows(c);
		// the demo replies of the contact, one day each, after the demo's own messages
		assertEquals(Arrays.asList("2013年01月11日|10:20", "2013年02月11日|10:20", "2013年05月11日|10:20"),
				Arrays.asList(rows.get(rows.size() - 3).substring(0, 17), rows.get(rows.size() - 2).substring(0, 17), rows.get(rows.size() - 1).substring(0, 17)));
		// Row 1 carries no day header, so its string begins with the bar.
		assertTrue(rows.get(1).startsWith("|"));
		// the demo subjects are text and read back as they are
		assertEquals("2013年05月11日|10:20|讨厌，讨厌！", rows.get(rows.size() - 1));

		((EditText) find(c, "edit_sms")).setText("晚上见");
		// Sending with the service off in Mode 1 is refused with a dialog and nothing is stored.
		find(c, "send_sms").performClick();
		waitForDialog("密信服务暂时不可用，请开启后再尝试发送");
		tapDialog("确定");

		// rows is the snapshot taken before the delete, so rows.size() - 1 is both the index of
		// the last row and the count expected afterwards.
		delete(c, rows.size() - 1);
		waitFor("the row gone", () -> rows(c).size() == rows.size() - 1);
		// The stored message list shrinks by the same one, so the delete reached the database and
		// not just the list.
		assertEquals(rows.size() - 1, HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid, XIAOWEI).size());
		assertFalse(rows(c).contains(rows.get(rows.size() - 1)));
	}

	@Test
	public void settingsSwitchServiceAndCamouflageLoginWithItsPin() {
		LoginDriver d = LoginModeOneTest.firstLogin();
		HuaweiSet set = openSettings(d);
		// the demo answers no stored notice style with an error
		assertTrue(dialogText().contains("同步新短信提示方式失败"));
		tapDialog("确定");
		// Service status 1 starts off for the demo account; each touch on mixin_service flips it,
		// which the two waits confirm.
		assertFalse(StatusDetailSoapManager.queryStatus(LoginModeOneTest.DEMO, 1));
		touch(find(set, "mixin_service"));
		waitFor("the service on", () -> StatusDetailSoapManager.queryStatus(LoginModeOneTest.DEMO, 1));
		assertEquals(View.VISIBLE, find(set, "xy_layout_tiaobiao_ON").getVisibility());
		touch(find(set, "mixin_service"));
		waitFor("the service paused", () -> !StatusDetailSoapManager.queryStatus(LoginModeOneTest.DEMO, 1));

		// The camouflage PIN row stays hidden until its switch is on, and hides again when the
		// switch goes off.
		assertEquals(View.GONE, find(set, "mixin_camouflage_login").getVisibility());
		touch(find(set, "mixin_camouflage_login_switch"));
		assertTrue(Constant.getHuaweiCamouflageSwitch(set, LoginModeOneTest.DEMO));
		assertEquals("未设置", text(set, "mixin_camouflage_login_text"));
		find(set, "mixin_camouflage_login").performClick();
		// Four digits are refused with the six-digit message; the second fillDialog fills the
		// dialog then on top with six digits.
		fillDialog("8888");
		assertTrue(dialogText().contains("密码只能是六位"));
		fillDialog("888888");
		assertEquals("888888", text(set, "mixin_camouflage_login_text"));
		// The camouflage PIN is stored under CAMOUFLAGE_PASSWORD for the demo account.
		assertEquals("888888", HuaweiFirstInManager.queryFirst(LoginModeOneTest.DEMO, HuaweiSet.CAMOUFLAGE_PASSWORD));
		touch(find(set, "mixin_camouflage_login_switch"));
		assertFalse(Constant.getHuaweiCamouflageSwitch(set, LoginModeOneTest.DEMO));
		assertEquals(View.GONE, find(set, "mixin_camouflage_login").getVisibility());
	}

	@Test
	public void settingsChangePinCountStorageAboutUpdateAndFeedback() {
		LoginDriver d = LoginModeOneTest.firstLogin();
		HuaweiSet set = openSettings(d);
		// Dismisses Mode 1's sync error before using the settings.
		tapDialog("确定");
		find(set, "mixin_change_password").performClick();
		// Wrong old PIN, then mismatched new PINs, then a valid change. Success with 123456 as the
		// old PIN shows it is the demo account's PIN.
		fillDialog("111111", "654321", "654321");
		assertTrue(dialogText().contains("原密码错误"));
		fillDialog("123456", "654321", "654322");
		assertTrue(dialogText().contains("两次新密码输入不一致"));
		fillDialog("123456", "654321", "654321");
		waitFor("the new PIN", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The account stores the new PIN as the MD5 hex of encodePrivateBoxPwd's output, not as
		// the digits themselves.
		assertEquals(MD5.md5ToHexString(HttpHeaderDto.encodePrivateBoxPwd("654321")),
				AccountManager.getAccountInfo(LoginModeOneTest.DEMO, 0).getAccount_pwd());

		find(set, "mixin_getstoragesize").performClick();
		waitForDialog("消息总数:123");
		dialog().cancel();
		find(set, "huawei_layout_about").performClick();
		assertTrue(dialogText().contains("版本:1.0"));
		dialog().cancel();
		// Three refresh taps in a row each expect a different toast, in this order.
		for (String toast : new String[] { "当前已是最新版本", "已经是最新版本了，无需更新", "真的已经是最新版本了" }) {
			find(set, "huawei_layout_refresh").performClick();
			waitFor("no update: " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
		find(set, "huawei_layout_feedback").performClick();
		com.xy.ui.FeedbackActivity feedback = started(set, com.xy.ui.FeedbackActivity.class);
		assertTrue(HuaweiSet.isFeedback);
		assertEquals(View.VISIBLE, find(feedback, "duoqu_fb_content").getVisibility());
	}

	@Test
	public void noticeStyleChosenIsSavedAndShownByNextSettings() {
		LoginDriver d = LoginModeOneTest.firstLogin();
		HuaweiSet set = openSettings(d);
		tapDialog("确定");
		find(set, "mixin_new_message").performClick();
		HuaweiCamouflageActivity style = started(set, HuaweiCamouflageActivity.class);
		find(style, "meeting_memo").performClick();
		assertEquals("尊敬的企信通用户，您公司会议通知系统有新消息，请注意查收。", text(style, "huawei_camouflage_text"));
		find(style, "huawei_button_ok").performClick();
		waitFor("the style saved", () -> style.isFinishing());
		// The chosen style is saved as the secret bean's client profile.
		assertEquals(HuaweiCamouflageActivity.METTNG_MEMO, HuaweiSecretBeanManager.getSecretBean(HwServiceUtil.userid).getClientProfile());
		set.finish();

		set = openSettings(d);
		// After a style is saved, a new settings screen opens with no dialog, where before it
		// showed the sync error.
		assertEquals("", dialogText());
		assertEquals("会议备忘", text(set, "new_message_content"));
		find(set, "mixin_new_message").performClick();
		HuaweiCamouflageActivity again = started(set, HuaweiCamouflageActivity.class);
		find(again, "notification").performClick();
		find(again, "huawei_button_ok").performClick();
		waitFor("the style saved", () -> again.isFinishing());
		HuaweiSecretBean bean = HuaweiSecretBeanManager.getSecretBean(HwServiceUtil.userid);
		assertEquals(HuaweiCamouflageActivity.NOTIFICATION, bean.getClientProfile());
		// Choosing notification also stores NOTIFICATION_KEY as the bean's content.
		assertEquals(HuaweiCamouflageActivity.NOTIFICATION_KEY, bean.getContent());
	}
}
