/*
 * Signs a number in against a PlatformStandIn server that each test starts on loopback, so Mode 2
 * login runs over real requests, and then covers the offline Mode 3 login. The helpers feed one
 * another in order: start, then signIn, then offer, then subscribe, and paidBox chains them into a
 * box opened with PIN 246810. The platform field is package-visible and the helpers read it rather
 * than a parameter. ScreensModeTwoTest sets that field on its own instance and reuses these
 * helpers.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.tapDialog;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitFor;
import static cn.com.xy.duoqu.ui.huaweiprivate.LoginDriver.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.PlatformStandIn;
import cn.com.xy.duoqu.net.NetUtil;

/** Mode 2 against the carrier's platform stand-in, and Mode 3 without a network afterwards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginModeTwoTest {

	/**
	 * The number every test signs in with; the platform issues its code and records payment
	 * against it.
	 */
	static final String NUMBER = "13800138000";

	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	PlatformStandIn platform;

	@Before
	public void startPlatform() throws Exception {
		// Port 0 lets the system pick a free port, which start() reads back through
		// platform.port().
		platform = PlatformStandIn.start(0);
	}

	@After
	public void stopPlatform() {
		platform.stop();
	}

	LoginDriver start() {
		LoginDriver d = new LoginDriver();
		// The port is set only after the launch's queued async tasks have drained, so the requests
		// that follow in the test go to this test's platform.
		LoginDriver.drainAsyncTasks();
		NetUtil.setPort(platform.port());
		return d;
	}

	/** Number and the code the platform issued: signed in, the sync offers the order. */
	LoginDriver signIn() {
		LoginDriver d = start();
		d.tap("login");
		d.enter(NUMBER);
		d.waitForTip("请输入短信中携带的验证码");
		// Both conditions must hold before entering: the platform has issued a code for NUMBER,
		// and input_text has switched to the code prompt.
		waitFor("the code entry", () -> platform.code(NUMBER) != null && "输入验证码".equals(d.text("input_text")));
		d.enter(platform.code(NUMBER));
		waitForDialog("您现在正在订购");
		// Mode holds 2 after an online sign-in against the platform; the offline test below
		// expects 3.
		assertEquals(2, HuaWeiNetServerImpl.Mode);
		return d;
	}

	/** The offer's 订购 opens the order screen. */
	static IntentForResult offer(LoginDriver d) {
		tapDialog("订购");
		IntentForResult pop = waitForStart(d);
		assertEquals(HuaweiOrderPopActivity.class.getName(), pop.intent.getComponent().getClassName());
		// The order screen is opened for a result with request code 2.
		assertEquals(2, pop.requestCode);
		return pop;
	}

	/** The order screen's button subscribes. */
	static void subscribe(IntentForResult pop) {
		HuaweiOrderPopActivity screen = Robolectric.buildActivity(HuaweiOrderPopActivity.class, pop.intent).setup().get();
		LoginDriver.find(screen, null, "huawei_button_subscription").performClick();
	}

	static IntentForResult waitForStart(LoginDriver d) {
		// The one-element array lets the lambda keep the intent it polls; each poll takes the next
		// started activity off the shadow, so the first non-null one is kept.
		IntentForResult[] started = new IntentForResult[1];
		waitFor("a started screen", () -> (started[0] = shadowOf(d.activity).getNextStartedActivityForResult()) != null);
		return started[0];
	}

	LoginDriver paidBox() {
		LoginDriver d = signIn();
		// Payment is marked before subscribing, so the order button leads straight to PIN setup
		// instead of the 未付费 dialog that the first test meets.
		platform.markPaid(NUMBER);
		subscribe(offer(d));
		d.waitForTip("请输入6位数密码");
		d.enter("246810");
		d.waitForTip("请确认刚才输入的密码");
		d.enter("246810");
		// The box counts as open once islogin is true and left_linear is no longer shown.
		waitFor("the box open", () -> d.activity.islogin && !d.view("left_linear").isShown());
		return d;
	}

	@Test
	public void unpaidNumberGetsOrderOfferAndShutBoxUntilPaid() {
		LoginDriver d = signIn();
		assertFalse(d.activity.islogin);
		assertTrue(d.view("left_linear").isShown());
		IntentForResult pop = offer(d);
		subscribe(pop);
		waitForDialog("未付费");
		assertFalse(d.activity.islogin);
		tapDialog("确定");

		// The same order intent from the first offer is subscribed again once the number is paid;
		// no new offer is made.
		platform.markPaid(NUMBER);
		subscribe(pop);
		d.waitForTip("请输入6位数密码");
		d.enter("246810");
		d.waitForTip("请确认刚才输入的密码");
		d.enter("246810");
		waitFor("the box open", () -> d.activity.islogin && !d.view("left_linear").isShown());
		assertTrue(LoginDriver.texts(d.view("secretTitle")).get(0).contains(NUMBER));
	}

	@Test
	public void offlineLoginChecksPinStoredOnPhone() {
		// The paid box is destroyed through its controller, so the next start() builds a new
		// activity while the PIN set on the phone stays stored.
		paidBox().controller.pause().stop().destroy();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the next launch show 离线 in line_text.
		shadowOf(cm).setActiveNetworkInfo(null);

		LoginDriver d = start();
		assertEquals("离线", d.text("line_text"));
		d.tap("login");
		d.enter(NUMBER);
		waitForDialog("是否离线登录");
		tapDialog("确定");
		assertEquals(3, HuaWeiNetServerImpl.Mode);
		d.waitForTip("请输入6位数密码");
		d.enter("135790");
		d.waitForTip("密码输入错误");
		// Waits 300 ms after the wrong-PIN tip before entering the right PIN.
		LoginDriver.idle(300);
		d.enter("246810");
		waitFor("the box open", () -> d.activity.islogin && d.text("secretTitle").contains("(离线)"));
	}
}
