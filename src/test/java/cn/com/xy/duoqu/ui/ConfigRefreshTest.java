package cn.com.xy.duoqu.ui;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.FreshDb;

import com.xy.net.NetUtil;
import com.xy.server.MakerServer;

/** The app refreshes duoquconfig.xml from the maker's server when the version file names a newer one. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRefreshTest {

	MakerServer server;

	@Before
	public void setUp() throws Exception {
		FreshDb.start();
		server = MakerServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void newerVersionFileBringsTheConfigWhoseAddressesTakeEffect() throws Exception {
		// Both served addresses get a /v5 suffix, so the test can tell the downloaded config from
		// the bundled one.
		String config = new String(server.files.get("/duoquconfig.xml"), StandardCharsets.UTF_8)
				.replace("http://127.0.0.1:19013<", "http://127.0.0.1:19013/v5<")
				.replace("http://127.0.0.1:19014<", "http://127.0.0.1:19014/v5<");
		server.files.put("/duoquconfig.xml", config.getBytes(StandardCharsets.UTF_8));
		// A version number on the server above the stored one starts the download.
		server.files.put("/versionfile.txt", "5".getBytes(StandardCharsets.UTF_8));

		MyApplication.application.onCreate();
		// Waits until the download has recorded version 5.
		MakerServer.await(() -> Constant.getCurrentDownloadVersion(MyApplication.application) == 5);
		// the download finishes after this start has set its addresses: they take effect at the next one
		MyApplication.application.onCreate();
		MakerServer.await(() -> NetUtil.feedbackUrl.equals("http://127.0.0.1:19014/v5"));
		assertEquals("http://127.0.0.1:19013/v5", NetUtil.analyticsUrl);
		// The backup address keeps its old value because the served file does not change it.
		assertEquals("http://127.0.0.1:19022", NetUtil.feedbackBackupUrl);
	}
}
