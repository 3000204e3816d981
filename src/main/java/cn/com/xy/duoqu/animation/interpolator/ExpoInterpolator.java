package cn.com.xy.duoqu.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Exponential ease-out: starts fast and slows sharply, 1 - 2^(-10t), ending exactly at 1.
 */
public class ExpoInterpolator implements Interpolator {

	public float getInterpolation(float t) {
		// The formula alone reaches only 1 - 2^-10, about 0.999, so t >= 1 returns 1 outright.
		return t >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
