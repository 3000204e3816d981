/*
 * Launches the app through the manifest's launcher with MakerServer and PlatformStandIn both
 * running, then checks what the launch left behind. It asserts the private database exists and the
 * phone area file is non-empty. It also checks one config value and the feedback and analytics
 * URLs taken from MakerServer. It then checks the login and lijikaiqi views and the online state,
 * prints the window's texts, and renders the decor view into a PNG saved beside the resource APK.
 */
package cn.com.xy.duoqu.ui.huaweiprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.HWDBManager;
import cn.com.xy.duoqu.hwserver.PlatformStandIn;
import cn.com.xy.duoqu.net.NetUtil;

import com.xy.server.MakerServer;

/**
 * The start: the launcher that the manifest names, with the real MyApplication and both stand-ins
 * up on loopback. Prints the texts the screen shows and saves it as login-screen.png in the build
 * directory (target/ unless -DbuildDir says otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginStartTest {

	@Rule
	public final TestRule process = LoginDriver.freshProcess();

	@Test
	public void appStartPreparesDataAndShowsLoginScreen() throws Exception {
		// Both servers start before the driver is built. The finally block stops them even when an
		// assertion fails, so no server outlives the test.
		MakerServer maker = MakerServer.start();
		PlatformStandIn platform = PlatformStandIn.start(0);
		try {
			LoginDriver d = new LoginDriver();
			LoginDriver.drainAsyncTasks();
			NetUtil.setPort(platform.port());

			assertTrue(d.activity.getDatabasePath(HWDBManager.dataBaseName).exists());
			assertTrue(new File(Constant.FILE_PATH, Constant.phoneareafilename).length() > 0);
			// The config value read at launch is the area list, here 广西 followed by a semicolon.
			assertEquals("广西;", Constant.configMap.get("mixin_area_on_v3"));
			assertEquals(MakerServer.FEEDBACK, com.xy.net.NetUtil.feedbackUrl);
			assertEquals(MakerServer.ANALYTICS, com.xy.net.NetUtil.analyticsUrl);

			assertTrue(d.shown("login") && d.shown("lijikaiqi"));
			assertEquals("在线", d.text("line_text"));
			// The whole decor view is used, so both the printed texts and the picture cover the
			// full window.
			View screen = d.activity.getWindow().getDecorView();
			List<String> texts = LoginDriver.texts(screen);
			assertTrue(texts.contains("登录"));
			System.out.println("Screen of " + d.activity.getClass().getSimpleName() + ": " + texts);
			System.out.println("Picture: " + savePng(screen, "login-screen.png"));
		} finally {
			platform.stop();
			maker.stop();
		}
	}

	/** Lays the view out at the screen's size, draws it and writes it as PNG into the build directory. */
	static File savePng(View view, String name) throws Exception {
		// The size comes from the display metrics: with the w360dp-h640dp-hdpi qualifiers, density
		// 1.5 gives 540 by 960 pixels.
		int w = view.getResources().getDisplayMetrics().widthPixels, h = view.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY specs force the view to the full screen size whatever its content asks for;
		// layout then places it at the origin.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Properties config = new Properties();
		// The build directory is found through the test_config.properties that the Android build
		// tooling puts on Robolectric's classpath. Its android_resource_apk entry names the
		// resource APK, and the PNG goes into that file's parent directory.
		try (InputStream in = LoginStartTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
			config.load(in);
		}
		File file = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
