/*
 * A dialog shell inflated from huawei_tangkuang, holding one replaceable content area and confirm
 * and cancle buttons. Both buttons run their callback if one is set, then dismiss. The content
 * methods clear the area before adding, and the two button-text setters also make their button
 * visible. The window has no title bar and a transparent background, is raised by 5% of
 * Constant.height and is flagged full screen, and its screen width is kept in weight for EditText
 * rows.
 */
package cn.com.xy.duoqu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;

import com.xy.huaweimixin.R;

import java.util.List;

public class HuaweiBaseTangChuangDialog extends Dialog {
    RelativeLayout content;
    Button confirm;
    Button cancle;
    private onExecConfirmListener myExecConfirmListener;
    private onExecCancleListener myExecCancleListener;

    public void SetOnExecCancleListener(onExecCancleListener listener) {
        this.myExecCancleListener = listener;

    }


    public void setOnExecConfirmListener(onExecConfirmListener listerner) {
        this.myExecConfirmListener = listerner;
    }

    public void callBackConfirm() {
        if (this.myExecConfirmListener != null) {
            this.myExecConfirmListener.execSomething();
        }
    }


    public void callBackCancle() {
        if (this.myExecCancleListener != null) {
            this.myExecCancleListener.execCancleSomething();
        }
    }

    public HuaweiBaseTangChuangDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        Window window = getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.mm_trans));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, Constant.height 800 gives y = -40.
        params.y = (int) (0 - Constant.height * 0.05);

        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels; // 获取屏幕分辨率宽度
        int screenHeight = dm.heightPixels;
        // Stored for addContentView(List<EditText>), where each EditText is this many pixels wide.
        weight = screenWidth;
        // A touch outside does not close it. setCancelable is not changed here, so Dialog's
        // default still lets the back key cancel it.
        setCanceledOnTouchOutside(false);
        Log.i("HuaweiBaseDialog", "screenWidth:" + screenWidth + "screenHeight:"
                + screenHeight);

        initData();
    }

    /**
     * Initialised before the constructor body runs, so the screen-width assignment in the
     * constructor remains.
     */
    int weight = 0;

    public void initData() {
        this.setContentView(R.layout.huawei_tangkuang);
        content = (RelativeLayout) findViewById(R.id.content);
        confirm = (Button) findViewById(R.id.confirm);
        cancle = (Button) findViewById(R.id.cancle);

        confirm.setOnClickListener(new ButtonOnClickListener());
        cancle.setOnClickListener(new ButtonOnClickListener());

    }

    // 添加一个View
    public void addContentView(View v) {
        if (content != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.removeAllViews();
            content.addView(v, lp);
        }
    }

    // 文字List Texview
    public void addContentTextView(List<TextView> v) {
        if (content != null) {
            content.removeAllViews();
            for (int i = 0; i < v.size(); i++) {

                // TextView rows wrap their width, are 40 pixels tall and are stacked 40 apart with
                // no gap, so index 3 sits at topMargin 120.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, 40);
                lp.topMargin = i * (40);

                content.addView(v.get(i), lp);
            }
        }

    }

    // 编辑框
    public void addContentView(List<EditText> v) {
        if (content != null) {
            content.removeAllViews();
            for (int i = 0; i < v.size(); i++) {

                // Each EditText is screen width wide and 55 tall, with rows 75 apart, so index 2
                // sits at 150 with 20-pixel gaps.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        weight, 55);
                lp.topMargin = i * (75);

                content.addView(v.get(i), lp);
            }
        }

    }

    // 直接添加 ViewGroup布局
    public void addContentView(ViewGroup vg) {
        if (content != null) {
            content.removeAllViews();
            content.addView(vg);
        }
    }

    // 移除这个Dialog中所有的View
    public void removeAllView() {
        if (content != null) {
            content.removeAllViews();
        }
    }

    // 移除所有的View之后，添加一个View
    public void addBasecontentView(View view,
                                   android.view.ViewGroup.LayoutParams lp) {
        if (content != null) {
            content.removeAllViews();
            content.addView(view, lp);
        }
    }

    // 设置确定按钮的文字
    public void setConfirmButtonText(String text) {
        // Setting text also shows the button, so calling setCancleButtonText after
        // hideCancleButton makes cancle visible again.
        confirm.setText(text);
        confirm.setVisibility(View.VISIBLE);
    }

    // 设置取消按钮的文字
    public void setCancleButtonText(String text) {
        cancle.setText(text);
        cancle.setVisibility(View.VISIBLE);
    }

    // 隐藏取消按钮
    public void hideCancleButton() {
        cancle.setVisibility(View.GONE);
    }

    // 移除取消按钮
    public void removeCancle() {
        // Same effect as hideCancleButton.
        cancle.setVisibility(View.GONE);
    }

    private class ButtonOnClickListener implements
            android.view.View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                // Each callback runs before dismiss, so the listener sees the dialog still
                // showing.
                case R.id.confirm:
                    callBackConfirm();
                    dismiss();
                    break;
                case R.id.cancle:
                    callBackCancle();
                    dismiss();
                    break;
            }

        }

    }

    // 确定事件
    public interface onExecConfirmListener {
        public void execSomething();
    }

    // 取消事件
    public interface onExecCancleListener {
        public void execCancleSomething();
    }

}
