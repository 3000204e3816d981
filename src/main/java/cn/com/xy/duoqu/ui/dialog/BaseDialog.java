/*
 * A dialog shell with a title, one replaceable content area and confirm and cancel buttons,
 * inflated from base_dialog in the constructor. Callers fill the content area through the
 * addContentView variants, each of which clears it first, and they register callbacks through the
 * two nested listener interfaces. A click on either button runs that button's callback if one is
 * set, then dismisses. The window has no title bar and a transparent background, is raised by 5%
 * of Constant.height, and is cancelled by a touch outside.
 */
package cn.com.xy.duoqu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;

import com.xy.huaweimixin.R;

public class BaseDialog extends Dialog {
    /**
     * Filled in initUIData. setLayout looks it up again and it stays null if that layout has no
     * dialog_content, which is why the content methods check it before use.
     */
    RelativeLayout dialogContent;

    TextView dialogTitle;
    Button confirmButton;
    Button cancleButton;
    private onExecListener myExecListener;
    private onExecCancelListener myCancelListener;

    public void setOnExecListener(onExecListener listener) {
        this.myExecListener = listener;
    }
    public void CallBack(){
        if(this.myExecListener!=null){
            this.myExecListener.execSomething();
        }
    }

    public void CallBackCancel(){
        if(this.myCancelListener!=null){
            this.myCancelListener.execCancelSomething();
        }
    }

    public void setOnCancelListener(onExecCancelListener onExecCancelListener) {
        this.myCancelListener = onExecCancelListener;
    }

    public BaseDialog(Context context) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
        // is why initUIData runs later in this constructor.
        requestWindowFeature(1);
        Window window = getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mm_trans));
        WindowManager.LayoutParams p = window.getAttributes();
        // A negative y moves the dialog up from centre. For example, Constant.height 1280 gives y
        // = (int)(-64.0) = -64.
        p.y = (int) (0-Constant.height*0.05);
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
        this.initUIData();
    }

    public void addContentView(View view) {
        if (dialogContent != null) {
            // Full width, with height following the content. Any earlier child is removed, so only
            // the latest view shows.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogContent.removeAllViews();
            dialogContent.addView(view,lp);
        }
    }


    /**
     * Java picks this overload at compile time when the argument's declared type is ViewGroup. It
     * adds without explicit params, so the group keeps its own params or gets the container's
     * defaults.
     */
    public void addContentView(ViewGroup view)
    {
        if (dialogContent != null)
        {
            dialogContent.removeAllViews();
            dialogContent.addView(view);
        }
    }

    public void removeContentView()
    {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
        }
    }


    // 针对嵌入listview或其他插件的，拉伸样式
    public void addBaseDialogContentView(View view, LinearLayout.LayoutParams lp) {
        if (dialogContent != null) {
            dialogContent.removeAllViews();
            dialogContent.addView(view,lp);
        }
    }

    /**
     * Both buttons share one listener class that tells them apart by view id.
     */
    private void initUIData() {
        this.setContentView(R.layout.base_dialog);
        dialogTitle = (TextView)findViewById(R.id.dialog_title);
        dialogContent =(RelativeLayout)findViewById(R.id.dialog_content);
        confirmButton = (Button)findViewById(R.id.confirm);
        cancleButton = (Button)findViewById(R.id.cancel);

        confirmButton.setOnClickListener(new ButtonClickListener());
        cancleButton.setOnClickListener(new ButtonClickListener());

    }

    public void setTitle(CharSequence title){
        dialogTitle.setText(title);
    }

    public void setTitleColor(int color){
        dialogTitle.setTextColor(color);
    }

    public void setTitle(int titleId){
        dialogTitle.setText(titleId);
    }

    public void setOKButtonText(CharSequence text){
        confirmButton.setText(text);
    }

    public void setCancleButtonText(CharSequence text){
        cancleButton.setText(text);
    }

    /**
     * Only dialogTitle and dialogContent are looked up again. The button fields and their click
     * listeners are not rebound by this call.
     */
    public void setLayout(int layout_id){
        this.setContentView(layout_id);
        dialogTitle = (TextView)findViewById(R.id.dialog_title);
        dialogContent =(RelativeLayout)findViewById(R.id.dialog_content);
    }

    public void modifyWidthHeight(RelativeLayout.LayoutParams lp){
        dialogContent.setLayoutParams(lp);
    }

    /**
     * value is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void SetConfirmVisibty(int value){
        this.confirmButton.setVisibility(value);
    }

    public void setCancleVisibty(int value){
        this.cancleButton.setVisibility(value);
    }

    private class ButtonClickListener implements android.view.View.OnClickListener {

        public void onClick(View v) {
            switch(v.getId()){
                case R.id.confirm:
                    // The callback runs before dismiss, so the listener sees the dialog still
                    // showing.
                    CallBack();
                    dismiss();
                    break;
                case R.id.cancel:
                    CallBackCancel();
                    dismiss();
                    break;
            }

        }

    }


    public interface onExecListener
    {
        public void execSomething();
    }


    public interface onExecCancelListener
    {
        public void execCancelSomething();
    }
}
