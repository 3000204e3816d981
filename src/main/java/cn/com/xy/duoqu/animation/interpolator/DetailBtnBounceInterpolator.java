package cn.com.xy.duoqu.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Bounce ease-out for the detail buttons' fall: reaches the end, then bounces back up three
 * times with smaller and smaller hops.
 */
public class DetailBtnBounceInterpolator implements Interpolator {

	public float getInterpolation(float t) {
		// There are four parabolas with curvature 7.5625 (2.75²). Each meets 1 at its ends, and
		// each later one dips less: to 0.75, then 0.9375, then 0.984375.
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
