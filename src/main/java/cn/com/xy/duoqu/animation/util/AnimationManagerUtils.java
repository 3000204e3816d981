/*
 * Static helpers that build Android view animations and start them on views the caller passes in;
 * the class keeps no state of its own. Most methods take a boolean that picks between an entering
 * and a leaving variant of the same motion. Several methods chain steps through an animation
 * listener's onAnimationEnd: detailButtonAnimations plays its up animation and then its down
 * animation, smsContentInAnimation ends by fading a second view in through
 * littleBtnLeftOutAimation, and restoreQuicklySmsContent ends through restoreQuicklyLittleBtn,
 * which then runs the caller's XyCallBack. Distances passed as rightDis are pixels, and the In or
 * restore method should get the same value the matching Out method used.
 */
package cn.com.xy.duoqu.animation.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.animation.interpolator.BackInterpolator;
import cn.com.xy.duoqu.animation.interpolator.DetailBtnBounceInterpolator;
import cn.com.xy.duoqu.animation.interpolator.DetailBtnDeceletateInterpolator;
import cn.com.xy.duoqu.animation.interpolator.ExpoInterpolator;
import cn.com.xy.duoqu.log.LogManager;

import com.xy.huaweimixin.R;

/*
 * 动画管理类
 */
public class AnimationManagerUtils {
	/**
	 * Plays two XML animations back to back on one view. Only the up animation is started here;
	 * its end listener starts down, so the two never overlap. down is declared final so the
	 * anonymous listener can capture it.
	 */
	public static void detailButtonAnimations(final View viewgroup,Context context){
		// loadAnimation inflates a new Animation on every call, so the interpolators set below
		// change only this run and never a shared resource.
		Animation up = AnimationUtils.loadAnimation(context,R.anim.detail_pop_btn_up );
		up.setInterpolator(new DetailBtnDeceletateInterpolator());
		final Animation down = AnimationUtils.loadAnimation(context,R.anim.detail_pop_btn_down );
		down.setInterpolator(new DetailBtnBounceInterpolator());
		up.setAnimationListener(new Animation.AnimationListener() {  
            @Override  
            public void onAnimationStart(Animation animation) {  
            }  
            @Override  
            public void onAnimationRepeat(Animation animation) {  
            }  
            @Override  
            public void onAnimationEnd(Animation animation) {  
            	//向上动画结束后应用下面的向下动画  
        			viewgroup.startAnimation(down);
            }  
        });
		viewgroup.startAnimation(up);
	}
	
