/*
 * Checks LoadingUtil and SkinResourceManager against the app's own resources. The first test finds
 * the loading layout by name, has LoadingUtil show it with a message in its msg view, and checks
 * that the callback runs exactly once after dismissDialog. The second test checks that lookups of
 * names a skin package lacks fall back to fixed values instead of throwing.
 */
package cn.com.xy.duoqu.hwserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.com.xy.duoqu.skin.SkinResourceManager;

import com.xy.huaweimixin.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingUtilTest {

	@Test
	public void loadingDialogShowsItsMessageAndCallsBackOnDismiss() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The skin context is the app itself, so names resolve to the app's own R ids, as the
		// layout check below shows.
		SkinResourceManager.setSkinContext(activity.getApplicationContext(), activity.getPackageName());
		int layout = SkinResourceManager.getIdentifier(activity, "huawei_loading", "layout");
		assertEquals(R.layout.huawei_loading, layout);

		AtomicInteger dismissed = new AtomicInteger();
		LoadingUtil load = new LoadingUtil(activity);
		load.loadingDialog(layout, "正在加载", obj -> dismissed.incrementAndGet());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView msg = dialog.findViewById(SkinResourceManager.getIdentifier(activity, "msg", "id"));
		assertEquals("正在加载", msg.getText().toString());

		load.dismissDialog();
		// The main looper is idled before the checks, so any work the dismissal posted to it,
		// including the callback, has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, dismissed.get());
	}

	@Test
	public void missingNamesGiveNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With a skin package that lacks these names, an id lookup gives 0, a view null, a color
		// -1 and a dimension 0f, while getIdValue for photo_width still gives 60.
		SkinResourceManager.setSkinContext(activity.getApplicationContext(), "cn.com.xy.duoqu.skin_none");
		assertEquals(0, SkinResourceManager.getIdentifier(activity, "no_such_layout", "layout"));
		assertEquals(null, SkinResourceManager.createViewFromResource(activity, "no_such_layout", null, false));
		assertEquals(-1, SkinResourceManager.getColor(activity, "color_tab_text"));
		assertEquals(0f, SkinResourceManager.getDimension(activity, "no_such_dimen"), 0f);
		assertEquals(60, SkinResourceManager.getIdValue(activity, "photo_width"));
	}
}
