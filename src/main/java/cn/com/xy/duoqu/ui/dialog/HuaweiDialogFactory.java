/*
 * Builds the app's styled dialogs on top of HuaweiBaseDialog and HuaweiBaseTangChuangDialog. Each
 * builder method creates a dialog, fills it with generated TextViews, EditTexts or a ListView, and
 * sets the title alignment and which buttons appear. It then either returns the dialog for the
 * caller to show or shows it at once. The menu dialog keeps its dialog, list, adapter and ListView
 * in static fields, so closeDialog can cancel it and its dismiss listener can release them. Two
 * regex helpers check email and six-digit password input.
 */
package cn.com.xy.duoqu.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.util.StringUtils;

import com.xy.huaweimixin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HuaweiDialogFactory {
	/**
	 * Assigned only by getMenuDialog, so closeDialog cancels the most recent menu dialog; the
	 * other builders use their own local dialogs.
	 */
	private static HuaweiBaseDialog dialog;
	private static ListView listView;
	/**
	 * Backing data for the menu adapter, rebuilt by init on each getMenuDialog call and set to
	 * null when that menu is dismissed.
	 */
	private static List<String> list;
	private static ArrayAdapter<String> adapter;
	/**
	 * A full match needs a leading letter or digit, more letters or digits optionally preceded by
	 * a character from the bracketed class, then dot-terminated domain labels and a final label of
	 * two or more letters.
	 */
	public static String EMAIL_STYLE = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";// 邮箱
	/**
	 * With matchPatten this must cover the whole value: "123456" matches, while "12345" and
	 * "1234567" do not.
	 */
	public static final String PSSWORD_STYLE = "[0-9]{6}";// 6位数字密码

	public static void closeDialog() {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	public static void init() {
		// A new list is created rather than the old one cleared, so an earlier menu's adapter
		// keeps its own data. The single entry is the label that addListListener reacts to.
		list = new ArrayList<String>();
		list.add("手动添加");
	}

	public static boolean matchPatten(String value, String match) {
		// The pattern is compiled on every call, and matches() requires the entire value to fit,
		// so "12a456" fails PSSWORD_STYLE.
		Pattern temp = Pattern.compile(match);
		return temp.matcher(value).matches();
	}

	public static HuaweiBaseDialog getTaoCanDialog(Context context, List<TextView> listText) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);

		for (int i = 0, j = listText.size(); i < j; i++) {
			setTextViewStyle(listText.get(i));
		}
		dialog.setTitle("套餐信息界面");
		dialog.setTitleStyle(Gravity.CENTER);
		dialog.addContentTextView(listText);
		// The button row is hidden, so this info dialog only displays the styled lines; it is
		// returned unshown.
		dialog.SetButtonVisitby(View.GONE);
		return dialog;
	}
	public static HuaweiBaseDialog getCamouflageDialog(Context context, TextView listText) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);
		dialog.setTitle("提示");
		dialog.setTitleStyle(Gravity.CENTER);
		dialog.addContentView(listText);
		// The cancel button is removed and outside touches are ignored; the dialog is returned
		// unshown for the caller to configure and show.
		dialog.clreanCancelButton();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	public static HuaweiBaseDialog getNewsDialog(Context context, List<TextView> listText) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);

		for (int i = 0, j = listText.size(); i < j; i++) {
			setTextViewStyle(listText.get(i));
		}
		dialog.setTitle("存储统计");
		dialog.setTitleStyle(Gravity.CENTER);
		dialog.addContentTextView(listText);
		dialog.SetButtonVisitby(View.GONE);
		return dialog;
	}

	public static void setTextViewStyle(TextView text) {
		// Applied to every content line of the info dialogs. The size is in TextView's default
		// unit, scaled pixels.
		text.setTextSize(18);
		text.setTextColor(text.getContext().getResources().getColor(R.color.color_super_mixin_text));
	}

	public static HuaweiBaseDialog getDeltDialog(Context context) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);

		dialog.setTitle("删除");
		dialog.setTitleStyle(Gravity.CENTER);
		TextView view = new TextView(context);
		view.setText("是否要删除？");
		view.setTextSize(20);
		view.setTextColor(context.getResources().getColor(R.color.color_super_mixin_text));
		view.setGravity(Gravity.CENTER);
		dialog.addContentView(view);
		// 0 is View.VISIBLE, so this dialog shows its buttons, unlike the GONE used by the info
		// dialogs.
		dialog.SetButtonVisitby(0);
		return dialog;
	}
	
	public static HuaweiBaseDialog getErrorInfo(Context context, final String errorInfo) {
		final HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);

		dialog.setTitle("警告");
		dialog.setTitleStyle(Gravity.CENTER);
		TextView view = new TextView(context);
		view.setText(errorInfo);
		view.setTextSize(20);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		dialog.addContentView(view);
		dialog.SetButtonVisitby(0);
		dialog.setCanceledOnTouchOutside(false);
		// For any message StringUtils.isNull does not reject, the cancel button is removed. The
		// exact unsubscribe prompt is the exception and keeps its cancel choice.
		if(!StringUtils.isNull(errorInfo)){
			if(!errorInfo.equals("是否退订")){
				dialog.clreanCancelButton();
			}
		}
		// Confirm only dismisses. The dialog is shown here and also returned, so callers can still
		// attach behaviour.
		dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
			@Override
			public void execSomething() {
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	public static HuaweiBaseDialog getEditDialog(Context context, String title, List<EditText> editText) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);
		for (int i = 0, j = editText.size(); i < j; i++) {
			setEditStyle(editText.get(i));
		}
		dialog.setTitle(title);
		dialog.setTitleStyle(Gravity.CENTER);
		dialog.addContentView(editText);
		// Buttons are visible and outside touches are ignored, so the entered text is handled
		// through the buttons. The dialog is returned unshown.
		dialog.SetButtonVisitby(0);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static HuaweiBaseDialog UnsubstriptionDialog(Context context, final String title) {
		HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);
		TextView text = new TextView(context);
		text.setText("退订此服务将彻底删除您所有的私密联系人和隐私短信,请您在退订前确认其中没有重要内容!");
		dialog.addContentView(text);
		dialog.setTitle("退订");
		return dialog;
	}

	public static void about(Context context, final String version) {
		// Every 'v' is stripped from version, so "v2.1" is displayed as "2.1".
		String text = "米佳隐私短信" + "\n" + "版本:" + version.replace("v", "") + "\n" + "\n" + "2012-2013ExampleSoft Technology Co.,Ltd." + "\n"
		        + "All rights reserved.";
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);

		// 设置字体大小 （绝对值,单位：像素）
		int size = (int) SkinResourceManager.getDimension(MyApplication.getApplication(), "change_font");
		AbsoluteSizeSpan span_2 = new AbsoluteSizeSpan(size);
		// The span runs from 0 to 6, the length of the title, so only the first line gets the
		// change_font size.
		spannable.setSpan(span_2, 0, "米佳隐私短信".trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		int start = text.indexOf("ExampleSoft");
		size = (int) SkinResourceManager.getDimension(MyApplication.getApplication(), "size_location");
		AbsoluteSizeSpan firstSize = new AbsoluteSizeSpan(size);
		spannable.setSpan(firstSize, start - 10, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannable);

		start = text.indexOf("版本");
		int end = text.indexOf("ExampleSoft");
		size = (int) SkinResourceManager.getDimension(MyApplication.getApplication(), "size_name");
		AbsoluteSizeSpan thirdize = new AbsoluteSizeSpan(size);
		spannable.setSpan(thirdize, start - 1, end - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannable);
		final HuaweiBaseDialog dialog = new HuaweiBaseDialog(context);
		dialog.setTitle("关于");
		dialog.clreanCancelButton();
		dialog.setTitleStyle(Gravity.CENTER);
		// Unlike the other alert builders, touching outside dismisses this dialog; only the
		// confirm button remains.
		dialog.setCanceledOnTouchOutside(true);
		dialog.addContentView(textView);
		dialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
			@Override
			public void execSomething() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 设置编辑框的样式
	 */
	public static void setEditStyle(EditText text) {
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setHintTextColor(text.getContext().getResources().getColor(R.color.color_grey));
		text.setTextColor(text.getContext().getResources().getColor(R.color.color_super_mixin_text));
		text.setTextSize(16);
		text.setBackgroundResource(R.drawable.hw_input);
	}

	/**
	 * 设置菜单样式
	 */
	public static void getMenuDialog(Context context, String title, final XyCallBack xyCallBack) {
		DialogInterface.OnDismissListener onDismissListener;
		// Runs before the adapter is built, so the menu starts from a fresh one-entry list.
		init();
		dialog = new HuaweiBaseDialog(context);
		dialog.setTitle(title);
		dialog.setTitleStyle(Gravity.LEFT);
		dialog.SetButtonVisitby(View.GONE);
		listView = new ListView(context);
		listView.setDivider(context.getResources().getDrawable(R.drawable.dialog_driver));
		listView.setCacheColorHint(Color.WHITE);
		adapter = new ArrayAdapter<String>(context, R.layout.hw_dialog_list_item, list);
		// Captured so the dismiss listener can tell whether this menu's adapter is still the one
		// held in the static field.
		final ArrayAdapter<String> menuAdapter = adapter;
		listView.setAdapter(adapter);
		dialog.addContentView(listView);
		addListListener(listView, xyCallBack, dialog);
		onDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// If getMenuDialog ran again before this dismiss, the statics belong to the newer
				// menu, and clearing them would empty that menu's list.
				if (adapter != menuAdapter) {
					return;
				}
				list.clear();
				list = null;
				adapter.clear();
				adapter = null;

				listView = null;
				adapter = null;
			}
		};
		dialog.setOnDismissListener(onDismissListener);
		dialog.show();
	}

	/**
	 * 给列表添加监听事件
	 * 
	 * @param listView
	 *            列表
	 * @param xyCallBack
	 *            添加
	 * @param dialog
	 *            弹出框
	 */
	public static void addListListener(ListView listView, final XyCallBack xyCallBack, final HuaweiBaseDialog dialog) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast depends on hw_dialog_list_item being a plain TextView, which
				// ArrayAdapter's layout-only constructor also requires.
				TextView text = (TextView) view;
				String selectItem = text.getText().toString();
				// Only the manual-add entry fires the callback, with code 3. Every click dismisses
				// the dialog, which triggers the dismiss cleanup in getMenuDialog.
				if(selectItem.equals("手动添加")){
					xyCallBack.execute(3);
				}
				dialog.dismiss();
			}
		});
	}

	public static void showLoginFailDialog(Context context,HuaweiBaseTangChuangDialog.onExecConfirmListener onExecConfirmListener,HuaweiBaseTangChuangDialog.onExecCancleListener onExecCancleListener){
		// Any exception while building or showing is swallowed, so on failure nothing appears. The
		// cancel button is hidden, and confirm runs the caller's listener.
		try{
			HuaweiBaseTangChuangDialog baseDialog = new HuaweiBaseTangChuangDialog(context);
			TextView texts = new TextView(context);
			texts.setText("验证码错误");
			texts.setTextColor(Color.BLACK);
			texts.setGravity(Gravity.CENTER);
			baseDialog.addContentView(texts);
			baseDialog.setConfirmButtonText("重新获取验证码");
			baseDialog.hideCancleButton();
			baseDialog.setOnExecConfirmListener(onExecConfirmListener);
			baseDialog.show();
		}catch(Exception e){}
	}
	public static void showOrderDialog(Context context,HuaweiBaseTangChuangDialog.onExecConfirmListener onExecConfirmListener,HuaweiBaseTangChuangDialog.onExecCancleListener onExecCancleListener){
		// Both buttons are shown and wired to the caller's listeners. A failure here is swallowed
		// the same way as in showLoginFailDialog.
		try{
			HuaweiBaseTangChuangDialog baseDialog = new HuaweiBaseTangChuangDialog(context);
			TextView texts = new TextView(context);
			texts.setText("用户还没有订购");
			texts.setTextColor(Color.BLACK);
			texts.setGravity(Gravity.CENTER);
			baseDialog.addContentView(texts);
			baseDialog.setConfirmButtonText("订购");
			baseDialog.setCancleButtonText("取消");
			baseDialog.setOnExecConfirmListener(onExecConfirmListener);
			baseDialog.SetOnExecCancleListener(onExecCancleListener);
			baseDialog.show();
		}catch(Exception e){}
	}
	public static HuaweiBaseTangChuangDialog showNoOpen(Context context,String text){
		// Returns the dialog already shown, or null if building or showing threw, so callers must
		// check for null before using it.
		try{
			HuaweiBaseTangChuangDialog baseDialog = new HuaweiBaseTangChuangDialog(context);
			TextView texts = new TextView(context);
			texts.setText(text);
			texts.setTextColor(Color.BLACK);
			texts.setGravity(Gravity.CENTER);
			baseDialog.addContentView(texts);
			baseDialog.show();
			return baseDialog;
		}catch(Exception e){
			return null;
		}
	}
	public static void showErrorDialog(Context context,String text){
		try{
			final HuaweiBaseTangChuangDialog dialog = new HuaweiBaseTangChuangDialog(context);
			TextView texts = new TextView(context);
			texts.setText(text);
			texts.setTextColor(Color.BLACK);
			texts.setGravity(Gravity.CENTER);
			dialog.addContentView(texts);
			// Confirm only dismisses, so the message box is informational.
			dialog.setOnExecConfirmListener(new HuaweiBaseTangChuangDialog.onExecConfirmListener(){
				@Override
				public void execSomething() {
					dialog.dismiss();
				}
			});
			dialog.show();
		}catch(Exception e){}
	}
}
