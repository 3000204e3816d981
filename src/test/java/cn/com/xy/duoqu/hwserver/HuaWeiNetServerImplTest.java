/*
 * Runs the network implementation of IHuaWeiServer end to end against the local server that
 * PlatformStandIn starts, whose port NetUtil is given before each test. Requests report back
 * through XyCallBack; call() blocks the test thread until the callback fires and returns its
 * Object[] reply, which on success holds 0 and then the XML that ServerResposeParseUtil parses.
 * Login fills the static HwServiceUtil fields token, userid, msisdn and loginid, and later
 * requests read those fields, so most tests call signIn first. The sync tests watch
 * SYNFinish_ACTION broadcasts while idling the main looper, then check the rows the sync stored.
 */
package cn.com.xy.duoqu.hwserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.FreshDb;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiPrivateSmsManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateMessageStorage;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.hwrespose.LoginWithBmSuitePwdRes;
import cn.com.xy.duoqu.net.HttpHeaderDto;
import cn.com.xy.duoqu.net.NetUtil;
import cn.com.xy.duoqu.util.MD5;
import cn.com.xy.duoqu.util.MTest;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.sha256.ShaUtil;

/** Mode 2: the network implementation against the platform's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HuaWeiNetServerImplTest {
	/**
	 * ME is the account every test signs in as; BOB is only the other party, as message recipient
	 * and private contact.
	 */
	static final String ME = "13912345678", BOB = "13800138000";
	Context context;
	PlatformStandIn platform;

	@Before
	public void setUp() throws Exception {
		context = FreshDb.start();
		platform = PlatformStandIn.start(0);
		// The port is read from the running server, so start has to come before setPort.
		NetUtil.setPort(platform.port());
		HwServiceUtil.setMode(2);
		HwServiceUtil.firstInM = true;
		// These statics outlive a test within one JVM, so they are cleared here; otherwise one
		// test's login would carry over into the next.
		HwServiceUtil.token = HwServiceUtil.userid = HwServiceUtil.msisdn = null;
	}

	@After
	public void tearDown() {
		platform.stop();
	}

	static IHuaWeiServer server() {
		return HuaWeiNetServerImpl.getInstance();
	}

	static String sid() {
		return ServerRequestUitl.createSessionId();
	}

	/**
	 * Turns a callback request into a blocking call: the callback stores the reply and releases
	 * the latch, and the assert fails the test after 30 seconds instead of hanging.
	 * AtomicReference hands the reply from whichever thread runs the callback to the test thread.
	 */
	static Object[] call(Consumer<XyCallBack> request) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<Object[]> result = new AtomicReference<Object[]>();
		request.accept(obj -> {
			result.set(obj);
			done.countDown();
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		return result.get();
	}

	/**
	 * Only for replies that succeeded: any status other than 0 fails the test here, otherwise the
	 * XML string in the second slot is returned.
	 */
	static String xml(Object[] reply) {
		assertEquals(0, reply[0]);
		return (String) reply[1];
	}

	/** The steps of HuaweiLoginActivity.loginMWithBMSuite: secinfo, decrypt, parse, keep. */
	static LoginWithBmSuitePwdRes login(String number, String key, String pintype) throws Exception {
		// secinfo is the upper-case SHA-256 of number, key and a fresh six-character random, and
		// the same random is sent with it. If decoding the reply with the key throws, the raw XML
		// is parsed as it came. Only on return code 0 are the account saved and the HwServiceUtil
		// statics set, and later requests in a test rely on those statics.
		String random = StringUtils.getRandomString(6);
		String secinfo = ShaUtil.toSha256String(number + key + random).toUpperCase();
		String xml = xml(call(cb -> server().loginWithBmSuitePwd(number, random, secinfo, "1.0", "2", pintype, "0", "", "", "", "", "", "", "zh_CN", "", true, cb)));
		try {
			xml = MD5.decodeASE128(key, xml);
		} catch (Exception e) {
		}
		LoginWithBmSuitePwdRes res = ServerResposeParseUtil.parseLoginWithBmSuitePwdRes(xml);
		if (res.getReturnCode() == 0) {
			AccountManager.insertOrUpdateAccount(number, -1, res.getUsrPwd(), res.getUserid());
			HwServiceUtil.userid = res.getUserid();
			HwServiceUtil.token = res.getToken();
			HwServiceUtil.msisdn = number;
			HwServiceUtil.loginid = res.getLoginid();
		}
		return res;
	}

	String requestCode(String number) throws Exception {
		// Asks the platform to issue an SMS code, then reads that code back through platform.code
		// and returns its upper-case SHA-256, which is the form login takes as its key.
		String reply = xml(call(cb -> server().requestAuthenticode(number, number, StringUtils.getRandomString(6), "0", "5", true, cb)));
		assertEquals("0", ServerResposeParseUtil.parseGetDyncPasswdResult(reply));
		return ShaUtil.toSha256String(platform.code(number)).toUpperCase();
	}

	void signIn(String number) throws Exception {
		assertEquals(0, login(number, requestCode(number), "1").getReturnCode());
	}

	static Object[] subscribe(boolean sub) throws Exception {
		// Both subscribe and activate read HwServiceUtil.userid and msisdn, so they only work
		// after signIn; activate sends two new session ids from sid().
		return call(cb -> server().requestSubstription(sub, HwServiceUtil.userid, HwServiceUtil.msisdn, Arrays.asList("P1"), 1, cb));
	}

	static Object[] activate(int status) throws Exception {
		return call(cb -> server().requestActivate(HwServiceUtil.msisdn, sid(), sid(), HwServiceUtil.userid, "1.0", "032", status, HwServiceUtil.msisdn, 1, cb));
	}

	/** Idles the main looper until a SYNFinish_ACTION broadcast with this status has come. */
	List<Integer> awaitSync(Runnable start, int status) throws Exception {
		// The receiver is registered before start runs, so no broadcast is missed. Broadcasts
		// arrive on the main looper, which runs only when idled, so the loop idles it every 50 ms,
		// up to 300 times (about 15 seconds), and stops once the wanted status has been seen. All
		// statuses are kept in arrival order, and callers do their own asserts because a timeout
		// does not fail here.
		List<Integer> seen = new ArrayList<Integer>();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				seen.add(intent.getIntExtra("status", 0));
			}
		}, new IntentFilter("SYNFinish_ACTION"), Context.RECEIVER_NOT_EXPORTED);
		start.run();
		for (int i = 0; i < 300 && !seen.contains(status); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return seen;
	}

	@Test
	public void signInWithTheSmsCodeThenWithTheKeyTheLoginReturned() throws Exception {
		String key = requestCode(ME);
		// A key hashed from a wrong code gives 200049441, and the token stays null because login
		// sets the statics only on return code 0.
		assertEquals(200049441, login(ME, ShaUtil.toSha256String("000000x").toUpperCase(), "1").getReturnCode());
		assertNull(HwServiceUtil.token);

		LoginWithBmSuitePwdRes res = login(ME, key, "1");
		assertEquals(0, res.getReturnCode());
		assertEquals(ME, HwServiceUtil.msisdn);
		assertFalse(StringUtils.isNull(HwServiceUtil.userid));
		assertFalse(StringUtils.isNull(HwServiceUtil.token));
		String firstToken = HwServiceUtil.token;

		// the next start logs in with the stored key (pintype 0), no code
		String stored = AccountManager.getAccountInfo(ME, -1).getAccount_pwd();
		// The stored password is the usrPwd from the first reply, which login saved through
		// insertOrUpdateAccount.
		assertEquals(res.getUsrPwd(), stored);
		assertEquals(0, login(ME, stored, "0").getReturnCode());
		// Each successful login issues a new token.
		assertNotEquals(firstToken, HwServiceUtil.token);
		// the code was used up
		assertEquals(200049441, login(ME, key, "1").getReturnCode());
	}

	@Test
	public void subscribeIsRefusedUntilPaidThenActivateAndUnsubscribe() throws Exception {
		signIn(ME);
		// Before the number is marked paid, subscribe gets a one-element array that holds only the
		// refusal message instead of the status and XML pair; activate also returns one element
		// and stores no status.
		Object[] refused = subscribe(true);
		assertEquals(1, refused.length);
		assertEquals("未付费，不能订购", refused[0]);
		assertEquals(1, activate(0).length);
		assertFalse(StatusDetailSoapManager.queryStatus(ME, 1));

		// After markPaid both calls reply with two elements: activate with 0 switches the stored
		// status on, and with 1 switches it off.
		platform.markPaid(ME);
		assertEquals(2, subscribe(true).length);
		assertEquals(2, activate(0).length);
		assertTrue(StatusDetailSoapManager.queryStatus(ME, 1));
		assertEquals(2, activate(1).length);
		assertFalse(StatusDetailSoapManager.queryStatus(ME, 1));

		assertEquals(2, subscribe(false).length);
		// Unsubscribing a second time finds no order and gets a one-element message reply.
		Object[] again = subscribe(false);
		assertEquals(1, again.length);
		assertEquals("产品订购关系不存在", again[0]);
	}

	@Test
	public void syncAfterLoginStoresCatalogueOrdersAndStatus() throws Exception {
		signIn(ME);
		platform.markPaid(ME);
		subscribe(true);
		activate(0);
		// The local status is cleared first, so finding it again later shows that the sync wrote
		// it back, not activate.
		StatusDetailSoapManager.deleteStauts(ME, 1);

		// The sync broadcasts 1, 2 and 3 in that order, and the stored product, order and status
		// are checked only after 3 has arrived.
		List<Integer> seen = awaitSync(() -> MTest.requestGetServiceInfoByArea(HwServiceUtil.userid, ME, ME), 3);
		assertEquals(Arrays.asList(1, 2, 3), seen);
		assertEquals("P1", ServProductManager.getPID(ME, 1));
		assertEquals("032", ServProductManager.getProductIdByProductKey(ME, 1).getSubServices());
		assertEquals(1, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(ME, "1"));
		assertTrue(StatusDetailSoapManager.queryStatus(ME, 1));

		subscribe(false);
		awaitSync(() -> MTest.requestGetServiceInfoByArea(HwServiceUtil.userid, ME, ME), 3);
		// After unsubscribing, a new sync leaves no local order for product key 1, so the count is
		// 0.
		assertEquals(0, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(ME, "1"));
	}

	@Test
	public void boxPinIsSetCheckedAndChanged() throws Exception {
		signIn(ME);
		// PINs are sent in the form encodePrivateBoxPwd returns, and pwdIsExist stays "0" until
		// one has been set.
		String pin = HttpHeaderDto.encodePrivateBoxPwd("123456"), other = HttpHeaderDto.encodePrivateBoxPwd("654321");
		Consumer<XyCallBack> exists = cb -> server().requestqueryServicePwd(ME, sid(), sid(), HwServiceUtil.userid, "1.0", true, cb);
		assertEquals("0", ServerResposeParseUtil.parsequeryServicePwdResponse(xml(call(exists))).get("pwdIsExist"));

		assertTrue(ServerResposeParseUtil.parseSetPrivateBoxPwdResult(xml(call(cb -> server().setPrivateBoxPwd(ME, sid(), sid(), HwServiceUtil.userid, "1.0", pin, "", true, cb)))));
		assertEquals("1", ServerResposeParseUtil.parsequeryServicePwdResponse(xml(call(exists))).get("pwdIsExist"));
		// Setting a PIN while one exists is answered 101040, and the first PIN still opens the box
		// below.
		assertEquals(101040, ServerResposeParseUtil.parseSetServicePwdResult(xml(call(cb -> server().setPrivateBoxPwd(ME, sid(), sid(), HwServiceUtil.userid, "1.0", other, "", true, cb)))));

		// A wrong PIN gives 101000 and the right one gives 0.
		assertEquals("101000", ServerResposeParseUtil.parseLoginPrivateBoxWithPwd(xml(call(cb -> server().loginPrivateBoxWithPwd(ME, other, "", cb)))));
		assertEquals("0", ServerResposeParseUtil.parseLoginPrivateBoxWithPwd(xml(call(cb -> server().loginPrivateBoxWithPwd(ME, pin, "", cb)))));

		// A change is checked against the old PIN: a wrong old PIN gives 101002, the right one
		// gives 0, and after that the new PIN opens the box.
		assertEquals("101002", ServerResposeParseUtil.parseModServicePwdResult(xml(call(cb -> server().requestModServicePwd(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "032", other, other, true, cb)))));
		assertEquals("0", ServerResposeParseUtil.parseModServicePwdResult(xml(call(cb -> server().requestModServicePwd(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "032", pin, other, true, cb)))));
		assertEquals("0", ServerResposeParseUtil.parseLoginPrivateBoxWithPwd(xml(call(cb -> server().loginPrivateBoxWithPwd(ME, other, "", cb)))));
	}

	List<PrivateContact> syncContacts() throws Exception {
		// The parser returns the contact list and puts the result code into the map passed in;
		// that code must be "0".
		HashMap<String, String> result = new HashMap<String, String>();
		List<PrivateContact> list = ServerResposeParseUtil.parserAllPrivateContacts(
				xml(call(cb -> server().requestSyncQuery(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "0", "0", "0", "032", cb))), result);
		assertEquals("0", result.get("rstCode"));
		return list;
	}

	@Test
	public void contactsAreAddedSyncedEditedAndDeleted() throws Exception {
		signIn(ME);
		PrivateContact bob = new PrivateContact();
		bob.setBwType(2);
		bob.setCallParty("+86" + BOB);
		bob.setUiCallParty(BOB);
		bob.setContactName("老王");
		// The add reply carries the profile id the platform assigned, and the later update and
		// delete calls address the contact by that id.
		HashMap<String, String> added = ServerResposeParseUtil.parserServicesAdd(xml(call(cb -> server().requestAddPrivateBox(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "0",
				System.currentTimeMillis(), System.currentTimeMillis() * 2, 2, 0L, 0, "032", bob, cb))));
		assertEquals("0", added.get("rstCode"));
		String id = added.get("profileIds");

		// insertAllPrivate stores the synced list locally, and the stored contact keeps the
		// profile id from the add reply.
		PrivateContactManager.insertAllPrivate(ME, syncContacts());
		List<PrivateContact> synced = PrivateContactManager.queryAllPrivateContacts(ME);
		assertEquals(1, synced.size());
		assertEquals("老王", synced.get(0).getContactName());
		assertEquals(id, synced.get(0).getProfileID());

		assertEquals("0", ServerResposeParseUtil.parserServicesUpdate(xml(call(cb -> server().requestUpdateService2(ME, sid(), sid(), HwServiceUtil.userid, "1.0", 2, "+86" + BOB,
				"0", "0", id, "032", "" + System.currentTimeMillis(), BOB, "王先生", cb)))).get("rstCode"));
		assertEquals("王先生", syncContacts().get(0).getContactName());

		Consumer<XyCallBack> delete = cb -> server().requestDeleteService(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "8", null, "0", id, "032", cb);
		assertEquals("0", ServerResposeParseUtil.parserServicesDelete(xml(call(delete))).get("rstCode"));
		assertEquals(0, syncContacts().size());
		// A second delete of the same id is answered 104022 instead of 0.
		assertEquals("104022", ServerResposeParseUtil.parserServicesDelete(xml(call(delete))).get("rstCode"));
	}

	String storage() throws Exception {
		return ServerResposeParseUtil.parseGetStorageSizeResult(xml(call(cb -> server().requestGetStorageSizeResult(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "9", cb))))
				.get("totalCount");
	}

	@Test
	public void aSentMessageIsSyncedForSenderReadsBackAndIsDeleted() throws Exception {
		signIn(ME);
		Consumer<XyCallBack> send = cb -> server().requestSubmitMsg("86" + ME, "86" + BOB, "晚上见 ok", cb);
		// Sending before paying is answered 100004; after paying, subscribing and activating, the
		// same send returns 0 and ME's storage count becomes 1.
		assertEquals(100004, ServerResposeParseUtil.parseSubmitMsgResult(xml(call(send))));
		platform.markPaid(ME);
		subscribe(true);
		activate(0);
		assertEquals(0, ServerResposeParseUtil.parseSubmitMsgResult(xml(call(send))));
		assertEquals("1", storage());

		// getPrivateSms finishes in the background and broadcasts status 4; the sent message is
		// then stored in BOB's thread with msgFlag "2" and ME as sender.
		List<Integer> seen = awaitSync(() -> MTest.getPrivateSms(ME, HwServiceUtil.userid, 200, 1, 0), 4);
		assertTrue(seen.contains(4));
		List<PrivateMessageStorage> thread = HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid, BOB);
		assertEquals(1, thread.size());
		PrivateMessageStorage sent = thread.get(0);
		assertEquals("晚上见 ok", sent.getSubject());
		assertEquals("2", sent.getMsgFlag());
		assertEquals(ME, sent.getSender());

		// the next sync starts after the newest stored message: nothing new
		awaitSync(() -> MTest.getPrivateSms(ME, HwServiceUtil.userid, 200, 1, 0), 4);
		assertEquals(1, HuaweiPrivateSmsManager.queryPrivateSmsInfoList(HwServiceUtil.userid, BOB).size());

		// Deleting empties ME's storage only: BOB's count, queried with an empty userid, stays 1,
		// so each side holds its own copy.
		Consumer<XyCallBack> del = cb -> server().delPrivateSms(ME, sid(), sid(), HwServiceUtil.userid, "1.0", Arrays.asList(sent.getMsgID()), 0, true, cb);
		assertTrue(ServerResposeParseUtil.parseDelPrivateSmsResult(xml(call(del))));
		assertEquals("0", storage());
		assertEquals("1", ServerResposeParseUtil.parseGetStorageSizeResult(xml(call(cb -> server().requestGetStorageSizeResult(BOB, sid(), sid(), "", "1.0", "9", cb)))).get(
				"totalCount"));
	}

	@Test
	public void noticeStyleIsKeptAndTheAreaOfANumberIsLookedUp() throws Exception {
		signIn(ME);
		Consumer<XyCallBack> query = cb -> server().requestQueryServiceInfo(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "0", "0", "0", "032", cb);
		// Before any change the notice sendType is "1".
		assertEquals("1", ServerResposeParseUtil.parseQueryServiceInfoResponse(xml(call(query))).get("sendType"));

		String decoy = "尊敬的用户，您的安全信箱有新消息，请注意查收。";
		// The "2" sent here comes back as the new sendType and decoy as its content, and infoId is
		// no longer "0" once a style has been saved.
		assertEquals("0", ServerResposeParseUtil.parseModServiceInfoResponse(xml(call(cb -> server().requestModServiceInfo(ME, sid(), sid(), HwServiceUtil.userid, "1.0", "0", "2",
				"8", decoy, "032", cb)))).get("rstCode"));
		Map<String, String> style = ServerResposeParseUtil.parseQueryServiceInfoResponse(xml(call(query)));
		assertEquals("2", style.get("sendType"));
		assertEquals(decoy, style.get("content"));
		assertNotEquals("0", style.get("infoId"));

		// The same queryArea reply gives the area alone through getArea, and the area and provider
		// joined by a comma through getAreaAndProvider.
		String area = xml(call(cb -> server().queryArea(ME, cb)));
		assertEquals("广东", ServerResposeParseUtil.getArea(area));
		assertEquals("广东,移动", ServerResposeParseUtil.getAreaAndProvider(area));
	}

	@Test
	public void theTokenRefreshAlarmRenewsTheTokenAndSchedulesTheNext() throws Exception {
		signIn(ME);
		String old = HwServiceUtil.token;
		// The broadcast is limited to this package. The refresh completes asynchronously, so the
		// loop idles the main looper until the next alarm is scheduled, for up to about 15
		// seconds.
		context.sendBroadcast(new Intent("update_token_action").setPackage(context.getPackageName()));
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < 300 && shadowOf(am).peekNextScheduledAlarm() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotEquals(old, HwServiceUtil.token);
		// The expire time 3600 is stored, and the next alarm repeats every 3600000 ms, which is
		// 3600 × 1000, the same span in milliseconds.
		assertEquals("3600", HuaweiFirstInManager.queryViewText(ME, "expiretime"));
		assertEquals(3600000L, shadowOf(am).peekNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void modesPickTheImplementationAndAFailedRequestReachesTheCallback() throws Exception {
		// setMode with a number picks what getInstance returns: the demo number gives the local
		// implementation, another number the network one, and with no active network the offline
		// one, which answers subscribe with the single value 12345.
		HwServiceUtil.setMode("13800000000", context);
		assertSame(HuaWeiServerLocalImpl.getInstance(), HuaWeiNetServerImpl.getInstance());
		HwServiceUtil.setMode(ME, context);
		assertTrue(HuaWeiNetServerImpl.getInstance() instanceof HuaWeiNetServerImpl);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		HwServiceUtil.setMode(ME, context);
		assertSame(HuaWeiOfflineImpl.getInstance(), HuaWeiNetServerImpl.getInstance());
		assertEquals(Arrays.asList(12345), Arrays.asList(subscribe(true)));

		HwServiceUtil.setMode(2);
		// With the platform stopped the request fails, but the callback still fires with -7 first;
		// subscribe turns that into a one-element message that includes the code, and activate
		// also returns one element.
		platform.stop();
		Object[] failed = call(cb -> server().requestqueryServicePwd(ME, sid(), sid(), "", "1.0", true, cb));
		assertEquals(-7, failed[0]);
		assertEquals(Arrays.asList("操作失败(错误码:-7)"), Arrays.asList(subscribe(true)));
		assertEquals(1, activate(0).length);
		// A new platform is started so that tearDown has a running server to stop.
		platform = PlatformStandIn.start(0);
	}
}
