package cn.com.xy.duoqu.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * The "back" easing curve, which pulls back a little past its start or end. type 0 eases in (a
 * step back before going), 1 eases out (overshoots the end and settles), 2 does both.
 * overshoot is how far it goes past; 0 takes the usual 1.70158 (about 10%).
 */
public class BackInterpolator implements Interpolator {
	public static final int IN = 0;
	public static final int OUT = 1;
	public static final int INOUT = 2;

	private final int type;
	private final float overshoot;

	public BackInterpolator(int type, float overshoot) {
		this.type = type;
		// Zero stands for the default, so an overshoot of exactly 0 (a plain cubic with no
		// pull-back) can't be requested.
		this.overshoot = overshoot == 0 ? 1.70158f : overshoot;
	}

	public float getInterpolation(float t) {
		float s = overshoot;
		if (type == IN) {
			return t * t * ((s + 1) * t - s);
		} else if (type == OUT) {
			t -= 1;
			return t * t * ((s + 1) * t + s) + 1;
		}
		// Any type other than 0 or 1 falls through to the in-out curve.
		s *= 1.525f;
		// t is doubled so each half runs over 0..1. At input 1, t becomes 2 and then 0 after t -=
		// 2, giving 0.5 * (0 + 2) = 1.
		t *= 2;
		if (t < 1) {
			return 0.5f * (t * t * ((s + 1) * t - s));
		}
		t -= 2;
		return 0.5f * (t * t * ((s + 1) * t + s) + 2);
	}
}