	/**
	 * Scales only the Y axis (X stays 1), pivoting at x and y given as fractions of the parent's
	 * size. isDown grows the view from 0 to full height and otherwise shrinks it to 0, each over
	 * 300 ms. For example, x = 0.5 and y = 0 pivot at the parent's horizontal middle and top edge,
	 * so the view unrolls downward from there.
	 */
	public static void kuaiMsgAnimations(boolean isDown,View viewgroup,Context contex,float x,float y){
		if(isDown){
			//放大
			ScaleAnimation a = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT,  x, Animation.RELATIVE_TO_PARENT,y);
			// The opening and closing branches differ only in the first BackInterpolator argument:
			// 1 here and 0 when closing.
			a.setInterpolator(new BackInterpolator(1, 0F));
			a.setDuration(300);
			viewgroup.startAnimation(a);
		}else{
			ScaleAnimation b = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_PARENT,  x, Animation.RELATIVE_TO_PARENT,y);
			b.setInterpolator(new BackInterpolator(0, 0F));
			b.setDuration(300);
			viewgroup.startAnimation(b);
		}
	}
	
	//弹窗显示动画
	public static void supportFontPopAnimation(View viewgroup,float prvotX,float prvotY){
		// The same vertical unroll as kuaiMsgAnimations, but OvershootInterpolator carries the
		// scale past 1 and then settles it back, so the popup briefly overshoots.
		ScaleAnimation a = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, prvotX, Animation.RELATIVE_TO_PARENT,prvotY);
		a.setDuration(300);
		a.setInterpolator(new OvershootInterpolator());
		viewgroup.startAnimation(a);
	}
	/**
	 * Unlike supportFontPopAnimation, the pivot here is a fraction of the view's own size. For
	 * example, prvotY = 1 pivots at the view's bottom edge, so it grows upward.
	 */
	public static void themeFontPopAnimation(View viewgroup,float prvotX,float prvotY){
		ScaleAnimation a = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, prvotX, Animation.RELATIVE_TO_SELF,prvotY);
		a.setDuration(300);
		a.setInterpolator(new OvershootInterpolator());
		viewgroup.startAnimation(a);
	}
	
	//balloon填充内容动画
	public static void setLayoutAnimation(final Context context,final TextView view, final String str){
		// Old text stays on screen while hold plays. Only when hold ends does the listener start
		// fade and swap in str, so the new text appears together with the fade. The listener is
		// attached after startAnimation; the callback still fires because a started animation only
		// begins on the next drawn frame.
		Animation hold = AnimationUtils.loadAnimation(context, R.anim.hold );
		view.startAnimation(hold);
		hold.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {}
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			@Override
			public void onAnimationEnd(Animation arg0) {
				Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade );
				view.startAnimation(fade);
				view.setText(str);
			}
		});
	}
	
	/**
	 * 等待时间进入与消失动画
	 * @param isDown
	 * @param viewgroup
	 */
	public static void timeToSendAnimation(boolean isDown,final View viewgroup){
		// The four-float TranslateAnimation constructor takes pixel offsets. Entering starts 60 px
		// below the view's place and slides up to it; leaving slides 60 px down over 500 ms.
		if(isDown){
			TranslateAnimation a = new TranslateAnimation(0, 0, 60, 0);
			a.setDuration(500);
			viewgroup .startAnimation(a);
		}else{
			LogManager.d("animation", "isDown = false");
			TranslateAnimation b = new TranslateAnimation(0, 0, 0, 60);
			b.setDuration(500);
			viewgroup .startAnimation(b);
			b.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}	
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Without fill-after, the view would snap back to its place when the slide
					// ends. Setting it GONE here makes it stay away and gives up its layout space.
					viewgroup.setVisibility(View.GONE);
				}
			});
		}
	}
	
	//sim卡消息向上、向下的动画
	public static void simGuideAnimation(boolean isDown,final View viewgroup){
		if(isDown){
			LogManager.d("animation", "isDown");
			// Enters from two parent heights above its place and moves down to it over 1500 ms.
			TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -2f, Animation.RELATIVE_TO_PARENT, 0f);
			in.setDuration(1500);
			viewgroup.startAnimation(in);
		}else{
			LogManager.d("animation", "isDown = false");
			// Leaving uses the view's own height. For a 100 px tall view, it starts 100 px above
			// its place and moves to 200 px above over 500 ms, and then the listener hides it with
			// GONE.
			TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, -2f);
			out.setDuration(500);
			viewgroup .startAnimation(out);
			out.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}	
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation arg0) {
					viewgroup.setVisibility(View.GONE);
				}
			});
		}
	}
	
	/**
	 * sim卡箭头旋转动画
	 * @param isDown
	 * @param viewgroup
	 */
	public static void setarrowAnimation(boolean isDown,final View viewgroup){
		if(isDown){
			LogManager.d("animation", "isDown");
			// Rotates clockwise about the view's centre, from 0 to 90 degrees on isDown and from
			// 90 back to 0 otherwise, each in 200 ms. A RotateAnimation never changes the view's
			// real rotation, so setFillAfter is what keeps the arrow drawn at the end angle. This
			// is why each branch starts from the angle where the other branch left it.
			RotateAnimation rotateAnimation = new RotateAnimation(0 , +90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(200);  
			rotateAnimation.setFillEnabled(true);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setAnimationListener(new Animation.AnimationListener(){  
	            public void onAnimationEnd(Animation animation) {}  
	            public void onAnimationRepeat(Animation animation){}  
	            public void onAnimationStart(Animation animation) {}  
	        });
			viewgroup.startAnimation(rotateAnimation);
		}else{
			LogManager.d("animation", "notDown");
			RotateAnimation rotateAnimation = new RotateAnimation(90 , 0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(200);
			rotateAnimation.setFillEnabled(true);
		    rotateAnimation.setFillAfter(true);
		    rotateAnimation.setAnimationListener(new Animation.AnimationListener(){  
		    	public void onAnimationEnd(Animation animation) {
		    		LogManager.d("animation", "animationEnd");
		    	}  
	            public void onAnimationRepeat(Animation animation){}  
	            public void onAnimationStart(Animation animation) {}  
	        });
			viewgroup.startAnimation(rotateAnimation);
		}
	}
	
	public static void setarrowAnimation1(boolean isDown,final View viewgroup){
		if(isDown){
			LogManager.d("animation", "isDown");
			// Mirror of setarrowAnimation: negative degrees turn the arrow counter-clockwise to
			// -90 and back to 0, again held by fill-after.
			RotateAnimation rotateAnimation = new RotateAnimation(0 , -90,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(200);  
			rotateAnimation.setFillEnabled(true);
			rotateAnimation.setFillAfter(true);
			viewgroup.startAnimation(rotateAnimation);
		}else{
			LogManager.d("animation", "notDown");
			RotateAnimation rotateAnimation = new RotateAnimation(-90 , 0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(200);
			rotateAnimation.setFillEnabled(true);
		    rotateAnimation.setFillAfter(true);
			viewgroup.startAnimation(rotateAnimation);
			rotateAnimation.setAnimationListener(new Animation.AnimationListener(){  
		    	public void onAnimationEnd(Animation animation) {}  
	            public void onAnimationRepeat(Animation animation){}  
	            public void onAnimationStart(Animation animation) {}  
	        });
		}
	}
	
	/**
	 * 字体引导动画
	 * @param viewgroup
	 */
	public static void fontGuideAnimation(View viewgroup){
		// Slides the view down into place from half the parent's height above it, over 500 ms,
		// with no end action.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 0f);
		translateAnimation.setDuration(500);
		viewgroup.startAnimation(translateAnimation);
	}
	
	//一键调整内容向左动画
	public static void smsContentOutAnimation(boolean isLeftDirection,View viewgroup,float rightDis){
		if(isLeftDirection){
			// Moves the content rightDis pixels to the left, or to the right in the other branch,
			// with ExpoInterpolator over 500 ms. Fill-after keeps it drawn there, but its layout
			// position and touch area do not move. smsContentInAnimation plays the reverse.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);	
			translateAnimation.setDuration(500);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());						
			viewgroup.startAnimation(translateAnimation);
		}else{
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(500);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());
			viewgroup.startAnimation(translateAnimation);
		}
	}
	//一键调整内容向右动画	,包括内容与上半部
	public static void smsContentInAnimation(final boolean isLeftDirection,final boolean isSendFail,final View viewgroup,final View viewgroup1,final float rightDis){
		if(isLeftDirection){
			// Reverse of smsContentOutAnimation: it starts at the same rightDis offset and returns
			// to 0, so passing a different distance makes the content jump at the start.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, -rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(500);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					
					// Drops the filled animation so the view draws from its own layout again. Only
					// when the send did not fail does the panel button (viewgroup1) fade back in.
					viewgroup.clearAnimation();
					if(!isSendFail){
						// Sleeps 100 ms on the thread running the callback before starting the
						// button's fade, which spaces the two steps apart.
						try {	Thread.sleep(100);	} catch (InterruptedException e) {e.printStackTrace();}
						littleBtnLeftOutAimation(false, viewgroup1, rightDis);
					}
				}
			});
			viewgroup.startAnimation(translateAnimation);
		}else{
			// In the right-hand branch isSendFail is not checked, so the button fade always
			// follows.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(500);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					try {	Thread.sleep(100);	} catch (InterruptedException e) {e.printStackTrace();}
					littleBtnLeftOutAimation(false, viewgroup1, rightDis);
				}
			});
			viewgroup.startAnimation(translateAnimation);
		}
	}
	
	//我的button移动动画
	public static void myBtnAnimation1(boolean isLeftDirection,ImageView viewgroup,float rightDis){
		// Overload without a callback: null leaves no listener on the animation.
		myBtnAnimation1(isLeftDirection, viewgroup, rightDis, null);
	}
	public static void myBtnAnimation1(final boolean isLeftDirection,ImageView viewgroup,float rightDis,final XyCallBack callback){
		// The listener is built only when a callback exists; setAnimationListener(null) below then
		// leaves the animation without one.
		Animation.AnimationListener animationListener = null;
		if (callback != null) {
			animationListener = new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if (callback != null) {
						callback.execute();
					}
				}
			};
		}
		if(isLeftDirection){
			// Entering slides in from rightDis px to the right, back to its place in 350 ms with
			// BackInterpolator. Leaving accelerates 300 px to the right over 400 ms with no
			// fill-after, so the view is drawn back at its place afterward unless the callback
			// hides or moves it.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(350);
			translateAnimation.setInterpolator(new BackInterpolator(1,0F));
			translateAnimation.setAnimationListener(animationListener);
			viewgroup.startAnimation(translateAnimation);
		}else{
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 300f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(400);
			translateAnimation.setInterpolator(new AccelerateInterpolator());
			translateAnimation.setAnimationListener(animationListener);
			viewgroup.startAnimation(translateAnimation);
		}
	}
	//小图标滑动动画
	public static void myBtnAnimation2(boolean isLeftDirection,ImageView viewgroup,float rightDis){
		// Overload without a callback, like myBtnAnimation1's.
		myBtnAnimation2(isLeftDirection, viewgroup, rightDis, null);
	}
	public static void myBtnAnimation2(boolean isLeftDirection,ImageView viewgroup,float rightDis,final XyCallBack callback){
		Animation.AnimationListener animationListener = null;
		if (callback != null) {
			animationListener = new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if (callback != null) {
						callback.execute();
					}
				}
			};
		}
		if(isLeftDirection){
			// Mirror of myBtnAnimation1: it enters from -rightDis (the left) and leaves 300 px to
			// the left, with the same durations and interpolators.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, -rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(350);
			translateAnimation.setInterpolator(new BackInterpolator(1,0F));
			translateAnimation.setAnimationListener(animationListener);
			viewgroup.startAnimation(translateAnimation);
		}else{
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -300f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(400);
			translateAnimation.setInterpolator(new AccelerateInterpolator());
			translateAnimation.setAnimationListener(animationListener);
			viewgroup.startAnimation(translateAnimation);
		}
	}

	
	//一键调整面板按钮向左消失
	public static void littleBtnLeftOutAimation(boolean isAppear,final View viewGroup ,float rightDis){
		// With isAppear true, the view moves rightDis px left while its alpha goes from 1 to 0,
		// both over 500 ms. AnimationSet(true) makes its ExpoInterpolator apply to both children,
		// and fill-after holds the end state, so the view stays hidden and shifted.
		if(isAppear){
			AnimationSet moveAni = new AnimationSet(true);
			TranslateAnimation outAni = new TranslateAnimation(0, -rightDis,0, 0);
			outAni.setDuration(500);
			AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.0f);
			alphaAni.setDuration(500);
			moveAni.addAnimation(outAni);
			moveAni.addAnimation(alphaAni);
			moveAni.setInterpolator(new ExpoInterpolator());
			moveAni.setFillAfter(true);
			viewGroup.startAnimation(moveAni);		
		}else{
			// With isAppear false, it only fades from 0 to 1 over 500 ms and then sets VISIBLE,
			// which is how smsContentInAnimation brings the button back.
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation arg0) {
					viewGroup.setVisibility(View.VISIBLE);
				}
			});	
			viewGroup.startAnimation(alphaAnimation);
		}
	}
	//一键调整的按钮向右消失，设置时向右移动
	public static void littleBtnRightOutAimation(boolean isAppear,Context contex,View viewGroup ,float rightDis){
		if(isAppear){
			AnimationSet moveAni = new AnimationSet(true);
			// Same fade-out as littleBtnLeftOutAimation but moving right by rightDis. The other
			// branch starts at rightDis and returns to 0 while fading in, held by fill-after.
			TranslateAnimation outAni = new TranslateAnimation(0, rightDis,0, 0);
			outAni.setDuration(500);
			AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.0f);
			alphaAni.setDuration(500);
			moveAni.addAnimation(outAni);
			moveAni.addAnimation(alphaAni);
			moveAni.setInterpolator(new ExpoInterpolator());
			moveAni.setFillAfter(true);
			viewGroup.startAnimation(moveAni);	
		}else{
					final AnimationSet moveAni = new AnimationSet(true);
					final TranslateAnimation outAni = new TranslateAnimation(rightDis, 0,0, 0);
					outAni.setDuration(500);
					AlphaAnimation alphaAni = new AlphaAnimation(0.0f, 1.0f);
					alphaAni.setDuration(500);
					moveAni.addAnimation(outAni);
					moveAni.addAnimation(alphaAni);
					moveAni.setInterpolator(new ExpoInterpolator());
					moveAni.setFillAfter(true);
					viewGroup.startAnimation(moveAni);
		}
	}
	
	/*闪电按钮还原动画*/
	public static void restoreQuicklyButton(boolean isLeftDirection,ImageView viewgroup,float rightDis){
		if(isLeftDirection){
			// Faster form of myBtnAnimation1 without callbacks: 50 ms back from rightDis to place,
			// or a linear 100 ms move 300 px to the right.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(50L);
			translateAnimation.setInterpolator(new BackInterpolator(1,0F));
			viewgroup.startAnimation(translateAnimation);
		}else{
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 300f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(100);
			viewgroup.startAnimation(translateAnimation);
		}
	}
	
	/*一键调整的短信回填动画*/
	public static void restoreQuicklySmsContent(boolean isLeftDirection,final boolean isSendFail,final View viewgroup,final View viewgroup1,final float rightDis,final XyCallBack xyCallBack){
		if(isLeftDirection){
			// Same path as smsContentInAnimation but over 150 ms and with no sleep. When
			// isSendFail is true in this branch, the button is not restored and xyCallBack never
			// runs. The right-hand branch always restores it.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, -rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(150);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					
					viewgroup.clearAnimation();
					if(!isSendFail){
						restoreQuicklyLittleBtn(false, viewgroup1, rightDis,xyCallBack);
					}
				}
			});
			viewgroup.startAnimation(translateAnimation);
		}else{
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, rightDis, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			translateAnimation.setDuration(150);
			translateAnimation.setFillAfter(true);
			translateAnimation.setInterpolator(new ExpoInterpolator());
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					restoreQuicklyLittleBtn(false, viewgroup1, rightDis,xyCallBack);
				}
			});
			viewgroup.startAnimation(translateAnimation);
		}
	}
	
	public static void restoreQuicklyLittleBtn(final boolean isAppear,final View viewGroup ,float rightDis,final XyCallBack xyCallBack){
			// A 50 ms fade from 0 to 1 that then sets the view VISIBLE and runs xyCallBack. The
			// callback is called without a null check, so callers must pass one.
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(50);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {}
				@Override
				public void onAnimationRepeat(Animation arg0) {}
				@Override
				public void onAnimationEnd(Animation arg0) {
					viewGroup.setVisibility(View.VISIBLE);
					xyCallBack.execute();
				}
			});	
			viewGroup.startAnimation(alphaAnimation);
	}
	
	
	
}
