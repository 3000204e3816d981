/*
 * Each test starts from a fresh database and a local maker server. It republishes a config naming
 * version 1.1_2 and reruns the application's onCreate so that the app fetches that config. It then
 * calls XyUtil.checkUpdate, expecting a dialog when the second argument is 0 and a notification
 * when it is 1. The helpers poll through MakerServer.await: startWorkDone waits for idle thread
 * pools, and started waits for the next launched activity. assertInstall reads the package back
 * through the install intent's content uri, so the read grant and the provider are both exercised.
 */
package cn.com.xy.duoqu.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.FreshDb;
import cn.com.xy.duoqu.receiver.UpdateVersionNotification;
import cn.com.xy.duoqu.service.popu.SmsService;
import cn.com.xy.duoqu.ui.MyApplication;

import com.xy.huaweimixin.R;
import com.xy.server.MakerServer;

/** XyUtil.checkUpdate offers the newer package that the config names and downloads it from the maker's server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	MakerServer server;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		FreshDb.start();
		server = MakerServer.start();
		// the start that made the app has checked the config before the maker publishes, so the
		// two starts do not write the config file at once
		MakerServer.await(UpdateTest::startWorkDone);
		// the maker publishes a newer package in a newer config; the app's next start fetches it
		String config = new String(server.files.get("/duoquconfig.xml"), StandardCharsets.UTF_8)
				.replace("1.0_1", "1.1_2").replace("米佳隐私短信 1.0", "修复若干问题");
		server.files.put("/duoquconfig.xml", config.getBytes(StandardCharsets.UTF_8));
		server.files.put("/versionfile.txt", "2".getBytes(StandardCharsets.UTF_8));
		// Calling onCreate again plays the app's next start, which fetches the republished config.
		MyApplication.application.onCreate();
		// The new version appears in the config params only after the fetched config has been
		// read, so every check below sees 1.1_2.
		MakerServer.await(() -> "1.1_2".equals(UmengEventUtil.getConfigParams(MyApplication.application, "updateversion")));
		// Built only after the new config is in place.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void dialogDownloadsThePackageThenOffersToInstallIt() throws Exception {
		// Starts at -1, so the assertion below proves that the callback ran and passed 0 as the
		// first element of its Object array.
		AtomicInteger offered = new AtomicInteger(-1);
		XyUtil.checkUpdate(activity, 0, obj -> offered.set((Integer) obj[0]));
		assertEquals(0, offered.get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog text is the description that the config replacement put in, followed by the
		// question on its own line.
		assertTrue(shows(dialog.getWindow().getDecorView(), "修复若干问题\n确定要下载？"));
		dialog.findViewById(R.id.confirm).performClick();

		File apk = new File(activity.getCacheDir(), "huaweimixin.apk");
		// Polled, because the download and the install request happen on another thread.
		assertInstall(started(activity), apk);
		assertTrue(Constant.getComplete(activity));
		// The bytes on disk must be exactly what the server served for the package.
		assertEquals("update package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

		// downloaded once: the next check offers to install it
		XyUtil.checkUpdate(activity, 0, null);
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(shows(dialog.getWindow().getDecorView(), "检测到最新版本已经下载好，确定要安装?"));
		dialog.findViewById(R.id.confirm).performClick();
		assertInstall(started(activity), apk);
	}

	@Test
	public void notificationStartsTheDownloadInSmsService() throws Exception {
		// No callback is passed here, and the notification is expected in place of the dialog.
		XyUtil.checkUpdate(activity, 1, null);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(UpdateVersionNotification.UPADTE_VERSION_NOTIFIID);
		// The saved intent is the one wrapped by the notification's PendingIntent, and it is
		// replayed into the service as the tap would deliver it.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// Delivers the tap's intent to onStartCommand with flags 0 and start id 1.
		Robolectric.buildService(SmsService.class, tap).create().startCommand(0, 1);

		// The service starts the installer from the application context, so that is where the
		// started activity is looked for.
		assertInstall(started(MyApplication.application), new File(MyApplication.application.getCacheDir(), "huaweimixin.apk"));
	}

	static boolean startWorkDone() {
		try {
			// Reads ThreadPoolUtil's private static pool by reflection. This fails as soon as the
			// field is renamed or its type changes.
			java.lang.reflect.Field pool = ThreadPoolUtil.class.getDeclaredField("pool");
			pool.setAccessible(true);
			ThreadPoolExecutor tasks = (ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
			ThreadPoolExecutor background = (ThreadPoolExecutor) pool.get(null);
			// Equal scheduled and completed counts in both pools mean that nothing is queued or
			// still running.
			return tasks.getTaskCount() == tasks.getCompletedTaskCount()
					&& background.getTaskCount() == background.getCompletedTaskCount();
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test at once instead of leaving await to poll.
			throw new AssertionError(e);
		}
	}

	/**
	 * Searches depth first for a TextView whose whole text equals text. Buttons match too, since
	 * they are TextViews. A view that is neither a TextView nor a ViewGroup gives false, because
	 * the loop condition fails at once.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static Intent started(Context context) throws InterruptedException {
		Intent[] intent = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call consumes one launch.
		// The one-element array lets the lambda hand that intent out. context must be a
		// ContextWrapper, as activities and the application are.
		MakerServer.await(() -> (intent[0] = shadowOf((android.content.ContextWrapper) context).getNextStartedActivity()) != null);
		return intent[0];
	}

	/** The installer is handed a uri that it may read, and reads the downloaded package through it. */
	static void assertInstall(Intent intent, File apk) throws Exception {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals("content", intent.getData().getScheme());
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Opening through the application's content resolver needs a provider for the uri's
		// authority, otherwise openInputStream throws.
		try (InputStream in = MyApplication.application.getContentResolver().openInputStream(intent.getData())) {
			assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
		}
	}
}
