/*
 * Gathers static helpers for the app: version lookup and an update check driven by remote config
 * values, and zip extraction into a folder with a canonical-path check on each entry. It also
 * covers network type detection, and intents that open contacts, the dialer, SMS and MMS composers
 * and app settings. Other helpers format a contact as text, scroll expanded list groups into view,
 * build skin-based views and drawables, and map server error codes to Chinese messages. The unZip
 * variants stream input to a temporary file and hand it to upZipFile, which writes each entry.
 * checkSystemSMSExist fills Constant.isHaveSystemSMS and Constant.systemSmsPackageName, which
 * systemSmsSendMessage and systemSmsSendMMS read, so it must run first for those to target a
 * package.
 */
package cn.com.xy.duoqu.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.contacts.Contact;
import cn.com.xy.duoqu.model.contacts.Email;
import cn.com.xy.duoqu.model.contacts.Organization;
import cn.com.xy.duoqu.model.contacts.Phone;
import cn.com.xy.duoqu.receiver.UpdateVersionNotification;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.MyApplication;

import com.xy.areacode.TelAreaUtil;
import com.xy.huaweimixin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;

/**
 * Has only static members plus private constant strings, so callers use it without an instance and
 * no mutable state lives here.
 */
public class XyUtil {
	

	/**
	 * get package version number
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		// Fallback returned when the package lookup fails; otherwise the integer versionCode is
		// turned into text, e.g. 42 becomes "42".
		String versionCode = "1.0";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode + "";

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	
	
	/**
	 * 
	 * @param context
	 * @param type
	 * 		0: activity : show dialog
	 * 		1:application : show notification
	 */
	public static void checkUpdate(Context context,int type,XyCallBack xyCallBack) {
		
		// Becomes true only when an update URL is present, a remote code was parsed, and that code
		// is greater than the installed versionCode.
		boolean update = false;
		

		PackageManager manager = context.getPackageManager();
		try {

			// The remote value is read as name_code; a null result becomes the empty string so the
			// split below has something to work on.
			String updateVersion = UmengEventUtil.getConfigParams(context,"updateversion");
			
			if(updateVersion == null){
				updateVersion = "";
			}
			
			String updateVersionName = null;
			String updateVersionCode = null;
			// Example: "2.1_35" gives name "2.1" and code "35"; a value without an underscore
			// gives one element, both stay null, and no update is offered.
			String[] updateStr = updateVersion.split("_");
			if(updateStr.length>1){
				updateVersionName = updateStr[0];
				updateVersionCode = updateStr[1];
			}
			
			LogManager.i("versionCode", "updateVersionName = "+updateVersionName);
			LogManager.i("versionCode", "updateVersionCode = "+updateVersionCode);
			
			
			String updateLog = UmengEventUtil.getConfigParams(context, "updateinfo");
			String updateUrl = UmengEventUtil.getConfigParams(context, "updateurl");
			
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
			
			String versionCode = info.versionCode + "";
			
			// Both codes go through Integer.parseInt, so the remote code must be plain digits;
			// example: installed 34 and remote 35 sets update, while equal codes leave it false.
			if(!StringUtils.isNull(updateUrl) && !StringUtils.isNull(updateVersionCode)&& Integer.parseInt(versionCode)<Integer.parseInt(updateVersionCode)){
				update = true;
				
				LogManager.i("versionCode", "versionCode = "+versionCode);
				LogManager.i("versionCode", "updateVersionCode = "+updateVersionCode);
				
			}

			// Type 1 shows a notification, type 0 shows a download dialog; any other type shows
			// nothing but still reports 0 to the callback.
			if (update) {
				if(type == 1){
					UpdateVersionNotification notification = new UpdateVersionNotification();
					notification.showUpdateVersionNotification(context,updateUrl,updateVersionName,updateLog);
				}else if(type == 0){
					DialogUtils.downLoadDailog(context, updateLog, updateUrl);
				}
				// The callback receives 0 when an update was found and 1 otherwise; it is not
				// called at all when getPackageInfo throws.
				if(xyCallBack != null){
					xyCallBack.execute(0);
				}
			}else{
				if(xyCallBack != null){
					xyCallBack.execute(1);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the stream to a temporary zip file, extracts it and deletes the temporary file.
	 * @param is
	 *            zip data
	 * @param filename
	 *            temporary zip file
	 * @param folderPath
	 *            path for unzip
	 */
	public static void unZip(InputStream is,String filename,String folderPath) {
		
		FileOutputStream fos = null;
		File file = null;
		try {
			file = new File(filename);
			// The temporary file is created if absent; FileOutputStream truncates an existing one,
			// so old content never mixes with the new stream.
			if (!file.exists()) {
				file.createNewFile();
			}

			fos = new FileOutputStream(file);

			byte[] bt = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read returns -1; the input stream is not closed here, so
			// the caller keeps ownership of it.
			while ((len = is.read(bt)) != -1) {
				fos.write(bt, 0, len);
				fos.flush();
			}
			// The output is closed before extraction so ZipFile opens a complete file.
			fos.close();
			upZipFile(file, folderPath);
			file.delete();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The temporary zip is deleted whether or not extraction threw; errors are printed and
			// swallowed, so the caller gets no signal of success or failure.
			if (file != null && file.exists()) {
				file.delete();
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return;
	}
	
	
	
	
	/**
	 * Writes the stream to a temporary zip file and extracts it into Constant.FILE_PATH.
	 * @param is
	 * @param filename  temporary zip file
	 */
	public static void unZip(InputStream is,String filename) {
		
		FileOutputStream fos = null;
		File file = null;
		try {
			file = new File(filename);
			LogManager.d("test13", "filename: "+filename);
			if (!file.exists()) {
				file.createNewFile();
			}

			fos = new FileOutputStream(file);

			byte[] bt = new byte[1024];
			int len = 0;
			while ((len = is.read(bt)) != -1) {
				fos.write(bt, 0, len);
				fos.flush();
			}
			fos.close();
			// Extracts into Constant.FILE_PATH, the same folder searchTel reads phonearea2.bin
			// from.
			upZipFile(file, Constant.FILE_PATH);
			file.delete();
			LogManager.d("test13", "unZip filename: "+filename);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (file != null && file.exists()) {
				file.delete();
			}
			// Only logs whether phonearea2.bin now exists in Constant.FILE_PATH; the check does
			// not change the outcome.
			File asReadFile = new File(Constant.FILE_PATH+File.separator+"phonearea2.bin");
			if(asReadFile.exists()){
				LogManager.d("test13", "phonearea2 is exists   ");
			}else{
				LogManager.d("test13", "phonearea2 is not exists   ");
			}
			
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	
	/**
	 * Unlike the unZip variants, extracts an existing file where it lies and does not delete it;
	 * zip and IO errors are printed, not rethrown.
	 */
	public static void unZipAreaFile(File zipAreaFile) {
		try {
			upZipFile(zipAreaFile, Constant.FILE_PATH);
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析包下的所有文件
	 * @param zipFile
	 * @param folderPath
	 * @throws ZipException
	 * @throws IOException
	 */
	public static void upZipFile(File zipFile,String folderPath) throws ZipException, IOException {
		// Creates the destination folder and any missing parents before entries are resolved
		// against it.
		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		// Base that isInsideFolder compares against; each entry path must resolve under it.
		File baseDir = new File(folderPath + File.separator);
		ZipFile zf = new ZipFile(zipFile);
		for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry) entries.nextElement());
			InputStream in = zf.getInputStream(entry);
		
			// Entries whose name fails the StringUtils.isNull check are passed over without
			// writing anything.
			if(!StringUtils.isNull(entry.getName())){
				// The raw name's bytes in ISO-8859-1 are read back as GB2312, so names stored in
				// that encoding come out as the intended characters.
				String str = folderPath + File.separator + new String(entry.getName().getBytes("8859_1"), "GB2312"); 
				LogManager.d("test13", "phonearea2  upZipFile : "+str+" folderPath: "+folderPath+" entryName: "+entry.getName());
				File desFile = new File(str);
				// An entry such as ../x that resolves outside the folder stops the whole
				// extraction with an IOException; files written for earlier entries stay in place.
				if (!isInsideFolder(baseDir, desFile)) {
					in.close();
					zf.close();
					throw new IOException("zip entry outside target folder: " + entry.getName());
				}
				// Directory entries only create the folder; no file is written for them.
				if (entry.isDirectory()) {
					desFile.mkdirs();
					in.close();
					continue;
				}
				// A missing file gets its parent folders made first; an existing file is deleted
				// and then recreated by FileOutputStream, so extraction overwrites.
				if (!desFile.exists()) {
					File fileParentDir = desFile.getParentFile();
					if (!fileParentDir.exists()) {
						fileParentDir.mkdirs();
					}
					desFile.createNewFile();
				} else{
					desFile.delete();
				}
				OutputStream out = new FileOutputStream(desFile);
				byte buffer[] = new byte[1024];
				int realLength;
				// Copies in 1 KB chunks and stops on a read that returns 0 or -1.
				while ((realLength = in.read(buffer)) > 0) {
					out.write(buffer, 0, realLength);
				}
				in.close();
				out.close();
				LogManager.d("test13", "filename : "+str+" is success");
			}
		}
		zf.close();
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links, so a name like a/../../b is
	 * judged by where it really lands.
	 */
	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator stops a sibling folder such as files2 from matching a base named
		// files by prefix alone.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Whether there is a network, and which kind
	 * 
	 * @param context
	 * @return -1: no network, 0: wifi, 1: other network
	 */
	public static int checkNetWork(Context context) {
		// Stays -1 for a null context, no active network, or an active network that reports not
		// available.
		int result = -1;
		if (context == null) {
			LogManager.e("test14", "checkNetWork countext is null.");
		} else {
			ConnectivityManager mag = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = mag.getActiveNetworkInfo();
			if (info != null) {
				LogManager.e("test14", "checkNetWork info isAvailable:"
						+ info.isAvailable() + " getType:" + info.getType());
				LogManager.i("checkNetwork", "info.isAvailable():" + info.isAvailable());
				if (info.isAvailable()) {
					LogManager.i("checkNetwork", "info.getType():" + info.getType());
					// Any type other than TYPE_WIFI, not only mobile, yields 1.
					if (info.getType() == ConnectivityManager.TYPE_WIFI) {
						result = 0;//wifi
					} else {
						result = 1;// Mobile networks
					}
				}
			} else {
				LogManager.e("test14", "checkNetWork info is null.");
			}
		}
		return result;
	}

	/**
	 * @param con
	 * @return int -1:No network connection, 0:wifi, 1:other mobile network, 2:2g,
	 *         3:3g
	 */
	public static int getNetWorkType(Context con) {
		// Unlike checkNetWork, a network that is neither Wi-Fi nor mobile leaves -1, and mobile is
		// refined by the radio type.
		int NetType = -1;
		if (con != null) {
			ConnectivityManager mag = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = mag.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					NetType = 0; // WIFI
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					TelephonyManager tm = (TelephonyManager) con
							.getSystemService(Context.TELEPHONY_SERVICE);
					// Example: NETWORK_TYPE_UMTS gives 3 and EDGE gives 2; types not listed, such
					// as LTE, fall to the default of 1.
					switch (tm.getNetworkType()) {
					// 联通3g
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:
						NetType = 3; // 3g
						break;
					// 移动联通2g
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
						NetType = 2; // 2g
						break;
					// 电信2g
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						NetType = 2; // 2g
						break;
					// 电信3g
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						NetType = 3; // 3g
						break;
					default:
						NetType = 1; // 其它网络都当做移动手机网络 就用网络用户的错误提示
						break;
					}
				}

			}
		}

		return NetType;
	}
	
	/**
	 * Opens the system insert-contact screen with the value prefilled: type 1 as a phone, 2 as an
	 * email, 3 as a note; any other type opens an empty form.
	 */
	public static void addNewContact(Context context,String number,int type){
		try {
			final Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);

			switch (type)
			{
			case 1:
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
				break;
			case 2:
				intent.putExtra(ContactsContract.Intents.Insert.EMAIL, number);
				break;
			case 3:
				intent.putExtra(ContactsContract.Intents.Insert.NOTES, number);
				break;
			default:

			}
			
			// If no activity handles the intent, the thrown exception is caught and printed.
			context.startActivity(intent);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * ACTION_INSERT_OR_EDIT lets the user pick an existing contact or create a new one to receive
	 * the value, with the same type mapping as addNewContact.
	 */
	public static void addNewToContact(Context context,String number,int type){
		try {
			final Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
			intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
			
			switch (type)
			{
			case 1:
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
				break;
			case 2:
				intent.putExtra(ContactsContract.Intents.Insert.EMAIL, number);
				break;
			case 3:
				intent.putExtra(ContactsContract.Intents.Insert.NOTES, number);
				break;
			default:

			}
			

			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dials at once through ACTION_CALL, which needs the CALL_PHONE permission; an empty number
	 * does nothing.
	 */
	public static void call(Context context,String phoneNumber){
		
		if(!StringUtils.isNull(phoneNumber)){
			try {
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ phoneNumber));
				// NEW_TASK lets a context that is not an activity start the call screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogManager.d("test3", "call dial kkkk");
		}
	}
	
	
	/**
	 * Opens the contact's detail screen by appending its id to the Contacts content URI; any
	 * exception is swallowed without logging.
	 */
	public static void contactDetail(Context context,Contact contact){
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Each setType clears the type set before it, and setData below clears the type too,
			// so the intent ends up carrying only the contact URI.
			intent.setType("vnd.android.cursor.item/person");
			intent.setType("vnd.android.cursor.item/contact");
			intent.setType("vnd.android.cursor.item/raw_contact");
			// contact.getId() is appended as the last path segment, e.g. id "12" gives the
			// Contacts content URI followed by /12.
			intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
					contact.getId()));
			context.startActivity(intent);

		}catch (Exception e) {
		}
	}
	
	/**
	 * Same as contactDetail but with ACTION_EDIT, so the contact opens in the editor; exceptions
	 * are swallowed silently.
	 */
	public static void contactEdit(Context context,Contact contact){
		try{
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/person");
			intent.setType("vnd.android.cursor.item/contact");
			intent.setType("vnd.android.cursor.item/raw_contact");
			intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,contact.getId()));
			context.startActivity(intent);


		}catch (Exception e) {
		}
		
	}
	
	/**
	 * Uses the text ClipboardManager from android.text, which stores plain text only.
	 */
	public static void copyText(Context context,String message){
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);  
		cm.setText(message);
	}
	
	
	/**
	 * Splits the text into SMS-sized parts with divideMessage and sends each as its own message
	 * without sent or delivery intents; returns true after all parts are handed to SmsManager,
	 * false for an empty message or any exception.
	 */
	public static boolean sendMsg(String shortNum, String msgStr) {

		try {
			if (!StringUtils.isNull(msgStr)) {
				SmsManager smsManager = SmsManager.getDefault();
				ArrayList<String> list = smsManager.divideMessage(msgStr);
				for (String text : list) {
					LogManager.d("sms", "start send shortNum: " + shortNum+ " text: " + text);
					smsManager.sendTextMessage(shortNum, null, text, null, null);
					LogManager.d("sms", "end send shortNum: " + shortNum+ " text: " + text);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Finds the home area of a number in phonearea2.bin under Constant.FILE_PATH, the file the
	 * unZip helpers extract; returns null when the number or path is empty.
	 */
	public static String searchTel(String number){
		String homeArea = null;
		
		if(!StringUtils.isNull(number) && !StringUtils.isNull(Constant.FILE_PATH)){
			// Sets a static field on the lookup class before getting its instance, so every later
			// lookup uses this file name.
			TelAreaUtil.dbFileName = "phonearea2.bin";
			homeArea = TelAreaUtil.getInstance().searchTel(Constant.FILE_PATH+File.separator, number);
		}
		return homeArea;
	}
	

	 /**
	  * Scrolls so an expanded group and its first child stay visible; findViewById uses the group
	  * position as the view id. rowh is the group height plus its first child's height, y is where
	  * that block ends in the window, and y2 is where the list's visible area ends. Example: list
	  * top 100 and visible height 800 give y2 900; a group at 850 with rowh 120 gives y 970, so
	  * the group is placed at 800 - (120 + topInScreen) - 30 from the list top.
	  */
	 public static void showExpandView(ExpandableListView expandAbleListView,int groupPosition) {
		 View view = expandAbleListView.findViewById(groupPosition);
		 if(view != null){
	    	
	    	int topInScreen = Constant.topInScreen;
	    	
	    	
	    	View childView = ((ViewGroup)view).getChildAt(0);
	    	childView.getMeasuredHeight();
	    	Rect r = new Rect();
	    	expandAbleListView.getGlobalVisibleRect(r);
	    	
	    	int rowh = childView.getMeasuredHeight() + view.getMeasuredHeight();
	    	
	    	int[] xx = new int[2];
	    	view.getLocationInWindow(xx);
	    	int y = xx[1] + rowh;
	    	
	    	int[] yy = new int[2];
	    	expandAbleListView.getLocationInWindow(yy);
	    	
	    	int y2 = yy[1] + r.height();
	    	
	    	if(y>y2){
	    		int n = r.height() - (rowh+topInScreen) - 30;
	    		expandAbleListView.setSelectionFromTop(groupPosition, n);
	    	}
	    	
	    	LogManager.d("test", "showExpandView: rowh: "+rowh+" topInScreen: "+topInScreen+" topInScreen: "+topInScreen);
			
		 }
	    }
	 /**
	  * Same computation as showExpandView, but with a 45-pixel margin instead of 30, so the group
	  * lands a little higher.
	  */
	 public static void showExpandViewTwo(ExpandableListView expandAbleListView,int groupPosition) {
		 View view = expandAbleListView.findViewById(groupPosition);
		 if(view != null){
	    
		 int topInScreen = Constant.topInScreen;
		 
		 
		 View childView = ((ViewGroup)view).getChildAt(0);
		 childView.getMeasuredHeight();
		 Rect r = new Rect();
		 expandAbleListView.getGlobalVisibleRect(r);
		 
		 int rowh = childView.getMeasuredHeight() + view.getMeasuredHeight();
		 
		 int[] xx = new int[2];
		 view.getLocationInWindow(xx);
		 int y = xx[1] + rowh;
		 
		 int[] yy = new int[2];
		 expandAbleListView.getLocationInWindow(yy);
		 
		 int y2 = yy[1] + r.height();
		 
		 if(y>y2){
			 int n = r.height() - (rowh+topInScreen) - 45;
			 expandAbleListView.setSelectionFromTop(groupPosition, n);
		 }
		 
		 LogManager.d("test", "showExpandView: rowh: "+rowh+" topInScreen: "+topInScreen+" topInScreen: "+topInScreen);
		 
		 }
	 }
	
	/**
	 * Reads a whole asset as UTF-8 text, sizing the buffer from available() and filling it with
	 * one read; returns null when the asset cannot be opened or read.
	 */
	public static String getLuaString(Context ctx,String resPath){
		InputStream isread = null;
		String str = "";
		try {
			isread = ctx.getAssets().open(resPath);
			int len = isread.available();
			byte[] luaByte = new byte[len];
			isread.read(luaByte);
			str = EncodingUtils.getString(luaByte, "UTF-8");
			return str;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isread != null) {
				try {
					isread.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
	/**
	 * Same steps as getLuaString: the asset is read into one buffer and decoded as UTF-8, and null
	 * is returned on IOException.
	 */
	public static String getBiaoqingString(Context ctx,String resPath){
		InputStream isread = null;
		String str = "";
		try {
			isread = ctx.getAssets().open(resPath);
			int len = isread.available();
			byte[] luaByte = new byte[len];
			isread.read(luaByte);
			str = EncodingUtils.getString(luaByte, "UTF-8");
			return str;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isread != null) {
				try {
					isread.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
	/**
	 * Opens whichever app handles the MMS/SMS directory type with ACTION_MAIN; there is no catch,
	 * so a missing handler throws to the caller.
	 */
	public static void setDefaultViewSMS(Context context) {
		Intent mIntent = new Intent(Intent.ACTION_MAIN);
		mIntent.setType("vnd.android-dir/mms-sms");
		context.startActivity(mIntent);

	}

	/**
	 * Starts a new message with no recipient through the smsto scheme; a missing handler also
	 * throws to the caller here.
	 */
	public static void setDefaultSendSMS(Context context) {
		Intent mIntent = new Intent(Intent.ACTION_SENDTO);
		mIntent.setData(Uri.parse("smsto:"));
		context.startActivity(mIntent);
	}
	
	/**
	 * Walks every launcher activity and asks PackageManager for the preferred activities set by
	 * that activity's package. When one of those preferred filters has the given action, it
	 * returns {package name, label}. If several packages match, the last one in list order wins,
	 * and null means none matched.
	 */
	public static String[] getDefaultSMS(Context context,String action){
		
		String[] appInfo = null;
		
		PackageManager mPm = context.getPackageManager();
		List<ResolveInfo> listHome = new ArrayList<ResolveInfo>();
		List<String> listName = new ArrayList<String>();
		
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveInfoList = mPm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
		
		
		for(ResolveInfo info:resolveInfoList){
			String pkgName =info.activityInfo.packageName;
			String appLabel = (String) info.loadLabel(mPm);
			
			LogManager.i("smsSend", "pkgName = "+pkgName);
			
			mPm = context.getPackageManager();
            List<ComponentName> prefActList = new ArrayList<ComponentName>();
            List<IntentFilter> intentList = new ArrayList<IntentFilter>();
            // Fills both lists in place with the preferred filters and the components they point
            // to, limited to pkgName.
            mPm.getPreferredActivities(intentList, prefActList,pkgName);
            // prefActList only shows that some preference exists; the action test runs on the
            // filters in intentList.
            if (prefActList.size() > 0) {
                for (int i = 0; i < intentList.size(); i++) {
                  IntentFilter aIntentFilter = intentList.get(i);
                  if (aIntentFilter.hasAction(action) ) {
                	  appInfo = new String[]{pkgName,appLabel};
                  }
                }
            }

		}
		
		
		return appInfo;
		
	}

	
	/**
	 * Opens the system app-details screen for packageName, where the user can clear its defaults.
	 * API 9 and later use the public settings action with a package: URI, while older releases
	 * launch the settings class directly.
	 */
	public static void clearDefaultSMS(Context context,String packageName){
		try{
			Intent intent = new Intent();
			final int apiLevel = Build.VERSION.SDK_INT;

			if(apiLevel>=9){
				intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", packageName, null);
				intent.setData(uri);
			}else{
				// API 8 passes the package under the short "pkg" key; earlier releases use the
				// longer extra key.
				final String appPkgName = (apiLevel == 8 ? APP_PKG_NAME_22 : APP_PKG_NAME_21);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName(APP_DETAILS_PACKAGE_NAME,APP_DETAILS_CLASS_NAME);
				intent.putExtra(appPkgName, packageName);
			}

			context.startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Component and extra keys used only by the pre-API-9 branch of clearDefaultSMS.
	 */
	private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
	private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
	private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
	private static final String APP_PKG_NAME_22 = "pkg";

	private static final String SCHEME = "package";
	
	/**
	 * Builds a plain-text card: display name, then company and title on one line, then each phone
	 * with a label, then each email. Each section is preceded by a newline only when text already
	 * exists before it.
	 */
	public static String getSendMessage(Contact contact){

		StringBuilder sendStr = new StringBuilder();

		String name = contact.getDisplayName();
		if (!StringUtils.isNull(name)) {
			sendStr.append(name);
		}

		Organization organization = contact.getOrganization();
		if (organization != null) {
			if (!StringUtils.isNull(sendStr.toString())) {
				sendStr.append("\n");
			}
			String company = organization.getCompany();
			if (!StringUtils.isNull(company)) {
				sendStr.append(company);
			}
			// position
			String position = organization.getTitle();
			if (!StringUtils.isNull(position)) {
				sendStr.append(" " + position);
			}
		}

		// phone number
		List<Phone> phones = contact.getPhone();
		if (phones != null && phones.size() > 0) {
			if (!StringUtils.isNull(sendStr.toString())) {
				sendStr.append("\n");
			}
			for (int i = 0; i < phones.size(); i++) {
				String phoneNumber = phones.get(i).getNumber();
				// filter the null number
				if (!StringUtils.isNull(phoneNumber)) {
					String type = "电话";
					// A phone whose type string is "4" is labelled as fax (传真); every other type
					// gets the phone label (电话).
					if(phones.get(i).getType().equals("4")){
						type = "传真";
					}
					sendStr.append(type+phoneNumber);
					// A newline follows every entry except the last; with 3 phones, i = 0 and 1
					// append one and i = 2 does not.
					if (i <= phones.size() - 2) {
						sendStr.append("\n");
					}
				}
			}
		}

		// emial 1 or multiple
		List<Email> emails = contact.getEmail();
		if (emails != null && emails.size() > 0) {
			if (!StringUtils.isNull(sendStr.toString())) {
				sendStr.append("\n");
			}
			for (int i = 0; i < emails.size(); i++) {
				String email = emails.get(i).getAddress();
				// filter the null number
				if (!StringUtils.isNull(email)) {
					sendStr.append(email);
					if (i <= emails.size() - 2) {
						sendStr.append("\n");
					}

				}
			}
		}

		return sendStr.toString();
	
	}
	
	/**
	 * Hands the URI to any app that can view it; failures such as a missing handler are printed.
	 */
	public static void webLoadSkinAndPop(Context context,Uri uri){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	/**
	 * Shows the system chooser so the user picks the app that receives the plain text.
	 */
	public static void shareMyFavorite(Activity activity ,String shareMessage){
		Intent intent=new Intent(Intent.ACTION_SEND); 
		intent.putExtra(Intent.EXTRA_TEXT, shareMessage); 
		intent.setType("text/plain"); 
		activity.startActivity(Intent.createChooser(intent,"分享多趣短信")); 
	}
	
	/**
	 * 使手机震动
	 * @param context
	 */
	public static void sendVibrate(Context context) {
		// Vibrates for 500 ms; the VIBRATE permission is needed.
		Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		mVibrator.vibrate(500);
	}

	/**
	 * The only feedback for a wrong password is the vibration from sendVibrate.
	 */
	public static void whenEnterWrongPassword(Context context) {
		sendVibrate(context);
	}
	
	/**
	 * Returns Build.MODEL, or the empty string if it is null, so callers can concatenate without a
	 * check.
	 */
	public static String getModle(){
		String model = Build.MODEL;
		 if(model == null){
			 model = "";
		 }
		return model;
	}
	
	/**
	 * Removes the double quotes and colors the text between each pair of them blue.
	 */
	public static SpannableString setColor(String word){
		
		// Each quote's index is recorded after the earlier quotes are removed, so the indices
		// already point into the unquoted text. Example: a"bc"d gives indices 1 and 3 in "abcd",
		// and the span covers "bc".
		StringBuilder text = new StringBuilder(word);          
		List<Integer> lists = new ArrayList<Integer>();       
		int quoteIndex = text.indexOf("\"");          
		 while(quoteIndex!=-1){          
		          lists.add(quoteIndex);                
		          text.deleteCharAt(quoteIndex);            
		          quoteIndex = text.indexOf("\"");
		  }

		SpannableString tSS = new SpannableString (text);
		// Pairs indices 0-1, 2-3 and so on; an odd last quote opens no span.
		// SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the span's end.
		for(int i=0; i + 1<lists.size();){      
			int start = lists.get(i);
			i++;
			int end = lists.get(i);   
			ForegroundColorSpan tFCS = new ForegroundColorSpan(0xff0000ff);
			tSS.setSpan(tFCS,start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			i++;   
		} 
		return tSS;
	} 
	
	
	
	/**
	 * Returns a layout holding one empty view whose height is the skin dimension
	 * "sms_buttom_height_new", giving a blank spacer of that height.
	 */
	public static ViewGroup getFootView(Context context) {
		LinearLayout view = new LinearLayout(context);

		View chidView = new View(context);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.height = (int) SkinResourceManager.getDimension(context, "sms_buttom_height_new");

		chidView.setLayoutParams(lParams);

		view.addView(chidView);
		LogManager.i("foot", "foot");

		return view;
	}
	
	 /**
	  * Unlike getVersion(Context), returns the versionName with a "v" prefix, e.g. "v2.3.1", read
	  * through the application object; it gives "v0.0.0" if the package is not found.
	  */
	 public static String getVersion() 
	    { 
	    	String version = "0.0.0";
	    	PackageManager manager = MyApplication.getApplication().getPackageManager(); 
	        try { 
	        	PackageInfo info = manager.getPackageInfo(MyApplication.getApplication().getPackageName(), 0); 
	        	version = info.versionName;
	        } catch (PackageManager.NameNotFoundException e) { 
	        	e.printStackTrace(); 
	        } 

	    	return "v"+version ; 
	    }
	 
	 
	
	 
	 /**
	  * Collects the packages that can view the SMS/MMS directory type, then looks among them for a
	  * system app. The first match sets Constant.isHaveSystemSMS to true and stores its package
	  * name. If none qualifies, the flag ends false and systemSmsPackageName keeps its earlier
	  * value.
	  */
	 public static void checkSystemSMSExist(Context context){

		Set<String> smsPackageName = new HashSet<String>();
		Intent intent = new Intent(Intent.ACTION_VIEW);

		// 判断所有能够接受短信意图的界面存在的包名，包括原生短信界面，类似TriPlus的应用程序界面
		intent.setType("vnd.android-dir/mms-sms");
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
		Iterator<ResolveInfo> iterator = list.iterator();
		ResolveInfo resolveInfo;
		while (iterator.hasNext()) {
			resolveInfo = iterator.next();
			// skip packages of this app family
			if(!resolveInfo.activityInfo.packageName.contains("duoqu")){
				smsPackageName.add(resolveInfo.activityInfo.packageName);
			}
		}
		// 判断是否存在短信应用程序
		if (smsPackageName.size() <= 0) {
			Constant.isHaveSystemSMS = false;
		}else{
			// 获取系统短信应用程序包名
			String strer;
			ApplicationInfo applicationInfo;
			try {
				iterator = null;
				// HashSet order is unspecified, so with several system SMS apps the chosen one is
				// not fixed.
				Iterator<String> nameIterator = smsPackageName.iterator();
				while (nameIterator.hasNext()) {
					strer = nameIterator.next();
					applicationInfo = packageManager.getApplicationInfo(strer, PackageManager.GET_META_DATA);
					// A package under /system/app/ counts at once; otherwise FLAG_SYSTEM is
					// checked, which also covers system apps installed elsewhere or updated.
					if (applicationInfo.sourceDir.startsWith("/system/app/")) {
						Constant.isHaveSystemSMS = true;
						Constant.systemSmsPackageName = applicationInfo.packageName;
						return;
					}else{
						Constant.isHaveSystemSMS = false;
					}
					if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						Constant.isHaveSystemSMS = true;
						Constant.systemSmsPackageName = applicationInfo.packageName;
						return;
					}else{
						Constant.isHaveSystemSMS = false;
					}
				}

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	 }
	 
	 
	 /**
	  * Builds an smsto URI with each number followed by a semicolon, e.g. [123, 456] gives
	  * smsto:123;456;, and opens the composer of the package chosen by checkSystemSMSExist.
	  * Returns false and starts nothing when no package was stored.
	  */
	 public static boolean systemSmsSendMessage(Context context,List<String> phoneNumberList,String message){
		
		 StringBuilder urlBuilder = new StringBuilder("smsto:");
		 for(int i=0;i<phoneNumberList.size();i++){
			 urlBuilder.append(phoneNumberList.get(i)+";");
		 }
		 LogManager.i("phoneNumberList", "phoneNumberList size"+phoneNumberList.size());
		 LogManager.i("phoneNumberList", "urlBuilder"+urlBuilder.toString());
		 Uri sms_uri = Uri.parse(urlBuilder.toString()); // 联系人地址
		 Intent my_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
		 my_intent.putExtra("sms_body", message); // 短信内容

		 boolean useSystemSMS = false;
		 if(!Constant.systemSmsPackageName.equals("")){
			 my_intent.setPackage(Constant.systemSmsPackageName);
			 useSystemSMS = true;
			 // setPackage limits the chooser to that one package; the chooser title is empty.
			 context.startActivity(Intent.createChooser(my_intent, ""));
		 }
		 return useSystemSMS;
		 
	 }
	 
	 /**
	  * Sends an attachment through the stored SMS package: path becomes a file URI in
	  * EXTRA_STREAM, and type is the attachment's MIME type, e.g. image/jpeg. Recipients are
	  * joined with semicolons into the address extra, and false is returned with nothing started
	  * when no package is stored.
	  */
	 public static boolean systemSmsSendMMS(Context context,String[] recipients,String subject,String text, String path,String type){
		 
	        boolean useSystemSMS = false;
			
			LogManager.i("systemSmsSendMMS", "path:"+path);
			LogManager.i("systemSmsSendMMS", "type:"+type);
			
			Uri imageUri=Uri.fromFile(new File(path));
			
			StringBuilder urlBuilder = new StringBuilder();
			for(int i=0;i<recipients.length;i++){
				urlBuilder.append(recipients[i]+";");
			}
			Intent intent=new Intent(Intent.ACTION_SEND,Uri.parse("mms://"));
			// The subject, body text and the recipient string built above are attached to the intent.
			intent.putExtra("subject", subject);
			intent.putExtra("sms_body", text);
			intent.putExtra("address", urlBuilder.toString());
			intent.putExtra(Intent.EXTRA_STREAM,imageUri);
			intent.setType(type);
			
			if(!Constant.systemSmsPackageName.equals("")){
				 intent.setPackage(Constant.systemSmsPackageName);
				 useSystemSMS = true;
				 context.startActivity(Intent.createChooser(intent, ""));
			 }
			
			return useSystemSMS;
		 
	 }
	 
	 /**
	  * Only logs a failure header plus every installed package name, one per line; nothing is sent
	  * anywhere else.
	  */
	 public static void reportCallSystemSMSEror(Context context){
		 StringBuilder sb = new StringBuilder("调用系统短信失败，以下是用户手机安装的所有的包名\n");

		 // 获取手机里面安装的所有应用程序
		 List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
		 for (PackageInfo info : packageInfos) {
			 sb.append(info.packageName + "\n");
		 }

		 LogManager.i("reportError", sb.toString());
	 }
	 
	/**
	 * Gives the text a shadow 3 pixels down with radius 1 in the skin colour; when the skin lookup
	 * returns -1, no shadow is set.
	 */
	public static void setShadowLayer(TextView textView,Context context) {
		int colorShadowLayer = SkinResourceManager.getColor(context, "color_tab_text");
		if (colorShadowLayer != -1) {
			textView.setShadowLayer(1, 0, 3, colorShadowLayer);
		}
	}

	/**
	 * Returns a two-item list, base drawable then its _over variant: 1 picks the content_t pair, 2
	 * content_b, 3 content_m and 4 content. Other values give two nulls, so callers can still read
	 * items 0 and 1.
	 */
	public static List<Drawable> setBackgroundInSetting(int isLast,Context context) 
	{
		List<Drawable> bgDrawables = new ArrayList<Drawable>();
		switch (isLast)
		{
		case 1:
				bgDrawables.add(SkinResourceManager.getDrawable(context, "content_t"));
				bgDrawables.add(SkinResourceManager.getDrawable(context, "content_t_over"));
			
			break;
		case 2:
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content_b"));
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content_b_over"));
			break;
		case 3:
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content_m"));
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content_m_over"));
			break;
		case 4:
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content"));
			bgDrawables.add(SkinResourceManager.getDrawable(context, "content_over"));
			break;
		default:
			bgDrawables.add(null);
			bgDrawables.add(null);

		}
		return bgDrawables;
	}
	
	/**
	 * Puts the cursor after the last character so typing continues at the end; str must not be
	 * null because its length is read.
	 */
	public static void setContent(EditText editText,String str){
		editText.setText(str);
		if(str.length()>0){
			editText.setSelection(str.length());
		}
	}
	
	/**
	 * Maps a service error code to a Chinese message; unknown codes fall through to getMErrorInfo,
	 * so the result is null only for an empty code.
	 */
	public static String getAasErrorInfo(String errorStr){
		if(StringUtils.isNull(errorStr)){
			return null;
		}
		if(errorStr.equals("200050400"))
			return "消息语法错误或者消息参数错误";
		if(errorStr.equals("200050401"))
			return "用户不存在或用户密码错误";
		if(errorStr.equals("200050500"))
			return "服务器操作失败；（除下列2种之外的其他错误都归到此类）";
		if(errorStr.equals("200050501"))
			return "系统服务不可用；（比如：部件通信异常）";
		if(errorStr.equals("200050502"))
			return "数据库异常";
		if(errorStr.equals("200050503"))
			return "系统过载";
		if(errorStr.equals("200049999"))
			return "系统错误，操作失败通用错误码";
		if(errorStr.equals("200049101"))
			return "参数为空";
		if(errorStr.equals("200049103"))
			return "输入参数不合法";
		if(errorStr.equals("200049104"))
			return "请求XML消息体非法";
		if(errorStr.equals("200049430"))
			return "号码不存在";
		if(errorStr.equals("200049431"))
			return "号码不可用";
		if(errorStr.equals("200049432"))
			return "密码不正确";
		if(errorStr.equals("200049434"))
			return "客户端版本不可用";
		if(errorStr.equals("200049435"))
			return "验证码无效";
		if(errorStr.equals("200049436"))
			return "功能为订阅";
		if(errorStr.equals("200049439"))
			return "动态密码不正确";
		if(errorStr.equals("200049440"))
			return "密码过于简单，请重置密码";
		if(errorStr.equals("200049441"))
			return "验证码不正确";
		if(errorStr.equals("200049442"))
			return "验证码超时";
		if(errorStr.equals("200049445"))
			return "重复恶意登陆";
		if(errorStr.equals("200049504"))
			return "系统消息发送失败";
		if(errorStr.equals("200059508"))
			return "获取短信验证码次数已达到当日上限";
		
		return getMErrorInfo(errorStr);
	}
	
	
	/**
	 * Same pattern for another code set: "0" maps to the success text, and codes not matched here
	 * go on to getMErrorInfo.
	 */
	public static String getBmsErrorInfo(String errorStr){
		if(StringUtils.isNull(errorStr)){
			return null;
		}
		
		if(errorStr.equals("0"))
			return "成功";
		if(errorStr.equals("203001000"))
			return "未知错误(系统内部错误)";
		if(errorStr.equals("203001014"))
			return "系统访问鉴权失败";
		if(errorStr.equals("203001019"))
			return "参数非法";
		if(errorStr.equals("203002201"))
			return "业务不存在";
		if(errorStr.equals("203002202"))
			return "用户已开通该业务";
		if(errorStr.equals("203002309"))
			return "用户未注册(不存在)";
		if(errorStr.equals("203002204"))
			return "数据库操作异常";

		return getMErrorInfo(errorStr);
		
	}
	
	/**
	 * Last table in the chain; a code it does not know yields a generic failure text that embeds
	 * the code, e.g. "操作失败(错误码:999)".
	 */
	public static String getMErrorInfo(String errorStr){
		if(StringUtils.isNull(errorStr)){
			return null;
		}
		
		if(errorStr.equals("100001"))
			return "用户ID为空字符串或为NULL";
		if(errorStr.equals("100000"))
			return "用户没有注册";
		if(errorStr.equals("101002"))
			return "旧密码不正确";
		if(errorStr.equals("101027"))
			return "电话号码格式错误";
		if(errorStr.equals("100002"))
			return "业务ID为空字符串或为NULL";
		if(errorStr.equals("100003"))
			return "业务ID为空字符串或为NULL";
		if(errorStr.equals("100004"))
			return "业务定购关系不存在";
		if(errorStr.equals("100005"))
			return "消息不合法，用户号码鉴权失败";
		if(errorStr.equals("101000"))
			return "登录失败，手机号码或密码输入错误，或者您没有订购产品";
		if(errorStr.equals("101004"))
			return "查询所有业务，执行操作数据异常";
		if(errorStr.equals("101005"))
			return "查询用户订购的所有业务，执行操作数据库异常";
		if(errorStr.equals("101008"))
			return "产品订购关系不存在";
		if(errorStr.equals("101009"))
			return "用户没有注册";
		if(errorStr.equals("101010"))
			return "订购时，产品不存在";
		if(errorStr.equals("101011"))
			return "参数为空";
		if(errorStr.equals("101012"))
			return "业务订购关系不存在";
		if(errorStr.equals("101013"))
			return "重复激活";
		if(errorStr.equals("101014"))
			return "重复暂停";
		if(errorStr.equals("101040"))
			return "密码已设置";
		if(errorStr.equals("101041"))
			return "会话不存在";
		if(errorStr.equals("101042"))
			return "会话超时";
		if(errorStr.equals("104001"))
			return "业务状态不存在";
		if(errorStr.equals("104002"))
			return "重复激活";
		if(errorStr.equals("104003"))
			return "重复暂停";
		if(errorStr.equals("104004"))
			return "业务状态激活异常";
		if(errorStr.equals("104005"))
			return "业务状态暂停异常";
		if(errorStr.equals("104006"))
			return "查询业务信息和策略失败";
		if(errorStr.equals("104007"))
			return "短信签名最大策略数已达上限";
		if(errorStr.equals("104008"))
			return "增加资料时，资料和策略同时为空";
		if(errorStr.equals("104009"))
			return "签名档达到最大个数";
		if(errorStr.equals("104010"))
			return "签名档内容超出最大限制";
		if(errorStr.equals("104011"))
			return "自动回复最大策略数已达上限";
		if(errorStr.equals("104012"))
			return "自动回复语内容超出最大限制";
		if(errorStr.equals("104013"))
			return "防火墙业务最大策略数已达上限";
		if(errorStr.equals("104014"))
			return "增加策略时，策略为空";
		if(errorStr.equals("104016"))
			return "呼转策略超过最大限制数";
		if(errorStr.equals("104017"))
			return "拷贝策略超过最大限制数";
		if(errorStr.equals("104018"))
			return "增加业务信息和策略失败或系统错误";
		if(errorStr.equals("104019"))
			return "保存防火墙业务的关键字失败，超过上限";
		if(errorStr.equals("104020"))
			return "保存防火墙业务的关键字失败，长度过长";
		if(errorStr.equals("104021"))
			return "修改业务信息和策略失败";
		if(errorStr.equals("104022"))
			return "删除业务信息和策略失败";
		if(errorStr.equals("104023"))
			return "过滤时间段重复";
		if(errorStr.equals("104029"))
			return "策略信息格式不对";
		if(errorStr.equals("104034"))
			return "参数不合法";
		if(errorStr.equals("104035"))
			return "密信联系人策略超过最大限制数";

		if(errorStr.equals("105001"))
			return "没有订购短信保管业务";
		if(errorStr.equals("105005"))
			return "获取用户存储消息的情况，执行操作数据库异常";
		if(errorStr.equals("105007"))
			return "删除消息，消息ID集合为空";
		if(errorStr.equals("105008"))
			return "删除消息操作数据库异常";
		if(errorStr.equals("200009452"))
			return "请求超时";
		
		return "操作失败(错误码:"+errorStr+")";
	}
	
	/**
	 * Maps SimId 0 to 5 to a coloured corner drawable; any other value reuses the orange one given
	 * for 0.
	 */
	public static int chooseSimImage(int SimId){
		int simImage;
		switch (SimId) {
		case 0:
			simImage = R.drawable.sim_color_corners_orange;
			break;
		case 1:
			simImage = R.drawable.sim_color_corners_blue;
			break;
		case 2:
			simImage = R.drawable.sim_color_corners_green;
			break;
		case 3:
			simImage = R.drawable.sim_color_corners_gray;
			break;
		case 4:
			simImage = R.drawable.sim_color_corners_pupple;
			break;
		case 5:
			simImage = R.drawable.sim_color_corners_red;
			break;
		default:
			simImage = R.drawable.sim_color_corners_orange;
			break;
		}
		return simImage;
	}
	
}
