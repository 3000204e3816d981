package cn.com.xy.duoqu.ui.huaweiprivate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.com.xy.duoqu.db.hw.privates.FreshDb;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;

/**
 * Drives the app as a user does, from the launcher: finds views by their resource names, taps
 * them, types on the keypad, and waits for the work that runs on real threads while the main
 * looper (and so the animations) moves on.
 */
class LoginDriver {

	/**
	 * Index i holds the resource name of the keypad button for digit i.
	 */
	static final String[] KEYS = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" };

	final ActivityController<HuaweiLoginActivity> controller;
	final HuaweiLoginActivity activity;

	LoginDriver() {
		// the key and door sounds play (Robolectric has no media decoder)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// setup() runs create, start and resume, so the activity is on screen.
		controller = Robolectric.buildActivity(HuaweiLoginActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Each test is a new start of the app: the statics that a new process would begin with, above
	 * all HWDBManager's pool of open databases (they belong to the last test's files).
	 */
	static TestRule freshProcess() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				reset();
			}

			@Override
			protected void after() {
				try {
					// after() cannot throw checked exceptions, so a failure here is rethrown
					// unchecked.
					reset();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}

			void reset() throws Exception {
				FreshDb.reset();
				// Every test starts in network mode. Tests that need mode 1 reach it by entering
				// the demo number.
				HuaWeiNetServerImpl.Mode = IHuaWeiServer.NetModel;
				HwServiceUtil.msisdn = HwServiceUtil.userid = HwServiceUtil.token = null;
			}
		};
	}

	static View find(Activity a, View root, String name) {
		int id = SkinResourceManager.getIdentifier(a, name, "id");
		// A null root searches the whole activity window.
		return root != null ? root.findViewById(id) : a.findViewById(id);
	}

	View view(String name) {
		return find(activity, null, name);
	}

	String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	boolean shown(String name) {
		return view(name).isShown();
	}

	void tap(String name) {
		view(name).performClick();
		// Each tap is followed by 100 ms of looper time, so click handlers and animations move on.
		idle(100);
	}

	/** Types digits on the keypad and presses ok. */
	void enter(String digits) {
		for (char c : digits.toCharArray()) {
			// c - '0' maps '0' to '9' onto 0 to 9. Any other character would index outside KEYS.
			view(KEYS[c - '0']).performClick();
		}
		idle(50);
		tap("ok");
	}

	/** Runs the main looper for ms of its clock, letting real threads post back meanwhile. */
	static void idle(int ms) {
		// Runs in 50 ms steps, so ms below 50 still gets one step, and 120 gets three (0, 50,
		// 100).
		for (int t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// The short real sleep gives worker threads a chance to post to the looper.
			sleep(5);
		}
	}

	/** Waits until the AsyncTasks started so far (they run one after another) are done. */
	static void drainAsyncTasks() {
		final CountDownLatch done = new CountDownLatch(1);
		// This probe task only gets its turn after every task queued before it, so its countdown
		// marks them all done.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				done.countDown();
				return null;
			}
		}.execute();
		waitFor("background work", () -> done.getCount() == 0);
	}

	static void waitFor(String what, BooleanSupplier cond) {
		// Gives up after 20 s of wall-clock time. The failure shows the top dialog's text, to tell
		// where the flow stopped.
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; dialog: " + dialogText());
			}
			idle(50);
			sleep(10);
		}
	}

	void waitForTip(String tip) {
		waitFor("tip " + tip, () -> tip.equals(text("tip_text")) && shown("tip_text"));
	}

	/** The dialog on top, its texts joined. */
	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as no dialog, which makes dialogText empty.
		return d != null && d.isShowing() ? d : null;
	}

	static String dialogText() {
		Dialog d = dialog();
		return d == null ? "" : String.join("|", texts(d.getWindow().getDecorView()));
	}

	static void waitForDialog(String part) {
		waitFor("dialog with " + part, () -> dialogText().contains(part));
	}

	/** Taps the button of the dialog on top that shows this text. */
	static void tapDialog(String label) {
		View b = withText(dialog().getWindow().getDecorView(), label);
		if (b == null) {
			fail("no " + label + " in " + dialogText());
		}
		b.performClick();
		idle(100);
	}

	static View withText(View v, String label) {
		// Only views on screen match, so hidden views with the same label are skipped. The first
		// match in depth-first order wins.
		if (v instanceof TextView && v.isShown() && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts that show on screen under v, in layout order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Hidden views and all under them are left out, and empty texts are skipped.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
