package cn.com.xy.duoqu.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Deceleration for the detail buttons' rise: fast at first, slowing to a stop, 1 - (1-t)^2.
 */
public class DetailBtnDeceletateInterpolator implements Interpolator {

	public float getInterpolation(float t) {
		// At t = 0.5 it is already 0.75, and the slope falls from 2 to 0.
		return 1 - (1 - t) * (1 - t);
	}
}
