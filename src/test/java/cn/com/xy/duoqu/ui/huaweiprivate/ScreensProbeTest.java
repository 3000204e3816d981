package cn.com.xy.duoqu.ui.huaweiprivate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreensProbeTest {
	static void touch(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		LoginDriver.idle(200);
	}
	@Test
	public void probe() {
		LoginDriver d = LoginModeOneTest.firstLogin();
		d.tap("img_super_secret_menu");
		d.tap("layout_set_meal");
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		System.out.println("STARTED " + i);
		HuaweiSet set = Robolectric.buildActivity(HuaweiSet.class, i).setup().get();
		LoginDriver.drainAsyncTasks();
		LoginDriver.idle(300);
		System.out.println("SET " + LoginDriver.texts(set.getWindow().getDecorView()));
		System.out.println("DIALOG " + LoginDriver.dialogText());
		if (LoginDriver.dialog() != null) LoginDriver.tapDialog("确定");
		System.out.println("DIALOG " + LoginDriver.dialogText());
		touch(LoginDriver.find(set, null, "mixin_service"));
		System.out.println("status " + StatusDetailSoapManager.queryStatus(HwServiceUtil.msisdn, 1) + " DIALOG " + LoginDriver.dialogText());
		LoginDriver.find(set, null, "mixin_getstoragesize").performClick();
		LoginDriver.idle(300);
		System.out.println("STORAGE DIALOG " + LoginDriver.dialogText());
		LoginDriver.tapDialog("确定");
		LoginDriver.find(set, null, "huawei_layout_about").performClick();
		LoginDriver.idle(300);
		System.out.println("ABOUT DIALOG " + LoginDriver.dialogText());
		LoginDriver.tapDialog("确定");
		touch(LoginDriver.find(set, null, "mixin_camouflage_login_switch"));
		System.out.println("SET " + LoginDriver.texts(set.getWindow().getDecorView()));
		LoginDriver.find(set, null, "mixin_camouflage_login").performClick();
		LoginDriver.idle(300);
		System.out.println("CAM DIALOG " + LoginDriver.dialogText());
		LoginDriver.find(set, null, "mixin_change_password").performClick();
		LoginDriver.idle(300);
		System.out.println("PW DIALOG " + LoginDriver.dialogText());
		LoginDriver.tapDialog("取消");
		LoginDriver.find(set, null, "huawei_layout_refresh").performClick();
		LoginDriver.idle(3000);
		System.out.println("UPDATE DIALOG " + LoginDriver.dialogText() + " toast " + ShadowToast.getTextOfLatestToast());
		LoginDriver.find(set, null, "huawei_layout_feedback").performClick();
		LoginDriver.idle(300);
		System.out.println("FEEDBACK " + shadowOf(set).getNextStartedActivity());
		LoginDriver.find(set, null, "mixin_new_message").performClick();
		Intent c = shadowOf(set).getNextStartedActivity();
		System.out.println("CAMO " + c + " " + c.getExtras());
		HuaweiCamouflageActivity cam = Robolectric.buildActivity(HuaweiCamouflageActivity.class, c).setup().get();
		LoginDriver.drainAsyncTasks();
		LoginDriver.idle(300);
		System.out.println("CAMO " + LoginDriver.texts(cam.getWindow().getDecorView()));
		LoginDriver.find(set, null, "mixin_service_detail").performClick();
		Intent o = shadowOf(set).getNextStartedActivity();
		HuaweiOrderPopActivity pop = Robolectric.buildActivity(HuaweiOrderPopActivity.class, o).setup().get();
		System.out.println("POP " + LoginDriver.texts(pop.getWindow().getDecorView()));
	}
}
