package cn.com.xy.duoqu.ui.set;

/**
 * Told when a SlideButton is switched: CheckState is its new state, type the number the listener
 * was set with.
 */
public interface OnChangedListener {
	/**
	 * type lets one listener serve several SlideButtons and tell them apart.
	 */
	void OnChanged(boolean CheckState, int type);
}
