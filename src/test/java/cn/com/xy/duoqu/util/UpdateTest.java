package cn.com.xy.duoqu.util;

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
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.receiver.UpdateVersionNotification;
import cn.com.xy.duoqu.service.popu.SmsService;
import cn.com.xy.duoqu.ui.MyApplication;

import com.xy.huaweimixin.R;
import com.xy.server.MakerServer;

/** XyUtil.checkUpdate offers a newer package named by the config and downloads it from the maker's server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	MakerServer server;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		server = MakerServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the config as the app's start has read it, with a newer version
		MakerServer.await(() -> Constant.configMap.containsKey("updateversion"));
		Constant.configMap.put("updateversion", "1.1_2");
		Constant.configMap.put("updateinfo", "修复若干问题");
		Constant.configMap.put("updateurl", MakerServer.FEEDBACK + "/update/huaweimixin.apk");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void dialogDownloadsThePackageThenOffersToInstallIt() throws Exception {
		AtomicInteger offered = new AtomicInteger(-1);
		XyUtil.checkUpdate(activity, 0, obj -> offered.set((Integer) obj[0]));
		assertEquals(0, offered.get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(shows(dialog.getWindow().getDecorView(), "修复若干问题\n确定要下载？"));
		dialog.findViewById(R.id.confirm).performClick();

		File apk = new File(activity.getCacheDir(), "huaweimixin.apk");
		assertInstall(started(activity), apk);
		assertTrue(Constant.getComplete(activity));
		assertEquals("update package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

		// downloaded once: the next check offers to install it
		XyUtil.checkUpdate(activity, 0, null);
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(shows(dialog.getWindow().getDecorView(), "检测到最新版本已经下载好，确定要安装?"));
		dialog.findViewById(R.id.confirm).performClick();
		assertInstall(started(activity), apk);

		// no newer version: nothing is offered
		Constant.configMap.put("updateversion", "1.0_1");
		XyUtil.checkUpdate(activity, 0, obj -> offered.set((Integer) obj[0]));
		assertEquals(1, offered.get());
	}

	@Test
	public void notificationStartsTheDownloadInSmsService() throws Exception {
		XyUtil.checkUpdate(activity, 1, null);
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(UpdateVersionNotification.UPADTE_VERSION_NOTIFIID);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		Robolectric.buildService(SmsService.class, tap).create().startCommand(0, 1);

		assertInstall(started(MyApplication.application), new File(MyApplication.application.getCacheDir(), "huaweimixin.apk"));
	}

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
		MakerServer.await(() -> (intent[0] = shadowOf((android.content.ContextWrapper) context).getNextStartedActivity()) != null);
		return intent[0];
	}

	static void assertInstall(Intent intent, File apk) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals(apk.getPath(), intent.getData().getPath());
	}
}
