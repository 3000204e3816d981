/*
 * Serves a fixed list of pre-built Views as ViewPager pages. instantiateItem adds the view at a
 * position to the container and returns that view as the page key, and isViewFromObject matches by
 * identity. destroyItem removes the view again, so a view never has two parents when its page
 * comes back.
 */
package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the province chooser, one ready-made View each.
 */
public class MyPageAdapter extends PagerAdapter {
	private List<View> views;

	public MyPageAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
