/*
 * Runs the settings, conversation, notice style and order screens in Mode 2 against a
 * PlatformStandIn. It reuses LoginModeTwoTest's paidBox and signIn through a plain instance, and
 * ScreensModeOneTest's static screen helpers. Each test starts its own platform in @Before and
 * stores it in login.platform, which those helpers read. The tests move as a user does: paid box,
 * contact, settings, conversation, unsubscribe. Results are checked on screen and in the rows the
 * managers hold for NUMBER.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.dialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.dialogText;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.tapDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitFor;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitForDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginModeTwoTest.NUMBER;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.fillDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.find;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.openSettings;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.rows;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.started;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.text;
import static cn.com.xy.duoqu.ui.huaweiprivate.ScreensModeOneTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.hwserver.PlatformStandIn;

/**
 * Mode 2 against the carrier's platform stand-in: conversation, settings, notice style, subscribe
 * and unsubscribe, reached from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreensModeTwoTest {

	/**
	 * The contact number added in the conversation and markup tests.
	 */
	static final String FRIEND = "13912345678";

	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	final LoginModeTwoTest login = new LoginModeTwoTest();

	@Before
	public void startPlatform() throws Exception {
		login.platform = PlatformStandIn.start(0);
	}

	@After
	public void stopPlatform() {
		login.platform.stop();
	}

	/** The add cell: name and number, then the area question answered with 广西 (where the service is open). */
	static void addContact(LoginDriver d, String name, String number) {
		// Waits until the grid has rows and cell 0, the add cell, has its drawable.
		waitFor("the add cell", () -> ((ListView) d.view("super_listview")).getChildCount() > 0
				&& ((ImageView) SuperSecretGridTest.cell(d, 0, "img_bg_super_secret")).getDrawable() != null);
		SuperSecretGridTest.tapCell(d, 0, "img_bg_super_secret");
		waitForDialog("编辑");
		SuperSecretGridTest.fillEditDialog(name, number);
		waitForDialog("请问" + number + "是");
		// Tapping the correction text opens the area choice. The click then goes to the parent
		// view of 广西, its list row.
		LoginDriver.withText(dialog().getWindow().getDecorView(), "如不是，请修改。").performClick();
		LoginDriver.idle(200);
		((View) LoginDriver.withText(dialog().getWindow().getDecorView(), "广西").getParent()).performClick();
		tapDialog("确定");
		waitFor("the new contact", () -> LoginModeOneTest.gridShows(d, name));
	}

	/**
	 * Returns the dialog text from 消息总数 onwards: "…消息总数:1" gives "消息总数:1". The dialog is cancelled
	 * so the settings screen can be used again.
	 */
	static String storageCount(HuaweiSet set) {
		find(set, "mixin_getstoragesize").performClick();
		waitForDialog("消息总数");
		String count = dialogText();
		dialog().cancel();
		return count.substring(count.indexOf("消息总数"));
	}

	@Test
	public void conversationSendsOnlyWhileServiceIsOnShowsAfterSyncAndDeletesOnPlatform() {
		LoginDriver d = login.paidBox();
		addContact(d, "老王", FRIEND);
		HuaweiSet set = openSettings(d);
		// A paid box starts with service status 1 on.
		assertTrue(StatusDetailSoapManager.queryStatus(NUMBER, 1));
		touch(find(set, "mixin_service"));
		waitFor("the service paused", () -> !StatusDetailSoapManager.queryStatus(NUMBER, 1));

		HuaweiPrivateDetailActivity c = ScreensModeOneTest.openConversation(d, "老王");
		assertEquals(Collections.emptyList(), rows(c));
		EditText edit = (EditText) find(c, "edit_sms");
		edit.setText("周末去爬山");
		find(c, "send_sms").performClick();
		waitForDialog("密信服务暂时不可用");
		tapDialog("确定");

		touch(find(set, "mixin_service"));
		waitFor("the service on", () -> StatusDetailSoapManager.queryStatus(NUMBER, 1));
		// An empty send goes first; the single row expected below shows that it added nothing.
		edit.setText("");
		find(c, "send_sms").performClick();
		edit.setText("周末去爬山");
		find(c, "send_sms").performClick();
		waitFor("the text sent", () -> edit.getText().length() == 0);
		// Waits for the list to show the sent message; the wait's label ties its appearance to the
		// box's sync.
		waitFor("the sent message after the box's sync", () -> rows(c).size() == 1);
		assertTrue(rows(c).get(0).endsWith("|周末去爬山"));
		ListView list = (ListView) find(c, "sms_detail_list");
		assertEquals(View.VISIBLE, LoginDriver.find(c, list.getAdapter().getView(0, null, list), "liner_content_right").getVisibility());
		// The storage count reads 1 after the send and 0 after the delete below, so both reached
		// the platform.
		assertEquals("消息总数:1", storageCount(set));

		ScreensModeOneTest.delete(c, 0);
		waitFor("the message gone", () -> rows(c).isEmpty());
		assertEquals("消息总数:0", storageCount(set));
	}

	@Test
	public void contactNameWithMarkupCharactersReachesThePlatform() {
		// The name contains &; the only check is addContact's wait for the grid to show it.
		addContact(login.paidBox(), "父&母", FRIEND);
	}

	@Test
	public void settingsChangePinCheckedByPlatformAndSaveNoticeStyleThere() {
		LoginDriver d = login.paidBox();
		HuaweiSet set = openSettings(d);
		// Unlike Mode 1, settings opens without a sync dialog and shows 安全信箱 as the style.
		assertEquals("", dialogText());
		assertEquals("安全信箱", text(set, "new_message_content"));

		find(set, "mixin_change_password").performClick();
		fillDialog("111111", "135790", "135790");
		// The platform's refusal of a wrong old PIN comes as the 旧密码不正确 dialog, not Mode 1's
		// 原密码错误.
		waitForDialog("旧密码不正确");
		tapDialog("确定");
		find(set, "mixin_change_password").performClick();
		fillDialog("246810", "135790", "135790");
		waitFor("the new PIN", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

		find(set, "mixin_new_message").performClick();
		HuaweiCamouflageActivity style = started(set, HuaweiCamouflageActivity.class);
		find(style, "members_activities").performClick();
		find(style, "huawei_button_ok").performClick();
		waitFor("the style saved", () -> style.isFinishing());
		set.finish();
		assertEquals("会员活动", text(openSettings(d), "new_message_content"));

		// Back on the launcher asks for the PIN again, and the box then opens with the changed PIN
		// 135790.
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.waitForTip("请输入6位数密码");
		d.enter("135790");
		waitFor("the box open with the new PIN", () -> d.activity.islogin);
	}

	@Test
	public void orderPopSubscribesOncePaidThenUnsubscribeNeedsTheTickAndClearsAccounts() {
		LoginDriver d = login.signIn();
		IntentForResult offer = LoginModeTwoTest.offer(d);
		HuaweiOrderPopActivity pop = Robolectric.buildActivity(HuaweiOrderPopActivity.class, offer.intent).setup().get();
		assertEquals("订购", text(pop, "huawei_button_subscription"));
		assertTrue(text(pop, "huawei_subscription_detail").endsWith("资费标准 ：10.0元/月"));
		find(pop, "huawei_button_subscription").performClick();
		waitForDialog("未付费");
		tapDialog("确定");
		// Dismissing the unpaid dialog finishes the order screen.
		assertTrue(pop.isFinishing());
		login.platform.markPaid(NUMBER);
		LoginModeTwoTest.subscribe(offer);
		d.waitForTip("请输入6位数密码");
		// The service is already active when the PIN tip shows, before any PIN is set.
		waitFor("the service activated", () -> StatusDetailSoapManager.queryStatus(NUMBER, 1));
		d.enter("246810");
		d.waitForTip("请确认刚才输入的密码");
		d.enter("246810");
		waitFor("the box open", () -> d.activity.islogin);

		HuaweiSet set = openSettings(d);
		find(set, "mixin_service_detail").performClick();
		HuaweiOrderPopActivity detail = started(set, HuaweiOrderPopActivity.class);
		assertEquals("退订", text(detail, "huawei_button_subscription"));
		find(detail, "huawei_button_subscription").performClick();
		// Unsubscribing right after subscribing is refused with a toast.
		assertEquals("业务退订不能频繁操作，请稍后重试。", ShadowToast.getTextOfLatestToast());
		// a minute passes
		HuaweiFirstInManager.insertOrUpdate(NUMBER, System.currentTimeMillis() - 61000 + "", "1_order");
		find(detail, "huawei_button_subscription").performClick();
		IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(1, ask.requestCode);
		HuaweiUnOrderPopActivity unsubscribe = Robolectric.buildActivity(HuaweiUnOrderPopActivity.class, ask.intent).setup().get();
		assertTrue(text(unsubscribe, "huawei_dialog_content").startsWith("退订此服务将彻底删除"));
		find(unsubscribe, "huawei_btn_confim").performClick();
		LoginDriver.idle(300);
		// Confirming without ticking unOrder_check leaves the screen open.
		assertFalse(unsubscribe.isFinishing());
		find(unsubscribe, "unOrder_check").performClick();
		find(unsubscribe, "huawei_btn_confim").performClick();
		waitFor("the unsubscribe", () -> unsubscribe.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(unsubscribe).getResultCode());
		// Both account kinds, -1 and 0, are removed, and no order remains for product key "1".
		assertNull(AccountManager.getAccountInfo(NUMBER, -1));
		assertNull(AccountManager.getAccountInfo(NUMBER, 0));
		assertEquals(0, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(NUMBER, "1"));

		// Handing RESULT_OK back to the detail screen finishes it, the settings screen and the
		// launcher.
		shadowOf(detail).receiveResult(ask.intent, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(true, true, true), Arrays.asList(detail.isFinishing(), set.isFinishing(), d.activity.isFinishing()));
	}
}
