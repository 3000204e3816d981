package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiLoginActivity;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiSet;

import com.xy.huaweimixin.R;

/**
 * The contact grid's menu (layout huawei_super_secret_menu_dialog), laid over the grid below its
 * head at the right. Edit hands on to the callback (edit mode), settings opens HuaweiSet, exit
 * goes back as the grid's back button does. Any choice closes the menu.
 */
public class SuperSecretMenu {
	public View classifyLayout;

	public SuperSecretMenu(final HuaweiLoginActivity ctx, RelativeLayout mainView, final XyCallBack callBack) {
		// mainView is passed only for layout params, not attached. addView below attaches the menu
		// with lp.
		classifyLayout = LayoutInflater.from(ctx).inflate(R.layout.huawei_super_secret_menu_dialog, mainView, false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// relative_super_head must be a child of mainView for BELOW to place the menu.
		lp.addRule(RelativeLayout.BELOW, R.id.relative_super_head);
		// Hidden until showClassifyDialog opens it.
		classifyLayout.setVisibility(View.GONE);
		mainView.addView(classifyLayout, lp);
		classifyLayout.findViewById(R.id.layout_editting).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each choice hides the menu first, so the menu is also closed when the choice
				// leaves the screen.
				classifyLayout.setVisibility(View.GONE);
				callBack.execute();
			}
		});
		classifyLayout.findViewById(R.id.layout_set_meal).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				classifyLayout.setVisibility(View.GONE);
				ctx.setToHuaweiSet(true);
				ctx.startActivity(new Intent(ctx, HuaweiSet.class));
			}
		});
		classifyLayout.findViewById(R.id.layout_save_exit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				classifyLayout.setVisibility(View.GONE);
				// Offline mode leaves through safeQuit instead of back().
				if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel) {
					ctx.safeQuit();
				} else {
					ctx.back();
				}
			}
		});
	}

	/** Opens the menu, or closes it when it is open; anchor is the menu button. */
	public void showClassifyDialog(View anchor) {
		// The position is fixed by the layout rules set in the constructor.
		if (classifyLayout.getVisibility() == View.VISIBLE) {
			classifyLayout.setVisibility(View.GONE);
		} else {
			classifyLayout.setVisibility(View.VISIBLE);
			// Puts the menu above views added to mainView after it.
			classifyLayout.bringToFront();
		}
	}
}
