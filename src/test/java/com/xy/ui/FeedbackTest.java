/*
 * Drives the feedback screens with Robolectric. openCompose starts FeedbackActivity through
 * FeedbackServer.startFeedback, submit fills it in and follows on to the
 * DuoquFeedbackConversations list, and a DuoquFeedbackConversation screen opens from a threadId
 * extra. setUp points both feedback urls at the local MakerServer and empties FeedbackServer's
 * static fankuiMap and list, which would otherwise carry threads from one test into the next. The
 * server's refuseFeedback and holdAnswers flags steer its replies. Views are found by their id
 * names through SkinResourceManager.
 */
package com.xy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.xy.duoqu.skin.SkinResourceManager;

import com.xy.model.FanKuiModle;
import com.xy.net.NetUtil;
import com.xy.server.FeedbackServer;
import com.xy.server.MakerServer;
import com.xy.util.PersistUtil;

/** Feedback to the app's maker, through the screens, against the maker's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	MakerServer server;
	Activity host;

	@Before
	public void setUp() throws Exception {
		server = MakerServer.start();
		// Both urls point to the same local address, so whichever one the code uses reaches this
		// server.
		NetUtil.feedbackUrl = MakerServer.FEEDBACK;
		NetUtil.feedbackBackupUrl = MakerServer.FEEDBACK;
		FeedbackServer.fankuiMap.clear();
		FeedbackServer.clearList();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void sendFeedbackThenReplyInItsThread() throws Exception {
		FeedbackActivity compose = openCompose();
		click(compose, "duoqu_fb_submit");
		// An empty content is refused with a toast before anything is sent.
		assertEquals("请输入你的反馈内容", ShadowToast.getTextOfLatestToast());
		// 15 characters repeated 10 times make 150, over the 140 limit.
		text(compose, "duoqu_fb_content", "这是一条超过一百四十个字的反馈".repeat(10));
		click(compose, "duoqu_fb_submit");
		assertEquals("超过140字了，再简短一些吧", ShadowToast.getTextOfLatestToast());
		// Neither refusal opened the list screen.
		assertNull(shadowOf(compose).getNextStartedActivity());

		DuoquFeedbackConversations list = submit(compose, "登录界面太暗");
		// The wait lasts until the row's state field starts with four digits and a dash. A date in
		// that place is what the test takes as the sent state.
		MakerServer.await(() -> server.threads.size() == 1 && row(list, 0, "duoqu_fb_state_or_date").matches("\\d{4}-.*"));
		String threadId = server.threads.keySet().iterator().next();
		JSONObject sent = server.threads.get(threadId).get(0);
		assertEquals("登录界面太暗", sent.getString("content"));
		// The first message of a thread reaches the server with type "0".
		assertEquals("0", sent.getString("type"));
		assertEquals("登录界面太暗", row(list, 0, "duoqu_fb_feedbackpreview"));

		// Tapping the row of a thread that was sent opens its conversation with the thread id as
		// an extra.
		rowView(list, 0).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(threadId, open.getStringExtra("threadId"));
		DuoquFeedbackConversation thread = Robolectric.buildActivity(DuoquFeedbackConversation.class, open).setup().get();
		text(thread, "duoqu_fb_editTxtFb", "夜里看不清");
		click(thread, "duoqu_fb_btnSendFb");
		// Waits for the server to hold the second message and for the local copy of it to reach
		// status 1.
		MakerServer.await(() -> server.threads.get(threadId).size() == 2
				&& FeedbackServer.fankuiMap.get(threadId).getSms().get(1).getStatus() == 1);
		assertEquals("1", server.threads.get(threadId).get(1).getString("type"));
		ListView messages = thread.findViewById(id(thread, "conversionlist"));
		assertEquals(2, messages.getAdapter().getCount());
		// The input box is emptied after a send.
		assertEquals("", ((TextView) thread.findViewById(id(thread, "duoqu_fb_editTxtFb"))).getText().toString());
	}

	@Test
	public void failedSendShowsFailedAndIsSentAgain() throws Exception {
		server.refuseFeedback = true;
		DuoquFeedbackConversations list = submit(openCompose(), "收不到验证码");
		// While the server refuses, the row shows the failure text and the server holds no thread.
		MakerServer.await(() -> "发送失败，点击重发".equals(row(list, 0, "duoqu_fb_state_or_date")));
		assertTrue(server.threads.isEmpty());

		server.refuseFeedback = false;
		rowView(list, 0).performClick();
		Intent again = shadowOf(list).getNextStartedActivity();
		// Tapping a failed row opens the compose screen rather than the conversation.
		assertEquals(FeedbackActivity.class.getName(), again.getComponent().getClassName());
		// After the tap the failed thread is no longer kept in fankuiMap, so the resend makes a
		// new thread.
		assertTrue(FeedbackServer.fankuiMap.isEmpty());
		FeedbackActivity compose = Robolectric.buildActivity(FeedbackActivity.class, again).setup().get();
		// The compose screen comes back filled with the failed content.
		assertEquals("收不到验证码", ((TextView) compose.findViewById(id(compose, "duoqu_fb_content"))).getText().toString());
		click(compose, "duoqu_fb_submit");
		MakerServer.await(() -> server.threads.size() == 1);
		String threadId = server.threads.keySet().iterator().next();

		// a reply in the thread that fails goes back to the input box when its bubble is tapped
		server.refuseFeedback = true;
		Intent open = new Intent(host, DuoquFeedbackConversation.class).putExtra("threadId", threadId);
		DuoquFeedbackConversation thread = Robolectric.buildActivity(DuoquFeedbackConversation.class, open).setup().get();
		text(thread, "duoqu_fb_editTxtFb", "还是收不到");
		click(thread, "duoqu_fb_btnSendFb");
		ListView messages = thread.findViewById(id(thread, "conversionlist"));
		// Messages are read through the overload that takes the list, because this screen's list
		// is conversionlist rather than conversionslist.
		MakerServer.await(() -> "发送失败，点击重发".equals(row(thread, messages, 1, "duoqu_fb_stateOrTime")));
		messages.getAdapter().getView(1, null, messages).performClick();
		// Tapping the failed bubble puts its text back in the input box and takes it out of the
		// thread, leaving one message.
		assertEquals("还是收不到", ((TextView) thread.findViewById(id(thread, "duoqu_fb_editTxtFb"))).getText().toString());
		assertEquals(1, FeedbackServer.fankuiMap.get(threadId).getSms().size());
		server.refuseFeedback = false;
		click(thread, "duoqu_fb_btnSendFb");
		MakerServer.await(() -> server.threads.get(threadId).size() == 2);
	}

	@Test
	public void fetchedRepliesJoinTheirThreadAndNotify() throws Exception {
		DuoquFeedbackConversations list = submit(openCompose(), "能加个夜间模式吗");
		MakerServer.await(() -> server.threads.size() == 1);
		String threadId = server.threads.keySet().iterator().next();
		// Adds a reply from the maker's side on the server, which the app has to fetch.
		server.reply(threadId, "下个版本加上");

		FeedbackServer.enableNewReplyNotification(host);
		MakerServer.await(() -> FeedbackServer.fankuiMap.get(threadId).getSms().size() == 2);
		FanKuiModle thread = FeedbackServer.fankuiMap.get(threadId);
		assertTrue(thread.isHasNew());
		assertEquals(1, thread.getSms().get(1).getType());
		// initData rebuilds the list from fankuiMap, so the fetched reply shows in the row.
		list.initData();
		assertEquals("下个版本加上", row(list, 0, "duoqu_fb_dev_reply"));

		NotificationManager nm = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
		// The new-reply notification is posted under id 1314.
		MakerServer.await(() -> shadowOf(nm).getNotification(1314) != null);
		Notification notification = shadowOf(nm).getNotification(1314);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DuoquFeedbackConversation.class.getName(), tap.getComponent().getClassName());
		assertEquals(threadId, tap.getStringExtra("threadId"));

		// tapped in a new process, before anything has loaded the threads
		MakerServer.await(() -> PersistUtil.loadFromDisk(host).containsKey(threadId)
				&& PersistUtil.loadFromDisk(host).get(threadId).getSms().size() == 2);
		// A new map and a cleared isload play a new process. The wait above makes sure both
		// messages were written to disk first, so the screen must load them from there.
		FeedbackServer.fankuiMap = new HashMap<String, FanKuiModle>();
		Field isload = FeedbackServer.class.getDeclaredField("isload");
		isload.setAccessible(true);
		isload.set(null, false);
		DuoquFeedbackConversation opened = Robolectric.buildActivity(DuoquFeedbackConversation.class, tap).setup().get();
		assertEquals(2, ((ListView) opened.findViewById(id(opened, "conversionlist"))).getAdapter().getCount());
	}

	FeedbackActivity openCompose() {
		FeedbackServer.startFeedback(host, "", "");
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
	}

	DuoquFeedbackConversations submit(FeedbackActivity compose, String content) {
		text(compose, "duoqu_fb_content", content);
		// holdAnswers is on only for the submit click and the building of the list screen, and the
		// callers then wait for the row states that follow the server's answer.
		server.holdAnswers = true;
		click(compose, "duoqu_fb_submit");
		// A successful submit starts the list screen.
		Intent intent = shadowOf(compose).getNextStartedActivity();
		DuoquFeedbackConversations list = Robolectric.buildActivity(DuoquFeedbackConversations.class, intent).setup().get();
		server.holdAnswers = false;
		return list;
	}

	static int id(Context context, String name) {
		// Ids are looked up by name through the skin's resources, not through R.
		return SkinResourceManager.getIdentifier(context, name, "id");
	}

	static void click(Activity activity, String name) {
		activity.findViewById(id(activity, name)).performClick();
	}

	static void text(Activity activity, String name, String text) {
		((TextView) activity.findViewById(id(activity, name))).setText(text);
	}

	/**
	 * The row is built fresh from the adapter with no view to reuse. A click on it reaches only
	 * listeners the adapter set on the row itself, not the ListView's item listener.
	 */
	static View rowView(Activity activity, int position) {
		ListView listView = activity.findViewById(id(activity, "conversionslist"));
		return listView.getAdapter().getView(position, null, listView);
	}

	static String row(Activity activity, int position, String name) {
		ListView listView = activity.findViewById(id(activity, "conversionslist"));
		// Gives null while the list has no row at that position, so await conditions can be polled
		// before the row exists.
		return listView.getAdapter().getCount() <= position ? null : row(activity, listView, position, name);
	}

	static String row(Activity activity, ListView listView, int position, String name) {
		if (listView.getAdapter().getCount() <= position) {
			return null;
		}
		View view = listView.getAdapter().getView(position, null, listView);
		// name must be the id of a TextView inside the row.
		return ((TextView) view.findViewById(id(activity, name))).getText().toString();
	}
}
