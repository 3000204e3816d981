/*
 * Each test points NetUtil.analyticsUrl at a local MakerServer and plays app starts with start().
 * start() clears the agent's private isIni flag, so the next resumed BaseActivity is treated as a
 * new process and sends what is queued. Uploads are checked per message type through
 * server.uploads. Because sending happens off the test thread, assertions wait first, either on
 * upload counts or on the agent's isSending flags through queuesRead.
 */
package com.xy.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.xy.duoqu.ui.BaseActivity;

import com.xy.net.NetUtil;
import com.xy.server.MakerServer;
import com.xy.server.ServerManager;

/** Usage analytics of the screens, uploaded to the maker's server stand-in at each start. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	MakerServer server;

	@Before
	public void setUp() throws Exception {
		server = MakerServer.start();
		NetUtil.analyticsUrl = MakerServer.ANALYTICS;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void sessionAndEventsReachTheServerAtTheNextStart() throws Exception {
		ActivityController<BaseActivity> screen = start();
		// The first start sends the device record once, and the wait also covers the other queues
		// being read, so later uploads are not mixed with these.
		MakerServer.await(() -> server.uploads(ServerManager.NEW_INCREASE_MESSAGE).size() == 1 && queuesRead());
		JSONObject device = new JSONObject(server.uploads(ServerManager.NEW_INCREASE_MESSAGE).get(0));
		assertEquals("huaweimixin", device.getString("appId"));

		// a pause longer than the session gap ends the session; the app's gap is two minutes
		DuoquMobclickAgent.setSessionContinueMillis(0);
		// Queued now and sent only at the next start.
		DuoquMobclickAgent.onEvent(screen.get(), "hw_log", "13912345678");
		// The 5 ms sleeps put measurable time between resume, pause and resume again. With a
		// continue gap of 0 ms, the pause ends a session whose duration is above 0.
		Thread.sleep(5);
		screen.pause();
		Thread.sleep(5);
		screen.resume();

		// The second start sends the queued event and the ended session.
		start();
		MakerServer.await(() -> server.uploads(ServerManager.EVENT_MESSAGE).size() == 1
				&& server.uploads(ServerManager.SESSION_MESSAGE).size() == 1);
		JSONObject event = new JSONObject(server.uploads(ServerManager.EVENT_MESSAGE).get(0));
		assertEquals("hw_log", event.getString("event"));
		assertEquals("13912345678", event.getString("value"));
		assertTrue(new JSONObject(server.uploads(ServerManager.SESSION_MESSAGE).get(0)).getLong("duration") > 0);
	}

	@Test
	public void refusedUploadIsKeptAndSentLater() throws Exception {
		ActivityController<BaseActivity> screen = start();
		MakerServer.await(AnalyticsTest::queuesRead);
		DuoquMobclickAgent.reportError(screen.get(), "twosim 2");
		DuoquMobclickAgent.onReportNotReal(screen.get(), "13912345678", "13800001111", "中奖了", "广西");
		// With analyticsStatus 1 the upload is expected to be refused, and what the agent read
		// must stay in the event file.
		server.analyticsStatus = 1;
		start();
		MakerServer.await(AnalyticsTest::queuesRead);
		// The file must still hold the error reported above after the refused start.
		String kept = new String(Files.readAllBytes(new File(AnalyticsDataManager.eventFilePath).toPath()), "UTF-8");
		assertTrue(kept.contains("twosim 2"));

		server.analyticsStatus = 0;
		// A third start with the status back to 0 sends the kept records.
		start();
		MakerServer.await(() -> server.uploads(ServerManager.EVENT_MESSAGE).size() == 1
				&& server.uploads(ServerManager.REPORT_NOT_REAL_MESSAGE).size() == 1);
		// reportError goes up as an event named "error".
		assertEquals("error", new JSONObject(server.uploads(ServerManager.EVENT_MESSAGE).get(0)).getString("event"));
		// the "not real" reports go up as one JSON array
		assertEquals("中奖了", new org.json.JSONArray(server.uploads(ServerManager.REPORT_NOT_REAL_MESSAGE).get(0))
				.getJSONObject(0).getString("content"));
	}

	@Test
	public void appDataIsSentOnceInThirtyDays() throws Exception {
		ActivityController<BaseActivity> screen = start();
		// The first start sends the app data, and the wait lasts until that send is over.
		MakerServer.await(() -> server.uploads(ServerManager.APP_MESSAGE).size() == 1 && !DuoquMobclickAgent.isSendingAppMessage);

		// the next start is an hour later
		screen.get().getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
				.putLong("lastAppPostTime", System.currentTimeMillis() - 3600 * 1000).commit();
		// lastAppPostTime was set to 3600 * 1000 ms, which is one hour, before now. That is well
		// inside thirty days, so this start must not send the app data again.
		start();
		MakerServer.await(() -> !DuoquMobclickAgent.isSendingAppMessage);
		assertEquals(1, server.uploads(ServerManager.APP_MESSAGE).size());
	}

	/** A start of the app: the agent sends what is queued on the first resume of a process. */
	static ActivityController<BaseActivity> start() throws Exception {
		// isIni is private and static, so it is reset by reflection. Without this, a second start
		// in the same JVM would send nothing.
		Field isIni = DuoquMobclickAgent.class.getDeclaredField("isIni");
		isIni.setAccessible(true);
		isIni.set(null, false);
		// setup() runs create, start and resume, and the resume triggers the agent's sending.
		return Robolectric.buildActivity(BaseActivity.class).setup();
	}

	/** The queues a start sends have been read and answered. */
	static boolean queuesRead() {
		// True once none of the four queues that a start sends is still being sent.
		return !DuoquMobclickAgent.isSendingEventMessage && !DuoquMobclickAgent.isSendingSessionMessage
				&& !DuoquMobclickAgent.isSendingReportMessage && !DuoquMobclickAgent.isSendingReportNotRealMessage;
	}
}
