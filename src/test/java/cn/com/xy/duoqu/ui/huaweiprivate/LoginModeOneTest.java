/*
 * Drives the login screen through LoginDriver with the demo number, so no network server is
 * needed. firstLogin waits for the code to be filled in, then sets a new PIN and waits for the box
 * to open. The tests then check that a later start asks only for the PIN, that a camouflage PIN
 * shows a dialog and finishes the activity, and that back, leaving and screen off each lock the
 * box again. The freshProcess rule resets the statics before and after each test.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.tapDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitFor;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;

import com.xy.huaweimixin.R;

/** Mode 1: a demo number, answered in-process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginModeOneTest {

	static final String DEMO = "13800000000";

	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	/** Number, code (filled in by Mode 1), a new PIN twice: the box opens on the synced grid. */
	static LoginDriver firstLogin() {
		LoginDriver d = new LoginDriver();
		d.tap("login");
		d.waitForTip("请输入想登录的手机号码");
		d.enter(DEMO);
		// The code is not typed: the test waits until the status is INPUT_CODE and input_text
		// holds six characters, and only then taps ok.
		waitFor("the code", () -> d.activity.current_status == HuaweiLoginActivity.INPUT_CODE && d.text("input_text").length() == 6);
		d.tap("ok");
		d.waitForTip("请输入6位数密码");
		assertEquals(1, HuaWeiNetServerImpl.Mode);
		d.enter("123456");
		d.waitForTip("请确认刚才输入的密码");
		d.enter("123456");
		waitOpen(d);
		return d;
	}

	static void waitOpen(LoginDriver d) {
		// Open means islogin is set and the grid under login_bottom shows the expected text; the
		// left_linear panel is hidden while open and shown while locked.
		waitFor("the grid", () -> d.activity.islogin && gridShows(d, "魏经理"));
		assertFalse(d.view("left_linear").isShown());
	}

	static boolean gridShows(LoginDriver d, String text) {
		return LoginDriver.texts(d.view("login_bottom")).contains(text);
	}

	static void assertLocked(LoginDriver d) {
		assertFalse(d.activity.islogin);
		assertTrue(d.view("left_linear").isShown());
		d.waitForTip("请输入6位数密码");
	}

	@Test
	public void demoNumberGetsNewPinAndGridThenNextLoginAsksForPin() {
		LoginDriver d = firstLogin();
		assertTrue(gridShows(d, "小唯"));
		assertEquals(DEMO, Constant.getAccountNumber(d.activity));
		// Destroying the activity and building a new LoginDriver models a later start; the account
		// stays stored, so the next start asks for the PIN right after the number.
		d.controller.pause().stop().destroy();

		LoginDriver next = new LoginDriver();
		next.tap("login");
		next.enter(DEMO);
		next.waitForTip("请输入6位数密码");
		// On that start the lock view shows the huawei_lock2 drawable.
		assertEquals(R.drawable.huawei_lock2, shadowOf(((ImageView) next.view("lock")).getDrawable()).getCreatedFromResId());
		next.enter("654321");
		next.waitForTip("密码错误");
		// After the wrong PIN the screen is idled for 300 ms to show that it stays locked, and
		// only then is the right PIN entered.
		LoginDriver.idle(300);
		assertFalse(next.activity.islogin);
		next.enter("123456");
		waitOpen(next);
	}

	@Test
	public void camouflagePinOpensDecoyDialogAndQuits() {
		LoginDriver d = firstLogin();
		Constant.setHuaweiCamouflageSwitch(d.activity, true, DEMO);
		// The camouflage PIN is stored under CAMOUFLAGE_PASSWORD for the demo account, and back
		// locks the box before that PIN is entered.
		HuaweiFirstInManager.insertOrUpdate(DEMO, "888888", HuaweiSet.CAMOUFLAGE_PASSWORD);
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertLocked(d);
		d.enter("888888");
		waitForDialog("过期");
		assertFalse(gridShows(d, "魏经理"));
		tapDialog("确定");
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void backLeavingAndScreenOffLockTheBox() {
		LoginDriver d = firstLogin();
		d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertLocked(d);
		d.enter("123456");
		waitOpen(d);

		d.controller.pause().stop();
		d.controller.restart().start().resume();
		assertLocked(d);
		d.enter("123456");
		waitOpen(d);

		// Screen off locks the box as well, and result_view stays visible.
		d.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		LoginDriver.idle(100);
		assertLocked(d);
		assertEquals(View.VISIBLE, d.view("result_view").getVisibility());
	}
}
