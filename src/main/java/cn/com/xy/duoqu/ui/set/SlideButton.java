package cn.com.xy.duoqu.ui.set;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xy.huaweimixin.R;

/**
 * An on/off switch (layout sidebutton_content). A tap turns it over and tells the listener
 * OnChanged(newState, type); setState only shows a state and tells no one.
 */
public class SlideButton extends FrameLayout implements View.OnClickListener {
	private boolean state = false;
	private OnChangedListener listener;
	private int type;
	private ImageView onOffBg;
	private View layoutOn;
	private View layoutOff;

	public SlideButton(Context context) {
		this(context, null);
	}

	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sidebutton_content, this, true);
		onOffBg = (ImageView) findViewById(R.id.xy_img_onoff_bg);
		layoutOn = findViewById(R.id.xy_layout_tiaobiao_ON);
		layoutOff = findViewById(R.id.xy_layout_tiaobiao_OFF);
		setOnClickListener(this);
		// state starts false, so the off layout shows until setState or a tap changes it.
		showState();
	}

	/**
	 * type is handed back unchanged in OnChanged, so one listener can tell several switches apart.
	 * A later call replaces the earlier listener.
	 */
	public void SetOnChangedListener(OnChangedListener listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	public void setState(boolean state) {
		this.state = state;
		showState();
	}

	/** The frame around the switch (xy_onoff_bg, or xy_onoff_bg_over while pressed). */
	public void setViewOnOffBg(Drawable drawable) {
		onOffBg.setImageDrawable(drawable);
	}

	public void onClick(View v) {
		// The state flips and is shown before the listener hears of it, so OnChanged gets the new
		// state. With no listener the switch still flips.
		state = !state;
		showState();
		if (listener != null) {
			listener.OnChanged(state, type);
		}
	}

	private void showState() {
		// Exactly one of the two layouts is visible at a time. GONE keeps the hidden one from
		// taking room.
		layoutOn.setVisibility(state ? View.VISIBLE : View.GONE);
		layoutOff.setVisibility(state ? View.GONE : View.VISIBLE);
	}
}
