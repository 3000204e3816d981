/*
 * Builds and shows the app's modal dialogs for editing and deleting private contacts, changing the
 * secret password, setting a security email and listing plan details, plus one shared loading
 * indicator. Each show method creates its EditText or TextView widgets, hands them to the dialog
 * factory, keeps the returned dialog in a static field and adds a confirm listener. That listener
 * checks the input and then reports through an XyCallBack or an account manager. The static fields
 * let closeAllDialog dismiss whatever was last opened, and let changePassword write tips into the
 * password dialog, so updateSuperSecretPassword must create that dialog before changePassword
 * runs. progressDialog and dimissDialog share one LoadingUtil tied to the topmost parent Activity.
 */
package cn.com.xy.duoqu.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountInfo;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.AccountTaoCanManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.LoadingUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.net.HttpHeaderDto;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.util.MD5;
import cn.com.xy.duoqu.util.StringUtils;

import com.xy.huaweimixin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {
	/**
	 * Shared loading helper, rebuilt by progressDialog only when the top-level Activity changes,
	 * and used by dimissDialog.
	 */
	private static LoadingUtil load = null;
	/**
	 * Held weakly so the static field does not keep a finished Activity alive; progressDialog
	 * compares it by identity.
	 */
	private static WeakReference<Activity> loadActivity = null;
	/**
	 * Each dialog field holds only the most recently opened dialog of its kind, and opening
	 * another one replaces the reference.
	 */
	private static HuaweiBaseDialog hwbianjiBaseDialog = null;
    private static HuaweiBaseDialog  shanchubaseDialog = null;
    private static HuaweiBaseDialog  taocanDialog = null;//套餐明细dialog
    private static HuaweiBaseDialog  xiugaimimaDialog = null;//修改秘保密码的dialog
    private static HuaweiBaseDialog  mibaoDialog = null;
    
    /**
     * 关闭所有的dialog对话框
     */
    public static void closeAllDialog(){
        // Dismisses each remembered dialog that is non-null; the fields are not cleared
        // afterwards, so a later call dismisses the same objects again.
        if(hwbianjiBaseDialog != null){
        	hwbianjiBaseDialog.dismiss();
        }
        if(shanchubaseDialog != null){
        	shanchubaseDialog.dismiss();
        }
        if(taocanDialog != null){
        	taocanDialog.dismiss();
        }
        if(xiugaimimaDialog != null){
        	xiugaimimaDialog.dismiss();
        }
        if(mibaoDialog != null){
        	mibaoDialog.dismiss();
        }
    }
    
	/**
     * 编辑私密联系人
     * */
    public static void editPrivateContactDialog(final Context context,final XyCallBack xyCallBack,
    		String name,String phoneNumber){
    	// Both fields are always created, but the number field only joins the dialog when
    	// phoneNumber is empty. When editing a contact that has a number, only the name is shown
    	// and the hidden field still carries the number into the confirm handler.
    	final EditText nameText = new EditText(context);
    	final EditText numberText = new EditText(context);
    	
		// When the name field gains focus, a new Timer schedules a task 300 ms later on the
		// timer's own thread; the task logs and looks up the input method service.
		nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener"+hasFocus);
				if (hasFocus) {
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener come into timer");
							InputMethodManager inputManager = 
								(InputMethodManager)nameText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
						}
					}, 300);
				}
			}
		});
    	nameText.setHint("请输入联系人名字");
    	numberText.setHint("请输入联系人号码");
    	// Restricts the number field to the numeric keyboard.
    	numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
    	List<EditText> list = new ArrayList<EditText>();
    	list.add(nameText);
    	if(StringUtils.isNull(phoneNumber)){
    		list.add(numberText);
    	}
    	
    	// The factory receives the fields in list order, name first, so the name is always the top
    	// field.
    	hwbianjiBaseDialog = HuaweiDialogFactory.getEditDialog(context,"编辑", list);

    	// Text is filled in after the dialog is built; the cursor moves to the end only for
    	// non-empty values, so typing appends to the existing name.
    	nameText.setText(name);
        if(name != null && !name.equals("")){
        	nameText.setSelection(name.length()) ;
        }
        // Set even when the field is not displayed, because the confirm handler reads the number
        // from this widget.
        numberText.setText(phoneNumber);
        if(phoneNumber != null && !phoneNumber.equals("")){
        	numberText.setSelection(phoneNumber.length()) ;
        }
        hwbianjiBaseDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
			
			@Override
			public void execSomething() {
				// Only the number must be non-empty per StringUtils.isNull; an empty name still
				// passes. On success the callback gets (name, number) and the dialog closes;
				// otherwise a toast says the number is required and the dialog stays open.
				String name = nameText.getText().toString();
				String number = numberText.getText().toString();
				if(!StringUtils.isNull(number)){
					xyCallBack.execute(name,number);
					hwbianjiBaseDialog.dismiss();
				}else{
					 Toast.makeText(context, "号码不能为空", Toast.LENGTH_LONG).show();;
				}
			}
		});
        
        hwbianjiBaseDialog.show();
    }
	
	/**
	 * 删除私密联系人
	 * @param xyCallBack Dialog回调
	 * @param context 上下文
	 */
	public static void deletePrivateContact(final XyCallBack xyCallBack,final Context context){
		// Confirm runs the callback with no arguments and then dismisses the dialog; the delete
		// itself happens inside the caller's callback.
		shanchubaseDialog = HuaweiDialogFactory.getDeltDialog(context);
		shanchubaseDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
			
			@Override
			public void execSomething() {
				xyCallBack.execute();
				shanchubaseDialog.dismiss();
			}
		});
		shanchubaseDialog.show();
	}
	
	/**
	 * 显示套餐明细
	 * @param context 上下文
	 * @param account_number 要查询账户的账号
	 */
	public static void showSetMealDetail(final Context context,String account_number,int type){
		// A null account number shows nothing at all.
		if(account_number != null){
			
			// Shared between the callback, which fills it, and the dialog factory, which reads it,
			// so the dialog shows whatever the callback added before getTaoCanDialog reads the
			// list.
			final List<TextView> listText = new ArrayList<TextView>();
			XyCallBack call = new XyCallBack() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void execute(Object... obj) {
					// obj[0] must be a HashMap<String,String> keyed by the same labels used below,
					// or null when the account has no plan.
					HashMap<String, String> resultMap = (HashMap<String, String>) obj[0];
	
					if(resultMap == null){
						TextView view = new TextView(context);
						view.setText("该账户没有任何套餐信息");
						listText.add(view);
					}else{

						TextView huawei_taocan_name = new TextView(context);
						TextView huawei_taocan_open_time = new TextView(context);
						TextView huawei_taocan_valid_time = new TextView(context);
						TextView huawei_taocan_valid_state = new TextView(context);
						
                        huawei_taocan_name.setText("套餐名字:"+resultMap.get("套餐名字"));
                        huawei_taocan_open_time.setText("开通时间:"+resultMap.get("开通时间"));
                        huawei_taocan_valid_time.setText("截止日期:"+resultMap.get("截止日期"));
                        huawei_taocan_valid_state.setText("开通状态:"+resultMap.get("开通状态"));
                        
						// Lines are added in the order name, state, open time, end date, which
						// differs from the order they were filled in.
						listText.add(huawei_taocan_name);						
                        listText.add(huawei_taocan_valid_state);
                        listText.add(huawei_taocan_open_time);
                        listText.add(huawei_taocan_valid_time);
					}
				}
			};
			
			// The lookup runs before the dialog is created from listText.
			AccountTaoCanManager.loadTaoCanInfo(context, call, account_number,type);
			taocanDialog = HuaweiDialogFactory.getTaoCanDialog(context,listText);
			taocanDialog.show();
		}
	}
	
	/**
	 * 
	 * 修改密保密码
	 * 
	 * @param oldPassword
	 * @param newPassword
	 * @param context
	 * @param callback2
	 */
	public static void ModServicePwd(String oldPassword, final String newPassword,
			final Activity context, final XyCallBack callback2) {

		// Shows the shared loading dialog first; nothing here dismisses it, so dimissDialog is the
		// matching call.
		DialogUtils.progressDialog("正在修改密码中....", context);
		
		LogManager.i("text", "ModServicePwd");
		// Adapts the server reply: obj[0] is the Integer result code. With exactly two values and
		// a non-null obj[1], callback2 gets (result, obj[1], newPassword) so the new password
		// reaches the caller; otherwise it gets only the result.
		XyCallBack callback = new XyCallBack() {

			@Override
			public void execute(Object... obj) {
				int result = (Integer) obj[0];
				LogManager.i("text", "修改密码：respone"+result+obj[1]);
				if (obj[1] != null&& obj.length == 2) {
					callback2.execute(result, obj[1],newPassword);
				} else {
					callback2.execute(result);
				}
			}
		};

		try {
			// msisdn and userid come from static HwServiceUtil state, and a fresh session id and
			// transaction id are created for each request.
			HuaWeiNetServerImpl.getInstance().requestModServicePwd(
					HwServiceUtil.msisdn,
					ServerRequestUitl.createSessionId(),
					ServerRequestUitl.createTransactionId(),
					HwServiceUtil.userid, "1.0", "", oldPassword,
					newPassword, true, callback);

		} catch (Exception e) {
			// Exceptions from building or sending the request are printed and not rethrown.
			e.printStackTrace();
		}
	}
	
	/**
	 * 修改密码的tips
	 * @param oldPwd 旧密码
	 * @param newPwd 新密码
	 * @param newPwdReply 重复密码
	 * @return 输入是否有效
	 */
	 public static boolean changePassword(String surePassword,String oldPwd,
	    	String newPwd,String newPwdReply,final EditText huawei_edit_setting_pop,
	    	final EditText huawei_edit_setting_pop2,final EditText huawei_edit_setting_pop3){
	    	
	    	// Two rule sets. In NetModel only lengths and equality are checked; otherwise the old
	    	// password is hashed and compared with surePassword. Any failure writes a tip into
	    	// xiugaimimaDialog, so that dialog must already exist.
	    	if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.NetModel){
		    	String flag = null;
		    	// The outer test fails on any bad input, and the else-if chain then picks the
		    	// first matching message. Example: old "123456", new "12345", reply "12345" fails
		    	// the first three checks and hits the length check, "new password must be six
		    	// digits".
		    	if(oldPwd.length() !=6 || StringUtils.isNull(newPwd) || newPwd.length() != 6 ||
		    		StringUtils.isNull(newPwdReply) || !newPwd.equals(newPwdReply)){
		    	   
		    		//判断密码的合理性
		    		if(oldPwd.length() == 0){
		    			// An empty old password clears only the two new fields and puts the cursor
		    			// back in the first field.
		    			flag = "原密码不能为空";
		    			
						huawei_edit_setting_pop2.setText("");
						huawei_edit_setting_pop3.setText("");
						
						huawei_edit_setting_pop.setFocusable(true);//设置可以聚焦
						huawei_edit_setting_pop.setSelection(0);//设置光标位置为0
						huawei_edit_setting_pop.requestFocus();//从新获取焦点
						huawei_edit_setting_pop3.clearFocus();
						huawei_edit_setting_pop2.clearFocus();
		    		}else if (!StringUtils.isNull(oldPwd) && oldPwd.length() != 6){
		    			flag = "原密码只能为六位数字";
		    			
						// A wrong-length old password clears all three fields, because none of the
						// entries can be trusted.
						huawei_edit_setting_pop.setText("");
						huawei_edit_setting_pop2.setText("");
						huawei_edit_setting_pop3.setText("");
						
						huawei_edit_setting_pop.setFocusable(true);//设置可以聚焦
						huawei_edit_setting_pop.setSelection(0);//设置光标位置为0
						huawei_edit_setting_pop.requestFocus();//从新获取焦点
						huawei_edit_setting_pop3.clearFocus();
						huawei_edit_setting_pop2.clearFocus();
					}else if(oldPwd.length() == 6 && StringUtils.isNull(newPwd) && StringUtils.isNull(newPwdReply)){
						flag = "新密码不能为空";
						
						huawei_edit_setting_pop2.setText("");
						huawei_edit_setting_pop3.setText("");
						
						huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
						huawei_edit_setting_pop2.requestFocus();//从新获取焦点
						huawei_edit_setting_pop3.clearFocus();
					}else if((oldPwd.length() == 6 && StringUtils.isNull(newPwd) && 
		    			!StringUtils.isNull(newPwdReply)) || (oldPwd.length() == 6 && !StringUtils.isNull(newPwd)
		    			&& newPwd.length() == 6 && StringUtils.isNull(newPwdReply))){
						flag = "两次新密码输入不一致";
						
						huawei_edit_setting_pop2.setText("");
						huawei_edit_setting_pop3.setText("");
						
						huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
						huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
						huawei_edit_setting_pop2.requestFocus();//从新获取焦点
						huawei_edit_setting_pop3.clearFocus();
					}else if(oldPwd.length() == 6 && newPwd.length() != 6){
           				flag = "新密码只能为六位数字";
           				
						huawei_edit_setting_pop2.setText("");
						huawei_edit_setting_pop3.setText("");
						
						huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
						huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
						huawei_edit_setting_pop2.requestFocus();//从新获取焦点
						huawei_edit_setting_pop3.clearFocus();
					}else if ((oldPwd.length() == 6 && StringUtils.isNull(newPwd) && newPwdReply.length() == 6) ||
	            		   (oldPwd.length() == 6 && newPwd.length() == 6 && !StringUtils.isNull(newPwdReply) && !newPwd.equals(newPwdReply))) {
	            				flag = "两次新密码输入不一致";

	            				huawei_edit_setting_pop2.setText("");
	    						huawei_edit_setting_pop3.setText("");
	    						
	    						huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
	    						huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
	    						huawei_edit_setting_pop2.requestFocus();//从新获取焦点
	    						huawei_edit_setting_pop3.clearFocus();
	                }
		    		// flag holds the message of the branch that matched; the tip stays on the
		    		// dialog until clearTip.
		    		xiugaimimaDialog.setTip(flag);
		            return false;
		        }else{
		        	// Valid input removes any earlier tip before the caller closes the dialog.
		        	xiugaimimaDialog.clearTip();
		            return true;
		        }
	    	}else{
	    		String flag = null;
		    	// With no stored password the method returns false at the end without a tip or any
		    	// change to the fields.
		    	if(surePassword != null){
	    			if(!StringUtils.isNull(oldPwd)){
	    				// The entered old password is encoded with encodePrivateBoxPwd and then
	    				// MD5-hex hashed, so surePassword must be stored in that same form. oldPwd
	    				// holds the hash from here on.
	    				oldPwd = MD5.md5ToHexString(HttpHeaderDto.encodePrivateBoxPwd(oldPwd));
		    			if(!oldPwd.equals(surePassword)){
		    				// A hash mismatch clears all three fields and refocuses the
		    				// old-password field.
		    				flag = "原密码错误";
		    				
		    				huawei_edit_setting_pop.setText("");
		    				huawei_edit_setting_pop2.setText("");
		    				huawei_edit_setting_pop3.setText("");
		    				
		    				huawei_edit_setting_pop.setFocusable(true);//设置可以聚焦
		    				huawei_edit_setting_pop.setSelection(0);//设置光标位置为0
		    				huawei_edit_setting_pop.requestFocus();//从新获取焦点
		    				huawei_edit_setting_pop3.clearFocus();
		    				huawei_edit_setting_pop2.clearFocus();
	    				}else if(oldPwd.equals(surePassword) && StringUtils.isNull(newPwd) && StringUtils.isNull(newPwdReply)){
	    					flag = "新密码不能为空";
	    					
	    					huawei_edit_setting_pop2.setText("");
		    				huawei_edit_setting_pop3.setText("");
		    				
		    				huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
		    				huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
		    				huawei_edit_setting_pop2.requestFocus();//从新获取焦点
		    				huawei_edit_setting_pop3.clearFocus();
	    				}else if((oldPwd.equals(surePassword) && StringUtils.isNull(newPwd) && 
	    						!StringUtils.isNull(newPwdReply)) || (oldPwd.equals(surePassword) && !StringUtils.isNull(newPwd) 
	    						&& newPwd.length() == 6 && StringUtils.isNull(newPwdReply))){
	    					flag = "两次新密码输入不一致";
	    					
	    					huawei_edit_setting_pop2.setText("");
		    				huawei_edit_setting_pop3.setText("");
		    				
		    				huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
		    				huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
		    				huawei_edit_setting_pop2.requestFocus();//从新获取焦点
		    				huawei_edit_setting_pop3.clearFocus();
	    				}else if(oldPwd.equals(surePassword) && newPwd.length() != 6){
	    					flag = "新密码只能为六位数字";
	    					
	    					huawei_edit_setting_pop2.setText("");
		    				huawei_edit_setting_pop3.setText("");
		    				
		    				huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
		    				huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
		    				huawei_edit_setting_pop2.requestFocus();//从新获取焦点
		    				huawei_edit_setting_pop3.clearFocus();
	                    }else if ((oldPwd.equals(surePassword) && StringUtils.isNull(newPwd) && newPwdReply.length() == 6) ||
	            		   (oldPwd.equals(surePassword) && newPwd.length() == 6 && !StringUtils.isNull(newPwdReply) && !newPwd.equals(newPwdReply))) {
	            				flag = "两次新密码输入不一致";
	            				
	            				huawei_edit_setting_pop2.setText("");
	    						huawei_edit_setting_pop3.setText("");
	    						
	    						huawei_edit_setting_pop2.setFocusable(true);//设置可以聚焦
	    						huawei_edit_setting_pop2.setSelection(0);//设置光标位置为0
	    						huawei_edit_setting_pop2.requestFocus();//从新获取焦点
	    						huawei_edit_setting_pop3.clearFocus();
	                    }
	    			}else{
	    				// An empty old password here also clears all three fields.
	    				flag = "原密码不能为空";
	    				
	    				huawei_edit_setting_pop.setText("");
	    				huawei_edit_setting_pop2.setText("");
	    				huawei_edit_setting_pop3.setText("");
	    				
	    				huawei_edit_setting_pop.setFocusable(true);//设置可以聚焦
	    				huawei_edit_setting_pop.setSelection(0);//设置光标位置为0
	    				huawei_edit_setting_pop.requestFocus();//从新获取焦点
	    				huawei_edit_setting_pop3.clearFocus();
	    				huawei_edit_setting_pop2.clearFocus();
	    			}

		    		// The result is recomputed from every rule, whichever message was chosen
		    		// above. True requires a six-character new password equal to the reply, a
		    		// non-empty old password and a matching hash.
		    		if(StringUtils.isNull(newPwd) || newPwd.length() != 6 || !newPwd.equals(newPwdReply) || 
		    					StringUtils.isNull(oldPwd) || !oldPwd.equals(surePassword)){
	    		    	xiugaimimaDialog.setTip(flag);
				        return false;
				    }else{
				    	xiugaimimaDialog.clearTip();
				        return true;
				    }
	    		}
	    		return false;
	    	}
	    }
	 
		/**
		 * Shows flag in red in the given tip view and makes it visible; it is an instance method,
		 * so it needs a DialogUtils object, unlike the static helpers.
		 */
		public void setTip(TextView huawei_text_tips_pop,String flag){
			huawei_text_tips_pop.setText(flag);
			huawei_text_tips_pop.setVisibility(View.VISIBLE);
			huawei_text_tips_pop.setTextColor(Color.RED);
	}

	/**
	 * 修改密保密码的dialog
	 * @param context
	 * @param account_number
	 */
	public static void updateSuperSecretPassword(final Activity context,final String account_number,final XyCallBack xyCallBack){
		// A null account number opens no dialog.
		if(account_number != null){
			
			final EditText oldPwd = new EditText(context);
			final EditText newPwd = new EditText(context);
			final EditText newPwdReply = new EditText(context);

			List<EditText> text = new ArrayList<EditText>();
			
			// Numeric input with masked characters for all three password fields.
			oldPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
			newPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
			newPwdReply.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			oldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			newPwdReply.setTransformationMethod(PasswordTransformationMethod.getInstance());
			
			// The list order is old, new, reply, the same order changePassword receives the fields
			// in and the order they are shown.
			text.add(oldPwd);
			text.add(newPwd);
			text.add(newPwdReply);

			// When the old-password field gains focus, the keyboard is requested for it 300 ms
			// later from the Timer's own thread.
			oldPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener"+hasFocus);
					if (hasFocus) {
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								Log.i("text", "huawei_edit_setting_pop.setOnFocusChangeListener come into timer");
								InputMethodManager inputManager = 
									(InputMethodManager)oldPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
								inputManager.showSoftInput(oldPwd,0);
							}
						}, 300);
					}
				}
			});
			
			newPwdReply.setHint("请再次输入新密码");
			oldPwd.setHint("请输入旧密码");
			newPwd.setHint("请输入新密码");
			
			// Stored in the static field before confirm can run, because changePassword writes its
			// tips through xiugaimimaDialog.
			xiugaimimaDialog = HuaweiDialogFactory.getEditDialog(context, "修改密码", text);
			xiugaimimaDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
				
				@Override
				public void execSomething() {
					 String oldString = oldPwd.getText().toString();
					 String newString = newPwd.getText().toString();
					 String newReply = newPwdReply.getText().toString();
					 // The account record is read again on every confirm; its stored password
					 // becomes surePassword for the check.
					 AccountInfo info = AccountManager.getAccountInfo(account_number, 0);
					 String password = info.getAccount_pwd();
					boolean isExit = changePassword(password,oldString, newString, newReply, oldPwd, newPwd, newPwdReply);
					if(isExit){
							// Both passwords go to the callback in encodePrivateBoxPwd form,
							// without the MD5 step used for comparison. The dialog closes only on
							// success; on failure it stays open showing the tip.
							oldString = HttpHeaderDto.encodePrivateBoxPwd(oldString);
							newString = HttpHeaderDto.encodePrivateBoxPwd(newString);
							xyCallBack.execute(oldString,newString);
							xiugaimimaDialog.dismiss();
					}
				}
			});
			xiugaimimaDialog.show();
		}
	}
	
	
	/**
	 * 编辑密保邮箱
	 */
	public static void editSecretMail(final Context context,final String account_number){
		if(account_number != null){
			final EditText accountEmail = new EditText(context);
			List<EditText> text = new ArrayList<EditText>();
			text.add(accountEmail);
			
			accountEmail.setHint("请输入密保邮箱");
			mibaoDialog = HuaweiDialogFactory.getEditDialog(context,"密保",text);

			mibaoDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {
				
				@Override
				public void execSomething() {
					 String emailString = accountEmail.getText().toString();
					 // The address must match EMAIL_STYLE; a mismatch shows a toast and leaves the
					 // dialog open for correction.
					 boolean flag = HuaweiDialogFactory.matchPatten(emailString, HuaweiDialogFactory.EMAIL_STYLE);
					 if(!flag){
						 accountEmail.setFocusable(true);
						 Toast.makeText(context, "请输入有效的邮箱格式", Toast.LENGTH_SHORT).show();
					 }else{
						// Once the format is valid the dialog closes whether or not the update
						// succeeded, and the toast reports which.
						boolean isUpdate = AccountManager.updateAccountEmail(account_number, 0, emailString);
						if(isUpdate){
							Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
						}
						 mibaoDialog.dismiss();
					 }
				}
			});
				
			mibaoDialog.show();
		}
	}
	
	
	   public static void progressDialog(String tipsText,Activity context){
		   // 取最顶层的父Activity
		   while(context.getParent() != null){
				 context = context.getParent();
		   }
		   // The helper is reused only for the same root Activity; a collected reference returns
		   // null, which never equals context, so a new helper is built.
		   if(loadActivity == null || loadActivity.get() != context){
			   load = new LoadingUtil(context);
			   loadActivity = new WeakReference<Activity>(context);
		   }
			// Each call shows the loading layout with the new text, reusing the existing helper
			// where possible.
			load.loadingDialog(R.layout.huawei_loading, tipsText, null);
	   }
	      
		public static void dimissDialog() {
			// Does nothing until progressDialog has run at least once.
			if (load != null) {
				load.dismissDialog();
			}
		}
}
