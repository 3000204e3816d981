/*
 * Shows a loading dialog over the given Activity, either pinned to the top at a pixel offset or
 * centered with a message and an optional dismiss callback. Every show path first calls
 * dismissDialog, so the dlg field is the one shared piece of state, and the previous dialog's
 * dismiss listener fires before the new dialog appears.
 */
package cn.com.xy.duoqu.hwserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;

import com.xy.huaweimixin.R;

/**
 * Holds at most one dialog at a time. Opening a new dialog dismisses the previous one first.
 */
public class LoadingUtil {

    private Activity context;
    /**
     * Current dialog, or null when none is open; dismissDialog sets it back to null.
     */
    private Dialog dlg = null;
    private TextView textView;

    public LoadingUtil(Activity context) {
        this.context = context;
    }
    
    public void loadingDialog(int weigth,int height, int resLay) {
        dismissDialog();
        dlg = new Dialog(context, R.style.dialog);
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.TOP;
        View vieww = context.getLayoutInflater().inflate(resLay, null);
        vieww.setVisibility(RelativeLayout.VISIBLE);
        // With gravity TOP, x and y shift the window from that anchor; the parameter named weigth
        // is the x offset, not a width.
        lp.x = weigth;
        lp.y = height;
        dialogWindow.setAttributes(lp);
        dlg.show();
        dlg.setContentView(vieww);
    }
    
    public void loadingDialog(int resLay, String msg) {
    	loadingDialog(resLay, msg, null);
    }

    /**
     * The callback runs from the dismiss listener, so it fires whenever this dialog goes away,
     * including when a later loadingDialog call replaces it.
     */
    public void loadingDialog(int resLay, String msg, final XyCallBack callBack) {
    	Log.i("test5", "open dlg loadingDialog");
        dismissDialog();
        dlg = new Dialog(context, R.style.dialog);
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        View vieww = context.getLayoutInflater().inflate(resLay, null);
        textView = (TextView) vieww.findViewById(R.id.msg);
        // Layouts without a view with id msg are allowed; the message is then simply not shown.
        if (textView != null) {
            textView.setText(msg);
        }
        vieww.setVisibility(RelativeLayout.VISIBLE);
        dialogWindow.setAttributes(lp);
        dlg.setContentView(vieww);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.execute();
                }
            }
        });
        dlg.show();
    }

    public void dismissDialog() {
        if (dlg != null) {
        	Log.i("test5", "dlg is dismiss prev");
        	dlg.dismiss();
        	Log.i("test5", "dlg is dismiss next");
        } else {
        	Log.i("test5", "dlg isdismiss is null");
        }
        dlg = null;
    }
}
