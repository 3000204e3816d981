/*
 * Builds and drives a screen that lists private contacts, loads them from a server sync or the
 * local database, and sends add, delete and update requests for them. The static list
 * privateContact is shared state: after each full load a placeholder PrivateContact with choise -2
 * is appended as its last entry, and the static adapter gets the list through putData plus a row
 * count in its count field. Network callbacks post codes to handler (-1 finishes an operation, 1
 * parses synced XML, 2 loads the database) or to exceptionHandler, which closes the loading dialog
 * and shows error text. init must run before anything else, because it sets the static ctx,
 * inflates the root view, finds the views, wires listeners and creates the adapter that the other
 * methods use.
 */
package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.hw.privates.HuaweiPrivateSmsManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.LoadingUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog.onExecConfirmListener;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiLoginActivity;
import cn.com.xy.duoqu.util.MTest;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.XyUtil;

import com.xy.huaweimixin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuperSecretView {

	/**
	 * Created in initData and read by every load and edit path; its count field holds how many
	 * rows to draw, which getFloorCount and flushFloorCount compute.
	 */
	public  static SuperSecretListAdapter superSecretListAdapter;

	/**
	 * Sent unchanged as the service identifier in the sync, add, delete and update requests.
	 */
	public static String serviceId = "032";

	ListView super_listview;
	RelativeLayout relative_super_head;
	ImageView img_super_secret_back, img_super_secret_menu;
	RelativeLayout layout_img_super_secret_back;
	LinearLayout layout_img_super_secret_menu;
	RelativeLayout super_main_view;

	/**
	 * Written by the loadAllPensorList callback just before it posts message 1, then parsed by the
	 * background task that handler starts for that message.
	 */
	static String reponseXML = null;
	static boolean isSuccessSync = false;

	/**
	 * Held statically so the static finishDialog can close it; it is set back to null once
	 * dismissed there.
	 */
	static HuaweiBaseDialog camoufalgeDialog = null;

	public SuperSecretMenu superSecretMenu;

	/**
	 * The list is static, so it outlives any one instance, and loadDatabaseData replaces the
	 * reference. After a load its last entry is the placeholder, so a size of 1 means no real
	 * contacts; outOfEditting and the menu callback rely on this.
	 */
	static List<PrivateContact> privateContact = new ArrayList<PrivateContact>();
	/**
	 * Filled from queryUnReadPrivateMessages for the current userid alongside each database load.
	 */
	List<String> unReadList = new ArrayList<String>();
	/**
	 * Set by the menu callback and cleared by the back button or outOfEditting; changeBackDrawable
	 * reads it to pick the header layout.
	 */
	public boolean isEditting = false;
	/**
	 * The number of rows needed to fill the screen below the header, as measured by getFloorCount;
	 * flushFloorCount never returns less than this.
	 */
	int count = 0;

	private String TAG = "SuperSecretView";

	View rootView = null;
	/**
	 * Error text for exceptionHandler; callbacks set it just before sending -2, and
	 * exceptionHandler overwrites it for the codes it knows.
	 */
	String callbackStr = null;
	
	
	/**
	 * Static, so it is shared by all instances and set only by init; dialogs, toasts and resource
	 * lookups all go through it.
	 */
	static HuaweiLoginActivity ctx = null;


	/**
	 * 异常信息
	 */
	public Handler exceptionHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The loading dialog is closed for every message, even when no text follows.
			dimissDialog();
			// Only -6, -7, -8 and 11 have fixed texts. Any other code, such as the -2 sent by the
			// callbacks, shows whatever callbackStr already holds; for example, a callback sets
			// the text from getMErrorInfo(rstCode), then sends -2, and that text is shown.
			switch (msg.what)
			{
			case -6:
				callbackStr = "网络连接超时";
				break;
			case -7:
				callbackStr = "网络数据异常";
				break;
			case -8:
				callbackStr = "网络没响应";
				break;
			case 11:
				callbackStr = "发生未知错误";
				break;
			}
			// When callbackStr is null or empty, the dialog just closes and nothing is shown.
			if (!StringUtils.isNull(callbackStr))
			{
				HuaweiDialogFactory.getErrorInfo(ctx, callbackStr);
			}

		}
	};

	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// -1 ends an operation: it closes the loading dialog, leaves edit mode if no real
			// contacts remain, and redraws the list.
			if (msg.what == -1)
			{
				dimissDialog();
				outOfEditting();
				superSecretListAdapter.notifyDataSetChanged();
			} else if (msg.what == 1)
			{
				// Cleared before the sync response is parsed; every failure branch below then sets
				// its own text before sending -2.
				callbackStr = null;
				AsyncTask asyncTask = new AsyncTask()
				{
					@Override
					protected Object doInBackground(Object... params)
					{
						// The parser fills resultMap with the response codes while it returns the
						// contacts.
						HashMap<String, String> resultMap = new HashMap<String, String>();
						// 解析网络返回XML

						List<PrivateContact> thePrivateContacts = ServerResposeParseUtil.parserAllPrivateContacts(reponseXML, resultMap);
						LogManager.i("result", "thePrivateContacts。size = " + thePrivateContacts.size());
						// Parsed contacts are written to the database before the codes are
						// checked, so this happens whatever the codes say.
						PrivateContactManager.insertAllPrivate(HwServiceUtil.msisdn,thePrivateContacts);
						String resultCode = resultMap.get("resultCode");//网络返回结果错误码
						String rstCode = resultMap.get("rstCode");//服务返回错误码
						// When the service code is missing, the network code is used instead, so
						// resultCode "0" with no rstCode counts as success.
						if (StringUtils.isNull(rstCode))
						{
							rstCode = resultCode;
						}
						if (!StringUtils.isNull(resultCode)&&resultCode.equals("0"))
						{
							if (!StringUtils.isNull(rstCode)&&"0".equals(rstCode))
							{
								LogManager.i("result", "同步成功");
								// Runs synchronously because this is already a background thread;
								// it replaces privateContact with the database rows without a
								// placeholder, and onPostExecute adds the placeholder. A marker
								// for this account under TAG is then stored with insertOrUpdate.
								loadDatabaseData(false);
								HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn, "2", TAG);
							} else
							{
								callbackStr = XyUtil.getMErrorInfo(rstCode);
								exceptionHandler.sendEmptyMessage(-2);
							}
						} else
						{
							callbackStr = XyUtil.getMErrorInfo(rstCode);
							exceptionHandler.sendEmptyMessage(-2);
						}
						LogManager.i("result", "###同步成功");
						// Reached after both success and failure of the sync.
						MTest.getPrivateSms(HwServiceUtil.msisdn, HwServiceUtil.userid, 200, 1, 0L);
						return null;
					}

					// Runs on the UI thread once the background step ends. It appends the
					// placeholder, recomputes the row count, gives the list to the adapter, then
					// posts -1 to close the dialog and redraw.
					protected void onPostExecute(Object result)
					{
						LogManager.i("resutl", "onPostExecute(Object result``11");
						 PrivateContact privateContactInfo = new PrivateContact();
								privateContactInfo.setChoise(-2);
								privateContact.add(privateContactInfo);
								int _count = flushFloorCount();
								superSecretListAdapter.count = _count;
							 
							superSecretListAdapter.putData(privateContact);
							handler.sendEmptyMessage(-1);
					};
				};
				asyncTask.execute();
			} else if (msg.what == 2)
			{
				loadDatabaseData(true);
			}
		}
	};

	public View getRootView()
	{
		return rootView;
	}

	public void setRootView(View rootView)
	{
		this.rootView = rootView;
	}

	/**
	 * 添加私密联系人
	 */
	public void addPrivateContact(final PrivateContact privateContacts)
	{
		// Every path out of this method either closes this dialog directly or posts a message
		// whose handler closes it.
		progressDialog("正在努力添加中...");
		
		
		// A reply arrives as (status, response XML). Status 0 means the request went through; any
		// other status is forwarded as the message code, so -6 shows the timeout text. A
		// one-argument call in offline mode sets the offline text before -2 is sent.
		XyCallBack callback = new XyCallBack()
		{
			public void execute(Object... obj)
			{		
				
				if (obj.length == 2)
				{
					Integer status = (Integer) obj[0];
					String resultXML = "" + obj[1];
					LogManager.i("result", "status=" + status);
					LogManager.i("result", "resultXML=" + resultXML);
					if (status == 0)
					{
						HashMap<String, String> resultMap = ServerResposeParseUtil.parserServicesAdd(""+obj[1]);
						String resultCode = resultMap.get("resultCode");//网络返回结果错误码
						String rstCode = resultMap.get("rstCode");//服务返回错误码
						// Both resultCode and rstCode must equal "0" before anything is saved;
						// otherwise the error text comes from rstCode.
						if (!StringUtils.isNull(resultCode)&&resultCode.equals("0"))
						{
							if (!StringUtils.isNull(rstCode)&&"0".equals(rstCode))
							{
								// The server-assigned profile id is stored on the contact before
								// saving, and later delete and update requests identify the
								// contact by this id.
								String profileId = resultMap.get("profileIds");
								if (!StringUtils.isNull(profileId))
								{
									privateContacts.setProfileID(profileId);
								}
								long result = PrivateContactManager.insertOrUpdatePrivateContact(privateContacts);
								// A -1 from the database leaves the list unchanged, but -1 is
								// still posted so the loading dialog closes.
								if (result != -1)
								{
									int size = privateContact.size();
									// The row count grows only when the list is even-sized and
									// already fills exactly count rows of two. Example: with count
									// 5 and 10 entries (9 contacts plus the placeholder), the new
									// entry needs a 6th row, so count becomes 6. With 9 entries,
									// the new one fills the open slot.
									if (size % 2 == 0&&size/2 == superSecretListAdapter.count)
									{
										superSecretListAdapter.count++;
									}
									// Inserting at size()-1 keeps the placeholder as the last
									// entry.
									privateContact.add(privateContact.size()-1, privateContacts);
									superSecretListAdapter.putData(privateContact);
									LogManager.i("result", "添加私密联系人成功");
								}
								handler.sendEmptyMessage(-1);
							} else
							{
								callbackStr = XyUtil.getMErrorInfo(rstCode);
								exceptionHandler.sendEmptyMessage(-2);
							}
						} else
						{
							callbackStr = XyUtil.getMErrorInfo(rstCode);
							exceptionHandler.sendEmptyMessage(-2);
						}

					} else
					{
						exceptionHandler.sendEmptyMessage(status);
					}
				} else
				{
					if (obj.length == 1 && HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
					{
						callbackStr = "离线模式下不能添加私密联系人";
					}
					exceptionHandler.sendEmptyMessage(-2);
				}
			}
		};
		String phone = privateContacts.getUiCallParty();
		//不能添加本机号码做私密联系人
		if (StringUtils.getPhoneNumberNoPrefix(phone).equals(StringUtils.getPhoneNumberNoPrefix(HwServiceUtil.msisdn)))
		{
			Toast.makeText(ctx, "不允许添加当前账号为私密联系人", Toast.LENGTH_LONG).show();
			dimissDialog();
			return;
		}
		//添加的号已存在
		if (hasPhoneNumberWhenAdd(phone)) {
			Toast.makeText(ctx, "本号码已存在，添加失败", Toast.LENGTH_LONG).show();
			dimissDialog();
			return;
		}
		try
		{
			HuaWeiNetServerImpl.getInstance().requestAddPrivateBox(
					HwServiceUtil.msisdn,
					ServerRequestUitl.createSessionId(), 
					ServerRequestUitl.createTransactionId(), 
					HwServiceUtil.userid, 
					"1.0",
					"0", 
					System.currentTimeMillis(),
					System.currentTimeMillis()*2, 
					2, 
					0L, 
					0, 
					serviceId, 
					privateContacts, 
					callback);
		} catch (Exception e)
		{
			// Any exception while sending the request becomes code 11, the unknown-error text.
			exceptionHandler.sendEmptyMessage(11);

		}
	}

	/**
	 * 删除私密联系人
	 */
	public void deletPrivateContact(final PrivateContact privateContacts)
	{

		progressDialog("正在努力删除中...");
		XyCallBack callback = new XyCallBack()
		{
			public void execute(Object... obj)
			{
				if (obj.length == 2)
				{
					Integer status = (Integer) obj[0];
					if (status == 0)
					{
						HashMap<String, String> resultMap = ServerResposeParseUtil.parserServicesDelete(""+obj[1]);
						String resultCode = resultMap.get("resultCode");//网络返回结果错误码
						String rstCode = resultMap.get("rstCode");//服务返回错误码
						if (!StringUtils.isNull(resultCode)&&resultCode.equals("0"))
						{
							if (!StringUtils.isNull(rstCode)&&"0".equals(rstCode))
							{
								// The database row is removed only after both codes equal "0".
								long result = PrivateContactManager.deletePrivate(privateContacts);
								LogManager.i("result", "result = " + result);
								if (result != -1)
								{
									// remove matches the passed object through equals; the
									// adapter's row count is not reduced here.
									privateContact.remove(privateContacts);
									superSecretListAdapter.putData(privateContact);
									LogManager.i("result", "删除私密联系人成功");
								}
								handler.sendEmptyMessage(-1);
							
							} else
							{
								callbackStr = XyUtil.getMErrorInfo(rstCode);
								exceptionHandler.sendEmptyMessage(-2);
							}
						} else
						{
							callbackStr = XyUtil.getMErrorInfo(rstCode);
							exceptionHandler.sendEmptyMessage(-2);
						}

					} else
					{
						exceptionHandler.sendEmptyMessage(status);
					}
				} else
				{
					if (obj.length == 1 && HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
					{
						callbackStr = "离线模式下不能删除私密联系人";
					}
					exceptionHandler.sendEmptyMessage(-2);
				}
			}
		};
		try
		{
			// The contact is identified to the server only by its profile id, which the add path
			// stored.
			HuaWeiNetServerImpl.getInstance().requestDeleteService(HwServiceUtil.msisdn, 
					ServerRequestUitl.createSessionId(), 
					ServerRequestUitl.createTransactionId(), 
					HwServiceUtil.userid, 
					"1", 
					"8", 
					null,
					"0", 
					privateContacts.getProfileID(), 
					serviceId,
					callback);
		} catch (Exception e)
		{
			exceptionHandler.sendEmptyMessage(11);

		}
	}

	/**
	 * 更新私密联系人
	 */
	public void updatePrivateContact(final PrivateContact privateContacts)
	{
		progressDialog("正在努力更新中...");
		XyCallBack callBack = new XyCallBack()
		{
			public void execute(Object... obj)
			{
				if (obj.length == 2)
				{
					Integer status = (Integer) obj[0];
					if (status == 0)
					{
						HashMap<String, String> resultMap = ServerResposeParseUtil.parserServicesUpdate(""+obj[1]);
						String resultCode = resultMap.get("resultCode");//网络返回结果错误码
						String rstCode = resultMap.get("rstCode");//服务返回错误码
						if (!StringUtils.isNull(resultCode)&&resultCode.equals("0"))
						{
							if (!StringUtils.isNull(rstCode)&&"0".equals(rstCode))
							{
								long result = PrivateContactManager.insertOrUpdatePrivateContact(privateContacts);
								if (result != -1)
								{
									// The list is not changed here. putData hands the same list
									// back, so edits made on the passed contact show only if that
									// object is one of the list's entries.
									superSecretListAdapter.putData(privateContact);
									LogManager.i("result", "修改私密联系人成功");
								}
								handler.sendEmptyMessage(-1);
							} else
							{
								callbackStr = XyUtil.getMErrorInfo(rstCode);
								exceptionHandler.sendEmptyMessage(-2);
							}
						} else
						{
							callbackStr = XyUtil.getMErrorInfo(rstCode);
							exceptionHandler.sendEmptyMessage(-2);
						}

					} else
					{
						exceptionHandler.sendEmptyMessage(status);
					}
				} else
				{
					if (obj.length == 1 && HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
					{
						callbackStr = "离线模式下不能修改私密联系人";
					}
					exceptionHandler.sendEmptyMessage(-2);
				}
			}
		};
		try
		{
			// Sends both getCallParty and getUiCallParty, plus the name, with the current time in
			// milliseconds as a string.
			HuaWeiNetServerImpl.getInstance().requestUpdateService2(
					HwServiceUtil.msisdn, 
					ServerRequestUitl.createSessionId(), 
					ServerRequestUitl.createTransactionId(), 
					HwServiceUtil.userid, 
					"1.0", 
					privateContacts.getBwType(),
					privateContacts.getCallParty(), 
					"0", 
					"0", 
					privateContacts.getProfileID(), 
					serviceId, 
					System.currentTimeMillis() + "", 
					privateContacts.getUiCallParty(), 
					privateContacts.getContactName(),
					callBack);
		} catch (Exception e)
		{
			exceptionHandler.sendEmptyMessage(11);

		}
	}

	/**
	 * 从数据库信息加载所有的私密联系人
	 */
	public void loadDatabaseData(boolean isUp)
	{
		// With isUp true, the query runs off the UI thread, then the placeholder is appended and
		// the adapter refreshed. With false, the query runs on the calling thread with no
		// placeholder and no adapter update, which the sync task supplies itself.
		if (isUp)
		{
			AsyncTask asyncTask = new AsyncTask()
			{
				@Override
				protected Object doInBackground(Object... params)
				{
					// Replaces the static list reference, so the adapter sees the new rows only
					// through the putData call that follows.
					privateContact = PrivateContactManager.queryAllPrivateContacts(HwServiceUtil.msisdn);
					unReadList = HuaweiPrivateSmsManager.queryUnReadPrivateMessages(HwServiceUtil.userid);
					return null;
				}

				protected void onPostExecute(Object result)
				{
					LogManager.i("resutl", "onPostExecute(Object result``11");
					 PrivateContact privateContactInfo = new PrivateContact();
								
							privateContactInfo.setChoise(-2);
							privateContact.add(privateContactInfo);
							int _count = flushFloorCount();
							superSecretListAdapter.count = _count;
						 
						superSecretListAdapter.putData(privateContact);
						handler.sendEmptyMessage(-1);
					
				};
			};
			asyncTask.execute();
		} else
		{
			privateContact = PrivateContactManager.queryAllPrivateContacts(HwServiceUtil.msisdn);
			unReadList = HuaweiPrivateSmsManager.queryUnReadPrivateMessages(HwServiceUtil.userid);
		}

	}

	/**
	 * Created on the first progressDialog call with ctx and reused for every later dialog.
	 */
	private LoadingUtil load = null;

	public void progressDialog(String tipsText)
	{
		
		if (load == null)
		{
			load = new LoadingUtil(ctx);
		}
		load.loadingDialog(R.layout.huawei_loading, tipsText, null);
	}

	public void dimissDialog()
	{
		// Safe to call before any dialog has been shown, since load may still be null.
		if (load != null)
		{
			load.dismissDialog();
		}
	}

	/**
	 * 第一次登陆时同步，加载所有private数据
	 */
	public void loadAllPensorList()
	{
		progressDialog("正在同步加载中。。。");
		XyCallBack callback = new XyCallBack()
		{
			public void execute(Object... obj)
			{
				// Only a two-part reply whose status reads "0" stores the XML and posts message 1.
				// A one-argument reply in offline mode posts 2 to load from the database; any
				// other reply posts -2.
				if (obj.length == 2 && obj[0].toString().equals("0"))
				{
					Integer status = (Integer) obj[0];
					LogManager.i("result", "obj[0].toString() = " + status);
					LogManager.i("result", "obj[1].toString() = " + obj[1]);
					if (status != 0)
					{
						exceptionHandler.sendEmptyMessage(status);
					} else
					{
						reponseXML = "" + obj[1];
						handler.sendEmptyMessage(1);
					}
				} else if (obj.length == 1 && HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
				{
					handler.sendEmptyMessage(2);
				} else
				{
					exceptionHandler.sendEmptyMessage(-2);
				}
			}
		};
		// The network sync runs in every mode except local mode, where it runs only when
		// queryIsFirst reports true for this account and TAG.
		boolean isFirstIn = true;
		if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.Localmodel)
		{
			isFirstIn = HuaweiFirstInManager.queryIsFirst(HwServiceUtil.msisdn, TAG);
		}

		if (isFirstIn)
		{
			HuaWeiNetServerImpl.getInstance().requestSyncQuery(
					HwServiceUtil.msisdn, 
					ServerRequestUitl.createSessionId(), 
					ServerRequestUitl.createTransactionId(), 
					HwServiceUtil.userid, 
					"1.0", 
					"0",
					"0",
					"0", 
					serviceId, 
					callback);
		} else
		{
			loadDatabaseData(true);
		}

	}

	public View init(HuaweiLoginActivity ctx)
	{
		
		// Set first because every step below uses ctx. The root view must exist before initUI
		// looks up views, and initListener and initData need those views.
		SuperSecretView.ctx = ctx;
		initRootView();
		initUI();
		initListener();
		initData();
		return rootView;
	}

	/**
	 * 初始化UI
	 */
	public void initUI()
	{
		// View ids are resolved by name through SkinResourceManager rather than from generated R
		// ids.
		layout_img_super_secret_menu = (LinearLayout) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_img_super_secret_menu", "id"));
		layout_img_super_secret_back = (RelativeLayout) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "layout_img_super_secret_back", "id"));
		super_listview = (ListView) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "super_listview", "id"));
		relative_super_head = (RelativeLayout) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "relative_super_head", "id"));
		img_super_secret_back = (ImageView) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "img_super_secret_back", "id"));
		img_super_secret_menu = (ImageView) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "img_super_secret_menu", "id"));
		super_main_view = (RelativeLayout) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "super_main_view", "id"));
		secretTitle = (TextView) rootView.findViewById(SkinResourceManager.getIdentifier(ctx, "secretTitle", "id"));
	}

	TextView secretTitle;

	public static void finishDialog()
	{
		// Static, so it can be called without an instance; it does nothing when no dialog is open.
		if (camoufalgeDialog != null)
		{
			camoufalgeDialog.dismiss();
			camoufalgeDialog = null;
		}
	}

	/**
	 * 设置私密短信标题
	 */
	public void setTitle()
	{
		// The disguised login shows only the plain title. Otherwise a mode suffix is added, and
		// the account number goes on a second line in a separate text size.
		if (ctx.camouflageLogin)
		{
			secretTitle.setText("米佳隐私短信");
		} else
		{
			String str = "米佳隐私短信";
			if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
			{
				str = "米佳隐私短信(离线)";
			} else if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.Localmodel)
			{
				str = "米佳隐私短信(本地)";
			}
			str = str + "\n" + HwServiceUtil.msisdn;
			SpannableStringBuilder  style=new  SpannableStringBuilder(str); 
			// The span starts at index-1 so that it also covers the newline. Example: for a
			// 5-character title and msisdn "123", str is 9 characters long, index is 6, and the
			// span runs from 5 to 9.
			int index = str.indexOf(HwServiceUtil.msisdn);
		      // The dimension is cast to an int and used as an absolute size for the number line.
		      int size_of_mind = (int) (SkinResourceManager.getDimension(MyApplication.getApplication(),"size_of_mind"));
		      AbsoluteSizeSpan span = new AbsoluteSizeSpan(size_of_mind);
			style.setSpan(span, index-1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			secretTitle.setText(style);
			secretTitle.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * 事件监听
	 */
	public void initListener()
	{
		img_super_secret_back.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The first press only leaves edit mode. Outside edit mode, offline mode leaves
				// through safeQuit and the other modes through back.
				if (isEditting)
				{
					isEditting = false;
					changeBackDrawable();
				} else
				{
					if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel)
					{
						ctx.safeQuit();
					}else
					{
						ctx.back();
					}
				}

			}
		});
		img_super_secret_menu.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				XyCallBack xyCallBack = new XyCallBack()
				{
					@Override
					public void execute(Object... obj)
					{
						// Edit mode starts only when the list holds more than the placeholder
						// entry.
						if (privateContact.size() > 1)
						{
							isEditting = true;
							changeBackDrawable();
						}
					}
				};
				// The menu is built once and reused on later clicks.
				if (superSecretMenu == null)
				{
					superSecretMenu = new SuperSecretMenu(ctx, super_main_view, xyCallBack);
				}
				superSecretMenu.showClassifyDialog(v);
			}
		});
	}

	/**
	 * 根据编辑状态，改变Back按钮样式和位置
	 */
	public void changeBackDrawable()
	{
		// In edit mode, the finish icon moves to the right and the menu is hidden. Otherwise the
		// back icon returns to the left and the menu shows. Fresh LayoutParams replace the old
		// alignment rules each time.
		if (isEditting)
		{
			img_super_secret_back.setImageDrawable(SkinResourceManager.getDrawable(ctx, "huawei_img_super_finish"));
			layout_img_super_secret_menu.setVisibility(View.GONE);
			layout_img_super_secret_back.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.rightMargin = 10;
			layout_img_super_secret_back.setLayoutParams(lp);
		} else
		{
			img_super_secret_back.setImageDrawable(SkinResourceManager.getDrawable(ctx, "huawei_super_secret_back_s"));
			layout_img_super_secret_menu.setVisibility(View.VISIBLE);
			layout_img_super_secret_back.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.leftMargin = 10;
			layout_img_super_secret_back.setLayoutParams(lp);
		}
		// Redrawn because the adapter, built with this, can read isEditting for its rows.
		superSecretListAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化数据
	 */
	public void initData()
	{
		// Must run before the adapter is built, because count is passed to its constructor. The
		// adapter starts with whatever the static list already holds.
		getFloorCount();
		superSecretListAdapter = new SuperSecretListAdapter(this,count);
		super_listview.setAdapter(superSecretListAdapter);
		superSecretListAdapter.putData(privateContact);
		superSecretListAdapter.notifyDataSetChanged();
	}

	/**
	 * 得到主页的View
	 */

	public void initRootView()
	{
		// Inflated by name with no parent and without attaching.
		rootView = SkinResourceManager.createViewFromResource(ctx, "huawei_super_secret", null, false);
	}

	/**
	 * 规划有几层
	 */
	public void getFloorCount()
	{
		DisplayMetrics dm = new DisplayMetrics();
		dm = ctx.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The header and one inflated list row are measured unconstrained. The row count is the
		// space below the header divided by the row height, rounded up. Example: screen 1280,
		// header 100, row 200 gives 1180/200 = 5 with remainder 180, so 6.
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		relative_super_head.measure(w, h);
		View convertView = SkinResourceManager.createViewFromResource(ctx, "huawei_super_secret_list_child", null, false);
		convertView.measure(w, h);
		int headHeight = relative_super_head.getMeasuredHeight();
		int convertViewHeight = convertView.getMeasuredHeight();
		int countRest = (screenHeight - headHeight) % convertViewHeight;
		count = (screenHeight - headHeight) / convertViewHeight;
		if (countRest != 0)
		{
			count = count + 1;
		}
		LogManager.i("super", "screenWidth = " + screenWidth);
		LogManager.i("super", "screenHeight = " + screenHeight);
		LogManager.i("super", "headHeight = " + headHeight);
		LogManager.i("super", "convertViewHeight = " + convertViewHeight);
		LogManager.i("super", "countRest = " + countRest);
		LogManager.i("super", "count = " + count);
	}
	/**
	 * Two entries share a row, placeholder included, so the rows needed are size/2 rounded up; the
	 * larger of that and count is returned. Example: count 6 and 15 entries need 8 rows, so 8 is
	 * returned.
	 */
	public int flushFloorCount(){
		int countTemp = count;
		int size = privateContact.size();
		int size_rest = 0;
		if (size%2 == 0)
		{
			size_rest = size/2;
		}else
		{
			size_rest = size/2+1;
		}
		if (size_rest > countTemp)
		{
			countTemp = size_rest;
		}
		return countTemp;
	}

	/**
	 * 加载数据
	 */
	public void loadData(String account_number)
	{
		// A null account does nothing.
		if (account_number!=null)
		{
			// The list is cleared before the sync starts, so outOfEditting leaves edit mode.
			// Because the sync is asynchronous, flushFloorCount below sees an empty list and
			// resets the adapter to the screen-filling count.
			privateContact.clear();
			outOfEditting();
			loadAllPensorList();
			int _count = flushFloorCount();
			superSecretListAdapter.count = _count;
			superSecretListAdapter.notifyDataSetChanged();
			HwServiceUtil.updateToken(ctx);
			ctx.clearView();
		}

	}

	/**
	 * 清除数据
	 */
	public void clearData()
	{
		privateContact.clear();
		// A count of 0 makes the adapter draw no rows until a later load sets it again.
		superSecretListAdapter.count = 0;
		superSecretListAdapter.notifyDataSetChanged();
	}

	public void loadCamoufalge()
	{
		secretTitle.setText("米佳隐私短信");
		// The menu is disabled, so edit mode cannot be entered behind this dialog.
		img_super_secret_menu.setOnClickListener(null);
		
		TextView text = new TextView(ctx);
		
		text.setText("亲爱的用户，为您自动开通的隐私短信体验服务时间已经过期，请您联系营业厅重新订购后使用本功能。");
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		camoufalgeDialog = HuaweiDialogFactory.getCamouflageDialog(ctx, text);
		// Confirming closes the dialog and finishes ctx.
		camoufalgeDialog.setOnExecConfirmListener(new onExecConfirmListener()
		{
			public void execSomething()
			{
				camoufalgeDialog.dismiss();
				ctx.finish();
			}
		});
		camoufalgeDialog.setOnKeyListener(new OnKeyListener()
		{
			@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				// The back key closes the dialog and finishes the static login-activity instance
				// if one exists. It returns true so the key goes no further; other keys return
				// false and are handled as usual.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					camoufalgeDialog.dismiss();
					if (HuaweiLoginActivity.instance != null)
					{
						HuaweiLoginActivity.instance.finish();
					}
					return true;
				}
				return false;
			}
		});
		camoufalgeDialog.show();
	}

	private void outOfEditting()
	{
		// Fewer than two entries means only the placeholder or nothing is left, so edit mode is
		// exited and the header restored.
		if (privateContact.size() < 2)
		{
			isEditting = false;
			changeBackDrawable();
		}
	}
	
	private boolean hasPhoneNumberWhenAdd(String phoneNumber) {
		boolean flag = false;
		// A linear scan that stops at the first exact getUiCallParty match; every entry,
		// placeholder included, is compared.
		for (int i = 0;i < privateContact.size();i++) {
			PrivateContact sc = null;
			sc = privateContact.get(i);
			if (phoneNumber.equals(sc.getUiCallParty())) {
				flag = true;
				break;
			}else {
				flag = false;
			}
		}
		return flag;
	}

}
