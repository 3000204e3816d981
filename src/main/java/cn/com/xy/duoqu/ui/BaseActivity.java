/*
 * Base activity group that locks portrait orientation, builds its content view through a fixed
 * chain of overridable hooks, and reports pause and resume to the analytics agent. onCreate runs
 * initBefore, initView, setView, initAfter and then initAnalytics in that order, so subclasses
 * customise by overriding those hooks and getLayoutName, isBl or getLayoutId. The root view is
 * inflated by name from the skin resources and, on destroy, its tree is walked to drop drawables.
 * currentActivity is static, shared by all instances, and cleared on every pause.
 */
package cn.com.xy.duoqu.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.skin.SkinResourceManager;

import com.xy.analytics.DuoquMobclickAgent;
import com.xy.util.Constant;

public class BaseActivity extends ActivityGroup
{
	public static Activity currentActivity=null;
	public ViewGroup head = null;

	/**
	 * Root built by initView; if the skin lookup gives null, setView sets no content and onDestroy
	 * returns early.
	 */
	public View view;
	/**
	 * Defaults to true and changes only through setCancelNotification.
	 */
	private boolean cancelNotification = true;
	private static boolean isInitUmeng = false;
	private static boolean isResumeStart = false;
	private static boolean isPauseStart = false;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// initView must run before setView, because setView reads the view field it fills.
		initBefore();
		initView();
		setView();

		initAfter();
		
		initAnalytics();
	}
	public void initAnalytics(){
		// Any failure in analytics setup is swallowed so onCreate still finishes.
		try{
			// 1000*60*2 = 120000 ms, two minutes.
			DuoquMobclickAgent.setSessionContinueMillis(1000*60*2);
			/** 设置使用普通统计分析功能*/
			DuoquMobclickAgent.setDefaultReportPolicy(0);
			DuoquMobclickAgent.setApp_id(Constant.getDUOQU_APPKEY(BaseActivity.this));
		}catch(Exception e){

		}
	} 
	public void initBefore(){
	}

	public void initAfter(){}

	public boolean isBl() {
		return true;
	}

	public void initView(){
		view = getView(this, this.getLayoutName());

	}
	public void setView(){
		// When isBl returns false, the layout comes from getLayoutId, which defaults to -1, so a
		// subclass returning false must also override getLayoutId.
		boolean bl = isBl();
		if(bl){
			if(view!=null){
				LogManager.i("test6", "view is not null");
				setContentView(view);
			}else{
				LogManager.i("test6", "view is null");
			}
		}else{
			LogManager.i("test6", "bl is false view is null");
			setContentView(this.getLayoutId());
		}
	}
	public String getLayoutName(){
		// Resource name handed to the skin lookup; subclasses override it to pick their own
		// layout.
		return "main";
	}
	public int getLayoutId(){
		return -1;
	}

	private View getView(Context context,String rid) {
		View view = SkinResourceManager.createViewFromResource(context, rid,null,false);
		return view;
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentActivity=null;
		try {
			if (!isPauseStart) {
				isPauseStart = true;
			}

			DuoquMobclickAgent.onPause(this);
		} catch (Exception e) {
			
			 e.printStackTrace();
			 
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogManager.d("test1", "base onStop");
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (!isResumeStart) {
			}

			DuoquMobclickAgent.onResume(this);
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null view passes the cast and unbindDrawables returns at once.
		unbindDrawables((ViewGroup) view);
	}

	/**
	 * Depth-first walk: clears each view's background, clears the image of each ImageView, then
	 * recurses into ViewGroup children; a layout holding one ImageView loses its background, then
	 * the child's background and image.
	 */
	public void unbindDrawables(View root) {
		if (root == null) {
			return;
		}
		Drawable dw = root.getBackground();
		if (dw != null) {
			root.setBackgroundDrawable(null);
		}
		if (root instanceof ImageView) {
			ImageView imgeView = (ImageView) root;
			imgeView.getDrawable();
			imgeView.setImageBitmap(null);
			imgeView.setImageDrawable(null);
		}
		if (root instanceof ViewGroup) {
			ViewGroup rGroup = (ViewGroup)root;
			int count = rGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				unbindDrawables(rGroup.getChildAt(i));
			}
		}
	}

	public Context getContext() {
		return this;
	}

	public boolean cancelNotification() {
		return cancelNotification;
	}

	public void setCancelNotification(boolean cancelNotification) {
		this.cancelNotification = cancelNotification;
	}
}
