/*
 * A dialog shell inflated from hw_base_dialog with a title, an optional tip, an optional checkbox,
 * a replaceable content area and a row of confirm and cancel buttons. Its ScreenOffReceiver is
 * built with screenhandler and registered for screen-off and "CLOSE_ALL_DIALOG" broadcasts. A
 * handler message with what 1 unregisters the receiver and dismisses the dialog. Registration
 * happens in the constructor and onStart, and unregistration in onStop and the handler, with
 * receiverRegistered keeping each call paired. Cancel runs its callback and dismisses, but confirm
 * only runs its callback.
 */
package cn.com.xy.duoqu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.receiver.ScreenOffReceiver;

import com.xy.huaweimixin.R;

import java.util.List;

public class HuaweiBaseDialog extends Dialog {
    RelativeLayout dialogContent;
    RelativeLayout hwDialog;
    LinearLayout linearButtons;

    /**
     * Kept so the receiver can be registered and unregistered on the same context.
     */
    public Context context;

    TextView dialogTitle;
    Button confirm;
    Button cancel;
    RelativeLayout top;
    TextView tip;

    CheckBox unOrder_check; //不再提醒
    private onExecConfirmListener myExecConfirmListener;
    private onExecCancleListener myExecCancleListener;
    private ScreenOffReceiver screenOffReceiver ;
    /**
     * Guards the register and unregister pair, since Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private boolean receiverRegistered;

    public void setOnExecConfirmListener(onExecConfirmListener listerner) {
        this.myExecConfirmListener = listerner;
    }

    public void setonExecCancleListener(onExecCancleListener listerner) {
        this.myExecCancleListener = listerner;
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

    public HuaweiBaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(1);
        Window window = getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.mm_trans));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, Constant.height 1280 gives y = -64, raising the dialog 64 pixels from
        // centre.
        params.y = (int) (0 - Constant.height * 0.05);

        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels; // 获取屏幕分辨率宽度
        int screenHeight = dm.heightPixels;
        // weight is the screen width in pixels and sets each EditText's width in
        // addContentView(List<EditText>). Field initialisers run before this constructor body, so
        // the later `int weight=0` does not overwrite it.
        weight = screenWidth;
        setCanceledOnTouchOutside(true);
        Log.i("HuaweiBaseDialog", "screenWidth:" + screenWidth + "screenHeight:"
                + screenHeight);

        initData();
        // 广播
        screenOffReceiver = new ScreenOffReceiver(screenhandler);
        // Registering here means the dialog listens before it is shown, so the call in onStart
        // only acts after an onStop has unregistered.
        registerScreenOffReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerScreenOffReceiver();
    }

    private void registerScreenOffReceiver() {
        if (!receiverRegistered && context != null) {
            context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            // The same receiver object is registered under two filters, and the single
            // unregisterReceiver call removes both registrations.
            context.registerReceiver(screenOffReceiver, new IntentFilter("CLOSE_ALL_DIALOG"));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterScreenOffReceiver();
    }

    private void unregisterScreenOffReceiver() {
        if (receiverRegistered && context != null) {
            receiverRegistered = false;
            context.unregisterReceiver(screenOffReceiver);
        }
    }

    /**
     * screenhandler is created during field initialisation, before the constructor body passes it
     * to ScreenOffReceiver. The no-argument Handler binds to the constructing thread's Looper, so
     * the dialog must be built on a thread that has one.
     */
    Handler screenhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                int arg=msg.what;
                switch(arg){
                    case 1:
                        // Unregistering first turns the unregister in the onStop that follows
                        // dismiss into a no-op.
                        unregisterScreenOffReceiver();
                        dismiss();
                        break;

                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public void initData() {

        this.setContentView(R.layout.hw_base_dialog);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogContent = (RelativeLayout) findViewById(R.id.dialog_content);
        linearButtons = (LinearLayout) findViewById(R.id.dialog_buttons);
        confirm = (Button) findViewById(R.id.confirm);
        cancel = (Button) findViewById(R.id.cancel);
        top = (RelativeLayout) findViewById(R.id.top);
        tip = (TextView) findViewById(R.id.tip);
        unOrder_check = (CheckBox) findViewById(R.id.unOrder_check); //不再提醒

        confirm.setOnClickListener(new ButtonOnClickListener());
        cancel.setOnClickListener(new ButtonOnClickListener());

    }

    int weight=0;

    /**
     * The checkbox stays hidden until this call, which returns it so the caller can read its
     * checked state.
     */
    public CheckBox addCheckBox() {
        unOrder_check.setVisibility(View.VISIBLE);
        return unOrder_check;
    }

    /**
     * Hides the whole button row, both buttons included.
     */
    public void removeAllButton(){
        linearButtons.setVisibility(View.GONE);
    }

    public void addContentView(View v) {
        if (dialogContent != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogContent.removeAllViews();
            dialogContent.addView(v, lp);
        }
    }

    /**
     * Sizes are raw pixels. Each TextView gets a full-width row 55 tall, stacked by top margin, so
     * index 2 sits at 110 with no gap between rows.
     */
    public void addContentTextView(List<TextView> v) {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
            for (int i = 0; i < v.size(); i++) {

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, 55);
                lp.topMargin = i * (55);

                dialogContent.addView(v.get(i), lp);
            }
        }

    }

    public void setDialogTitle(String titles){
        dialogTitle.setText(titles);
    }


    /**
     * Each EditText is screen width wide and 55 tall, with rows 75 apart, so index 2 sits at 150,
     * leaving 20-pixel gaps.
     */
    public void addContentView(List<EditText> v) {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
            for (int i = 0; i < v.size(); i++) {

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        weight, 55);
                lp.topMargin = i * (75);

                dialogContent.addView(v.get(i), lp);
            }
        }

    }

    public void addContentView(ViewGroup vg) {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
            dialogContent.addView(vg);
        }
    }

    public void removeAllView() {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
        }
    }

    // 针对嵌入listview或其他插件的
    public void addBaseDialogContentView(View view,
                                         android.view.ViewGroup.LayoutParams lp) {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
            dialogContent.addView(view, lp);
        }
    }

    /**
     * Leaves the row visible with only the confirm button.
     */
    public void clreanCancelButton() {
        confirm.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
    }

    /**
     * Unlike removeAllButton, this takes any View visibility value.
     */
    public void SetButtonVisitby(int value) {
        if (linearButtons != null) {
            linearButtons.setVisibility(value);
        }
    }

    public void setLeftButtonText(String text) {
        confirm.setText(text);

    }

    public void setRightButtonText(String text) {
        cancel.setText(text);

    }

    /**
     * value is a Gravity flag set for the title bar.
     */
    public void setTitleStyle(int value) {
        if (top != null) {
            top.setGravity(value);
        }
    }

    /**
     * Setting text also shows the tip. clearTip hides it but keeps the text.
     */
    public void setTip(String tips) {
        tip.setText(tips);
        tip.setVisibility(View.VISIBLE);
    }

    public void clearTip() {
        tip.setVisibility(View.GONE);
    }

    /**
     * The window has no title bar, so Dialog.setTitle is redirected to the layout's own title
     * view.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        dialogTitle.setText(titleId);
    }

    private class ButtonOnClickListener implements
            android.view.View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // Confirm does not dismiss, so the listener must close the dialog itself if
                    // needed.
                    callBackConfirm();
                    break;
                case R.id.cancel:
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

    public interface onExecCancleListener {
        public void execCancleSomething();
    }

    public interface onExecConfirmTwoListener {
        public void execSomething();
    }

}
