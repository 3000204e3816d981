/*
 * Holds the app-wide shared state for the SMS client, together with the file names and numeric
 * codes the rest of the program uses and a long run of paired getters and setters that keep user
 * settings in SetParamsManager under string keys. Booleans and numbers are turned into text with
 * value+"" before they are stored, and each getter passes its own default for when nothing is
 * stored. Startup code fills the mutable static fields: initBaseData works out the internal,
 * private, SD-card and store paths, and initDefaultResData reads screen metrics before it uses the
 * density to scale avatar sizes. Everything here is static and shared, and only initDefaultResData
 * is synchronized, so callers that touch the lists, counters or paths from several threads have to
 * coordinate themselves. A few flags, such as popNotice and isShowLocation, are cached in memory
 * as well as stored, so they must be changed through their setters to stay in step.
 */
package cn.com.xy.duoqu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.db.privatesms.PrivateManager;
import cn.com.xy.duoqu.db.setparams.SetParamsManager;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.sms.SmsConversation;
import cn.com.xy.duoqu.model.sms.SmsConversationDetail;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.util.DateUtil;
import cn.com.xy.duoqu.util.ImageUtil;
import cn.com.xy.duoqu.util.StringCodeUtil;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.XyUtil;

import com.xy.huaweimixin.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {

	public final static String ISO88591 = "ISO-8859-1";
	
	public final static String skinConfig ="skinConfig.xml";
	
	public final static String popupConfig ="popupConfig.xml";
	
	public final static String startImageConfig ="startImageConfig.xml";
	
	public final static String duoquConfig ="duoquconfig.xml";
	
	public final static String inputskinConfig ="inputskinConfig.xml";
	
	

	public final static String businessConfig ="business.xml";
	
	/**
	 * Three different suffix strings that mark a download as succeeded, failed to download, or
	 * failed verification.
	 */
	public final static String DOWNSUCCESS =".0";
	public final static String DOWNERROR =".1";
	public final static String VERIFYERROR =".2";



	public final static String compilerMsgDataFile= "compiler_msgdata.txt";
	

	public final static String compilerDataFile= "compile_rules.txt";
	public final static String versionFile= "versionfile.txt";
	public final static String phoneNameFile = "phonenamefile.properties";
	public final static String phoneNameFile2 = "phonenamefile.bin";
	public final static String phoneareafilenameZip = "phonearea2.zip";
	public final static String phoneareafilename = "phonearea2.bin";
	public final static String fontsFolder = "fonts";
	
	public final static String groupBuyFile = "message.jar";
	
	/**
	 * Cached copy of the "popNotice" setting; setPopNotice writes both this field and the store,
	 * and getPopNotice reloads it from the store.
	 */
	public static boolean popNotice =true;
	/**
	 * Cached copy of the "popNoticeStyle" setting, kept in step by setPopNoticeStyle and
	 * getPopNoticeStyle.
	 */
	public static String popNoticeStyle ="";
	
	/**
	 * Screen height in pixels, written by intiDisplayScreen; it stays 0 until that runs.
	 */
	public static int height;
	
	public static String msisdn;
	public static String userid;
	
	public static boolean isStopRepeat = true;
	
	public static boolean isInPopActivity = false;
	public static boolean isInDetailActivity = false;
	
	public static boolean whenFontChange=false;
	public static boolean isFinishLoad = false;
	public static boolean enterContactList = true;
	
	/**
	 * In-memory unread counters and lists; nothing in this class updates them, so their owners
	 * must keep them consistent.
	 */
	public static int unReadSmsCount = 0;
	
	public static List<String> unReadSmsPhoneNumber = new ArrayList<String>();
	public static Map<String,String> unReadContactMap = new HashMap<String,String>();
	public static Map<String,String> planeCompanyMap = new HashMap<String,String>();
	
	public static int unReadUnKnowContact = 0;
	public static boolean isChangeSkin = false;
	
	public static String appConfig = "appConfig.xml";
	/**
	 * Internal files directory ending in a separator, or null until initFilePath runs;
	 * unZipAreaFile builds its paths from it, so it must be set first.
	 */
	public static String FILE_PATH = null;
	public static String BUSINESS_FOLDER = "business";
	public static int topInScreen = 0;
	/**
	 * Kinds of downloadable item; the values 1 and 2 repeat in the SMS box group below, so codes
	 * from different groups must not be compared with each other.
	 */
	public final static int TYPE_POPUEX =	0;
	public final static int TYPE_SKIN =		1;
	public final static int TYPE_POPUP = 	2;
	/**
	 * Message box codes; 4 is left out of this group.
	 */
	public final static int TYPE_SMS_INBOX =	 1;
	public final static int TYPE_SMS_SENT =     2;
	public final static int TYPE_SMS_DRAFT =    3;
	public final static int TYPE_SMS_FAILED =   5;
	public final static int TYPE_SMS_QUEUED =   6;
	

	/**
	 * Contact versus stranger marker, and next to it the codes for a draft with or without a
	 * receiver.
	 */
	public final static int TYPE_CONTACT  =				0;
	public final static int TYPE_STRANGER =				1;
	public final static int MSG_TYPE_SMS_DRAFT_HAVS_RECEIVER =	4;
	public final static int MSG_TYPE_SMS_DRAFT_NO_RECEIVER =	5;
	public final static int TYPE_SINGLE_CONVERSATION = 0;
	public final static int TYPE_GROUP_CONVERSATION  = 1;
	
	public final static String TYPE_LABEL_HOT ="HOT";
	public final static String TYPE_LABEL_NEW ="NEW";
	public final static String TYPE_LABEL_NONE ="NONE";
	

	public final static int TYPE_LOCAL = 0;
	public final static int TYPE_ONLINE = 1;
	
	
	public final static int PERSONAL_COLOR = 1;
	public final static int RANDOM_COLOR = 2;
	public final static int SYSTEM_COLOR = 0;
	
	public final static int MSG_TYPE_SMS = 0;
	public final static int MSG_TYPE_MMS = 1;

	public final static int MSG_TYPE_TIMING_SMS =2;
	public final static int MSG_TYPE_TIMING_MMS = 3;
	public final static int SEND = 0;
	public final static int RECEIVE = 1;
	public final static int UNREAD = 0;
	public final static int TYPE_AREADATA = 5;
	public final static int TYPE_MSGDATA = 4;
	public final static int TYPE_KEYDATA = 3;
	public final static int TYPE_BUSINESS = 6;

	public final static int RETRY_TIME = 5;

	/**
	 * Delivery status codes: -1 for none, 0 for complete, 64 for pending, 128 for failed.
	 */
	public final static int STATUS_NONE = -1;
	public final static int STATUS_COMPLETE = 0;
	public final static int STATUS_PENDING = 64;
	public final static int STATUS_FAILED = 128;


	public final static int BATCH_HAS_ERROR_NOTIFICATION_ID = 1999;
	
	public final static int GROUP_HAS_ERROR_NOTIFICATION_ID = 2000;
	public final static int GROUP_COUNT = 10;
	
	/**
	 * Avatar size in pixels: 0 until initDefaultResData reads the skin value and multiplies it by
	 * density.
	 */
	public static int photoWidth = 0;
	public static int  photoHeight = 0;
	public static int width=0;
	/**
	 * Display density from DisplayMetrics; it stays 1.0 until intiDisplayScreen runs, so sizes
	 * scaled before that are not adjusted.
	 */
	public static float density = 1.0f;
	public final static int IMAGE_TYPE_SMALL = 0;
	public final static int IMAGE_TYPE_PREVIEW = 1;
	
	public final static int CALL_LOG_SHOW_COUNT = 10;
	public final static int IMAGE_SHOW_COUNT = 6;
	public final static int PAGE_BOX_COUNT = 6;
	public static String colorGaolz = null;
	public static String colorLetter = null;
	public static String colorLetterBg = null;
	public static String colorZzlBig = null;
	public static String colorZzlSmall = null;
	public static boolean AllowEnterPrivate = false;
	/**
	 * Default avatars built by initDefaultResData; each stays null when its skin drawable is
	 * missing or cannot be scaled.
	 */
	public static Bitmap DEFAULTPHOTO_BITMAP = null;
	public static Bitmap DEFAULTPHOTO_BITMAP_SIM = null;
	public static Bitmap DEFAULTPHOTO_BITMAP_GROUP = null;
	public static Bitmap DEFAULTPHOTO_BITMAP_HW = null;
	
	public static BitmapDrawable bg_company_two = null;
	public static BitmapDrawable bg_position_two = null;
	public static BitmapDrawable bg_position_one = null; 
	public static BitmapDrawable bg_company_one = null;
	
	
    

	
	
	/**
	 * Shared conversation lists split into known contacts and strangers; none of this class's
	 * methods lock them.
	 */
	public static  List<SmsConversation> smsContactConversationList = new ArrayList<SmsConversation>();
	public static  List<SmsConversation> smsStrangerConversationList = new ArrayList<SmsConversation>();
	
	/**
	 * Flags that mark an update or a business data download as running, so a second one is not
	 * started alongside it.
	 */
	public static boolean  IS_UPDATEING = false;
	
	public static boolean  IS_DOWNLOADING_BUUSINESS = false;
	
	public static List<String> hotlist = new ArrayList<String>();
	
	public static String colorBjxHot = null;
	
	/**
	 * Grid layout measurements for the surname index view, filled in by code that does the layout.
	 */
	public static int colWidth = 0;
	public static int tishiHeight = 0;
	public static int rowHeight = 0;
	public static int colCount = 0;
	public static ArrayList<String> lastnameContactList = new ArrayList<String>();
	
	public static String[] familyNameList = null;
	
	
	/**
	 * Counter behind getRandomId; it starts at 1, so the first id handed out is 2.
	 */
	private static int randomId = 1;
	/**
	 * Shared map of configuration values, filled by its callers.
	 */
	public static HashMap<String,String> configMap = new HashMap<String, String>();
	public static long skinCheckTime = 0L;
	public static long popupCheckTime = 0L;
	
	/**
	 * Chosen SIM slot; -1 means no choice has been made.
	 */
	public static int simChoose = -1;
	public static boolean withSimIdWhenDoubleSim = false;

	/**
	 * Query-string pieces added to the online skin, popup, font, theme and plugin requests; each
	 * starts empty until it is set.
	 */
	public static String POPUPCONFIG_PARAMS = "";
	public static String SKINCONFIG_PARAMS = "";
	public static String DEFAULTPOPUP_PARAMS = "";
	/**
	 * Directory for private.bak, ending in a separator; it stays null when external storage is not
	 * mounted.
	 */
	public static String PRIVATE_FILE_PATH = null;
	public static String PRIVATE_FILE_NAME = "private.bak";
	
	public static String STORESMS_FILE_PATH = null;
	public static String STORESMS_FILE_NAME = "store.bak";
	public static String FONT_URL_PARAMS = "";
	public static String SKIN_URL_PARAMS = "";
	public static String THEME_URL_PARAMS = "";
	public static String PLUGN_URL_SMSDAQUAN = "";
	/**
	 * Writable SD-card directory for this package, ending in a separator, or empty until
	 * initSDCARDFilePath finds one.
	 */
	public static String SDCARD_PATH = "";
	public static String LunarYear = "蛇";
	
	public static boolean isAlertLunchTime = false;
	
	public static boolean isHaveSystemSMS = true;
	public static String systemSmsPackageName = "";
	
	public static boolean isShowSkinError = true;
	public static boolean isShowPopupError = true;
	
	public static boolean isReloadSkin = false;
	public static boolean isReloadPopup = false;
	
	public static boolean isShowLocation = true;
	
	
	/**
	 * Request codes for the group-buy, plane-ticket and train-ticket screens; they have to differ
	 * so results can be told apart.
	 */
	public final static int GroupBuyCode = 13021003;
	
	public final static int PlaneTicketCode = 13021002;
	
	public final static int TrainTicketCode = 13021001;
	
	public final static int reflash_requstCode = 111;
	
	/**
	 * Font size labels as shown to the user: extra large, large, standard and small.
	 */
	public static final String FONT_SIZE_STYLE_VeryBIG = "超大";
	public static final String FONT_SIZE_STYLE_BIG = "偏大";
	public static final String FONT_SIZE_STYLE_STANDARD = "标准";
	public static final String FONT_SIZE_STYLE_SMALL = "偏小";
	
	/**
	 * Reads the "isFakeDoubleCardUse" switch, which is false when it has never been set.
	 */
	public static boolean getFakeDoubleCard(Context context){	
		boolean isUseFake = SetParamsManager.getBooleanParam("isFakeDoubleCardUse", false, context);
		return isUseFake;
	}

	/**
	 * Sets FILE_PATH to the internal files directory with a trailing separator, for example
	 * "/data/data/<package>/files/".
	 */
	public static void initFilePath(Context context){
		
		FILE_PATH = context.getFilesDir().getPath()+File.separator;
		
		LogManager.i("initFilePath", "path ="+FILE_PATH);
		
	}
	
	/**
	 * Sets up <external storage>/<package name>/ when external storage is mounted; otherwise
	 * PRIVATE_FILE_PATH keeps its current value, null at first.
	 */
	public static void initPrivateFilePath(Context context){
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) { 
			PRIVATE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+context.getPackageName();
			
			File tempfile = new File(PRIVATE_FILE_PATH);
			// A plain file holding the directory's name would make mkdirs fail, so it is deleted
			// first.
			if(tempfile.exists() && tempfile.isFile()){
				tempfile.delete();
			}
			
			if(!tempfile.exists()){
				tempfile.mkdirs();
			}
			
			// The trailing separator lets callers append PRIVATE_FILE_NAME straight onto the path.
			PRIVATE_FILE_PATH =PRIVATE_FILE_PATH+File.separator;

		}
	}
	
	
	/**
	 * Works out SDCARD_PATH as <external>/<package>/files/ when storage is mounted; otherwise it
	 * tries /mnt/sdcard/<package>/files/ and then /sdcard/<package>/. Exceptions from the
	 * fallbacks are swallowed, and when every attempt fails SDCARD_PATH keeps its previous value.
	 */
	public static void initSDCARDFilePath(Context context){
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			LogManager.d("test14", "Environment: "+Environment.getExternalStorageDirectory().getAbsolutePath());
			SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+context.getPackageName();
			
			File tempfile = new File(SDCARD_PATH);
			// A plain file with the package directory's name is removed so mkdirs can create a
			// directory there; the same is done for the files subdirectory below.
			if(tempfile.exists() && tempfile.isFile()){
				tempfile.delete();
			}
			
			if(!tempfile.exists()){
				tempfile.mkdirs();
			}
			
			SDCARD_PATH = SDCARD_PATH+File.separator+"files";
			
			File tempfile2 = new File(SDCARD_PATH);
			if(tempfile2.exists() && tempfile2.isFile()){
				tempfile2.delete();
			}
			
			if(!tempfile2.exists()){
				tempfile2.mkdirs();
			}
			
			SDCARD_PATH =SDCARD_PATH+File.separator;

		}else{
			try {
				String path = "/mnt/sdcard";
				File tempfile = new File(path);
				// Fallback used when Environment reports the card as not mounted but the usual
				// mount point still exists as a directory.
				if(tempfile.exists() && tempfile.isDirectory()){
					String dir = "/mnt/sdcard"+File.separator+context.getPackageName();
					File tempfile1 = new File(dir);
					if(!tempfile1.exists()||tempfile1.isFile()){
						tempfile1.mkdirs();
					}
					dir = dir+File.separator+"files";
					File tempfile2 = new File(dir);
					if(!tempfile2.exists()||tempfile2.isFile()){
						tempfile2.mkdirs();
					}
					
					
					// SDCARD_PATH is set only when the files directory exists after mkdirs, so a
					// failed creation leaves it empty and lets the /sdcard attempt below run.
					if(tempfile2.exists()){
						SDCARD_PATH = dir+File.separator;		
					}else{
						LogManager.i("initFilePath", "SDCARD_PATH not exists");
					}
				
				}
			} catch (Exception e) {
			
			}
			// Second fallback, tried when the /mnt/sdcard attempt left SDCARD_PATH unset; this
			// path has no files subdirectory.
			if(StringUtils.isNull(SDCARD_PATH)){
				try {
					String path = "/sdcard";
					File tempfile = new File(path);
					if(tempfile.exists() && tempfile.isDirectory()){
						String dir = "/sdcard"+File.separator+context.getPackageName();
						File tempfile1 = new File(dir);
						if(!tempfile1.exists()||tempfile1.isFile()){
							tempfile1.mkdirs();
						}
						if(tempfile1.exists()){
							SDCARD_PATH = dir+File.separator;		
						}else{
							LogManager.i("initFilePath", "SDCARD_PATH not exists");
						}
					}else{
						LogManager.i("initFilePath", path+" is SDCARD_PATH not exists");
					}
				} catch (Exception e) {
				
				}
			}
			
		}
		LogManager.i("initSDCARDFilePath", "SDCARD_PATH ="+SDCARD_PATH);
	}
	
	
	
	/**
	 * Points STORESMS_FILE_PATH at the same <external>/<package>/ directory as PRIVATE_FILE_PATH;
	 * the two backups are told apart only by their file names.
	 */
	public static void initStoreSmsFilePath(Context context){
		
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) { 
			STORESMS_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+context.getPackageName();
			
			File tempfile = new File(STORESMS_FILE_PATH);
			if(tempfile.exists() && tempfile.isFile()){
				tempfile.delete();
			}
			
			if(!tempfile.exists()){
				tempfile.mkdirs();
			}
			
			STORESMS_FILE_PATH =STORESMS_FILE_PATH+File.separator;	
		}
	}
	
	/**
	 * Order matters: creatNoMediaFile lists SDCARD_PATH, so it has to run after
	 * initSDCARDFilePath.
	 */
	public static void initBaseData(Context context){
		initFilePath(context);
		

		initPrivateFilePath(context);
		initSDCARDFilePath(context);
		creatNoMediaFile();
		initStoreSmsFilePath(context);
		
		

	}
	
	/**
	 * Copies the default display's pixel height, width and density into the static fields that
	 * initDefaultResData needs.
	 */
	public static void intiDisplayScreen(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); 
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		Constant.height = outMetrics.heightPixels;
		Constant.width = outMetrics.widthPixels;
		Constant.density = outMetrics.density;

		LogManager.d("test14", "height: "+Constant.height +" width: "+Constant.width);

		
	}
	
	public static void unZipAreaFile(Context context){
		SharedPreferences tempSp = context.getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
		// the stored flag is read but ignored, so the area file is always unpacked
		tempSp.getBoolean("isunzip", false);
		boolean isunzip = false;
		
		if(!isunzip){
			unZipAreaFile(tempSp,context);
		}else{
			
			// On this path the area file is unpacked again only when phonearea2.bin is missing or
			// is not a regular file.
			File tempFile2 = new File(FILE_PATH+File.separator+phoneareafilename);
			
			if(!tempFile2.exists()||!tempFile2.isFile()){
				unZipAreaFile(tempSp,context);
			}
		}
	}
	
	/**
	 * Unpacks the bundled raw resource to the zip file name under FILE_PATH, then records in the
	 * "login" preferences whether phonearea2.bin now exists as a regular file.
	 */
	private static void unZipAreaFile(SharedPreferences tempSp,Context context){
		XyUtil.unZip(context.getResources().openRawResource(R.raw.phonearea2),FILE_PATH+File.separator+phoneareafilenameZip);
		
		File tempFile = new File(FILE_PATH+File.separator+phoneareafilename);
		
		if(tempFile.exists()&&tempFile.isFile()){
			SharedPreferences.Editor tempEdit = tempSp.edit();
			tempEdit.putBoolean("isunzip", true);
			// commit writes the flag synchronously, so a read that follows straight after sees the
			// new value.
			tempEdit.commit();
		}else{
			SharedPreferences.Editor tempEdit = tempSp.edit();
			tempEdit.putBoolean("isunzip", false);
			tempEdit.commit();
		}
	}
	
	
	/**
	 * Loads skin-dependent sizes, colours and default avatars into the static fields. Any
	 * exception, including a failed BitmapDrawable cast, is swallowed and ends the remaining steps
	 * early, yet the method returns true either way. Synchronized so two callers do not rebuild
	 * the bitmaps at the same moment.
	 */
	public static synchronized boolean initDefaultResData(Context context){
		try {
			
			// Density must be known before the skin sizes are scaled below.
			intiDisplayScreen( context);
			photoWidth = SkinResourceManager.getIdValue(context, "photo_width");
			LogManager.d("test3", "prev photoWidth : "+ photoWidth);
			// Converts the skin value to pixels and rounds it: a value of 48 at density 1.5 gives
			// 72.
			photoWidth = Math.round(photoWidth*density);
			LogManager.d("test3", "photoWidth : "+ photoWidth);
			photoHeight = SkinResourceManager.getIdValue(context, "photo_height");
			LogManager.d("test3", "prev photoHeight : "+ photoHeight);
			photoHeight = Math.round(photoHeight*density);
			LogManager.d("test3", "photoHeight : "+ photoHeight);
			
			colorGaolz = SkinResourceManager.getString( context, "color_gaoliangzi");
			colorLetter = SkinResourceManager.getString( context, "color_letter_sb");
			colorLetterBg = SkinResourceManager.getString( context, "color_letter_sb_bg");
			colorZzlBig = SkinResourceManager.getString( context, "color_zzl_big");
			colorZzlSmall = SkinResourceManager.getString( context, "color_zzl_small");
			colorBjxHot = SkinResourceManager.getString( context, "color_bjx_hot");
			
			
			
			BitmapDrawable defBodheadDrawable = (BitmapDrawable) SkinResourceManager.getDrawable( context, "hw_head");				
			if(defBodheadDrawable!=null&&defBodheadDrawable.getBitmap()!=null){
				LogManager.d("smsAnim", "edit_default_head2: is not null");
				// The drawable's bitmap is scaled to the avatar size; a null result leaves the
				// previous DEFAULTPHOTO_BITMAP_HW in place.
				Bitmap defaultHeadTemp = ImageUtil.zoomBitmap(defBodheadDrawable.getBitmap(), photoWidth, photoHeight);
				if(defaultHeadTemp!=null){
					Constant.DEFAULTPHOTO_BITMAP_HW = defaultHeadTemp;
				}
				LogManager.d("smsAnim", "edit_default_head2: is  DEFAULTPHOTO_BITMAP: "+ Constant.DEFAULTPHOTO_BITMAP);
				LogManager.d("smsAnim", "edit_default_head2: is  temp: "+ defaultHeadTemp);
			}else{
				LogManager.d("smsAnim", "edit_default_head2: is null");
			}
			
			
			// DEFAULTPHOTO_BITMAP has to be set before the SIM and group avatars, because both
			// fall back to it.
			BitmapDrawable defBodheadDrawable2 = (BitmapDrawable) SkinResourceManager.getDrawable( context, "edit_default_head2");				
			if(defBodheadDrawable2!=null&&defBodheadDrawable2.getBitmap()!=null){
				LogManager.d("smsAnim", "edit_default_head2: is not null");
				Bitmap defaultHeadTemp = ImageUtil.zoomBitmap(defBodheadDrawable2.getBitmap(), photoWidth, photoHeight);
				if(defaultHeadTemp!=null){
					Constant.DEFAULTPHOTO_BITMAP = defaultHeadTemp;
				}
				LogManager.d("smsAnim", "edit_default_head2: is  DEFAULTPHOTO_BITMAP: "+ Constant.DEFAULTPHOTO_BITMAP);
				LogManager.d("smsAnim", "edit_default_head2: is  temp: "+ defaultHeadTemp);
			}else{
				LogManager.d("smsAnim", "edit_default_head2: is null");
			}
			
			BitmapDrawable defBodheadDrawable3 = (BitmapDrawable) SkinResourceManager.getDrawable2( context, "sim_photo");				
			if(defBodheadDrawable3!=null&&defBodheadDrawable3.getBitmap()!=null){
				DEFAULTPHOTO_BITMAP_SIM = ImageUtil.zoomBitmap(defBodheadDrawable3.getBitmap(), photoWidth, photoHeight);
			}
			else{
				// Without a sim_photo drawable the SIM avatar shares the general default, which
				// may itself still be null.
				DEFAULTPHOTO_BITMAP_SIM = DEFAULTPHOTO_BITMAP;
			}
			
			BitmapDrawable groupHeadDrawable = (BitmapDrawable) SkinResourceManager.getDrawable2( context, "people");				
			if(groupHeadDrawable!=null&&groupHeadDrawable.getBitmap()!=null){
				DEFAULTPHOTO_BITMAP_GROUP = ImageUtil.zoomBitmap(groupHeadDrawable.getBitmap(), photoWidth, photoHeight);
			}
			else{
				// The group avatar falls back the same way when the "people" drawable is missing.
				DEFAULTPHOTO_BITMAP_GROUP = DEFAULTPHOTO_BITMAP;
			}
			
			
		} catch (Exception e) {
		}
		return true;
	}
	

	
	/**
	 * Scans the list in order and returns the index of the first detail whose id matches, or -1
	 * when none does. With ids [5, 9, 9], searching for 9 returns 1.
	 */
	public static int getSearchResultIndexById(List<SmsConversationDetail> SmsConversationDetails,long id){
		int listCount = SmsConversationDetails.size();
		int searchIndex = -1;
		for(int i=0;i<listCount;i++){
			SmsConversationDetail tempMessageInfo = SmsConversationDetails.get(i);
			if(tempMessageInfo.getId() == id){
				searchIndex = i;
				break;
			}
		}
		return searchIndex;
	};
	
	/**
	 * The phone number itself is the key, so each account has its own display flag; the getter
	 * below defaults to true.
	 */
	public static void setContactAccountsDisplay(Context context,boolean isDisplay,String msisdn){
		SetParamsManager.setParam(msisdn,isDisplay+"");
	}
	
	public static boolean getContactAccountsDisplay(Context context,String msisdn){
		boolean isDisplay = true;
		isDisplay = SetParamsManager.getBooleanParam(msisdn, true,context);
		return isDisplay;
	}
	public static void setSimDisplay(Context context,boolean  bl){
		SetParamsManager.setParam("simdisplay",bl+"");
	}
	
	/**
	 * Every boolean setting stores the text of the value, "true" or "false", and is read back
	 * through getBooleanParam with the default that appears in the getter.
	 */
	public static boolean getSimDisplay(Context context){
		boolean isSimDisplay = false;
		isSimDisplay = SetParamsManager.getBooleanParam("simdisplay", false,context);
		return isSimDisplay;
	}
	
	
	public static void setNonePhoneDisplay(Context context,boolean  bl){
		SetParamsManager.setParam("nonephonedisplay",bl+"");
	}
	
	
	public static boolean getNonePhoneDisplay(Context context){
		boolean isShowNonPhone = false;
		isShowNonPhone = SetParamsManager.getBooleanParam("nonephonedisplay", false,context);
		return isShowNonPhone;
	}
	
	public static void setDevideSms(Context context,boolean  bl){
		SetParamsManager.setParam("devideSms",bl+"");
	}
	
	
	/**
	 * Stored under "devideSms" and false when not set.
	 */
	public static boolean getDevideSms(Context context){
		boolean isShowDivideSms = false;
		isShowDivideSms = SetParamsManager.getBooleanParam("devideSms", false,context);
		return isShowDivideSms;
	}
	
	
	public static void setStatusBarNotice(Context context,boolean  bl){
		SetParamsManager.setParam("statusBarNotice",bl+"");
	}
	
	/**
	 * Defaults to true, while the local variable's initial false is overwritten straight away.
	 */
	public static boolean getStatusBarNotice(Context context){
		boolean isShownNotice = false;
		isShownNotice = SetParamsManager.getBooleanParam("statusBarNotice", true,context);
		return isShownNotice;
	}
	/**
	 * Updates the cached popNotice field as well as the store, so the field and the setting stay
	 * the same.
	 */
	public static void setPopNotice(Context context,boolean  bl){
		popNotice = bl;
		SetParamsManager.setParam("popNotice",bl+"");
	}
	
	public static void setIsShowDouble(String isShow){
		SetParamsManager.setParam("ifShowDoubleCard",isShow);
	}
	
	/**
	 * A three-state string that reads "unknow" until setIsShowDouble stores a value.
	 */
	public static String getIsShowDouble(Context context){
		return SetParamsManager.getStringParam("ifShowDoubleCard","unknow",context);
	}
	
	/**
	 * Refreshes the cached popNotice from the store on each call; the default is true.
	 */
	public static boolean getPopNotice(Context context){
		popNotice = SetParamsManager.getBooleanParam("popNotice", true,context);
		return popNotice;
	}
	
	
	public static void setPopNoticeStyle(Context context,String str){
		popNoticeStyle = str;
		SetParamsManager.setParam("popNoticeStyle",str);
	}
	
	public static String getPopNoticeStyle(Context context){
		// Defaults to the "scene popup" style label.
		popNoticeStyle = SetParamsManager.getStringParam("popNoticeStyle", "情景弹窗",context);
		return popNoticeStyle;
	}
	
	/**
	 * Changing the stranger-list setting also clears the classify-tip flag, so the tip is not
	 * shown again afterwards.
	 */
	public static void setShowStrangerList(Context context,boolean  bl){
		SetParamsManager.setParam("showStrangerList",bl+"");
		setIsShowClassifyTip(context,false);
	}
	
	
	public static boolean getShowStrangerList(Context context){
		boolean isShowStrangerList = false;
		isShowStrangerList = SetParamsManager.getBooleanParam("showStrangerList", false,context);
		return isShowStrangerList;
	}
	
	
	
	public static void setVibrate(Context context,String vibrateString){
		SetParamsManager.setParam("vibrate",vibrateString+"");
	}
	
	
	
	public static String getVibrate(Context context){
		// Defaults to the "on" label, so vibration counts as enabled when nothing is stored.
		String isShowStrangerList = "打开";
		isShowStrangerList = SetParamsManager.getStringParam("vibrate", "打开",context);
		return isShowStrangerList;
	}
	
	
	
	public static void setVisitStatistics(Context context,boolean isStatistics){
		
		SetParamsManager.setParam("statistics",isStatistics+"");
		
	}
	
	
	public static boolean getVisitStatistics(Context context){
		
		boolean flage = true;
		flage = SetParamsManager.getBooleanParam("statistics", true,context);
		return flage;
	}
	
	
	
	public static void setVisitNotice(Context context,boolean noticeFlage){
		
		SetParamsManager.setParam("notice",noticeFlage+"");
	}
	
	
	public static boolean getVisitNotice(Context context){
		
		boolean flage = true;
		flage = SetParamsManager.getBooleanParam("notice", true,context);
		return flage;
	}
	
	public static void setVisitMyLocation(Context context,boolean myLocationFlage){
		
		SetParamsManager.setParam("my_location", myLocationFlage+"");
	}
	
	public static boolean getVisitMyLocation(Context context){
		
		boolean flage = true;
		flage = SetParamsManager.getBooleanParam("my_location", true,context);
		return flage;
	}
	
	
	
	public static void setVisitEoeFace(Context context,boolean eoefaceFlage){
		
		SetParamsManager.setParam("eoe_face", eoefaceFlage+"");
		
	}
	public static boolean getVisitEoeFace(Context context){
		boolean flage = true;	
		flage = SetParamsManager.getBooleanParam("eoe_face", true,context);
		return flage;
	}
	
	
	
	
	public static void setVisitFontPlugIn(Context context,boolean isShow){
		
		SetParamsManager.setParam("font_plug_in", isShow+"");
		
	}
	public static boolean getVisitFontPlugIn(Context context){
		boolean flage = true;	
		flage = SetParamsManager.getBooleanParam("font_plug_in", true,context);
		return flage;
	}
	
	
	public static void setVisitMoreTools(Context context,boolean isShow){
		
		SetParamsManager.setParam("moreTools", isShow+"");
		
	}
	public static boolean getVisitMoreTools(Context context){
		boolean flage = true;	
		flage = SetParamsManager.getBooleanParam("moreTools", true,context);
		return flage;
	}
	
	
	
	/**
	 * Key is "<context package>_<modelName>"; with a null context nothing is stored, and the
	 * getter below returns false.
	 */
	public static void setAppSkinUseModel(Context context,String modelName,boolean use){	
		if(context!=null){
			String key = context.getPackageName()+"_"+modelName;
			SetParamsManager.setParam(key,use+"");				
		}	
	}
	
	
	
	public static boolean getAppSkinUseModel(Context context,String modelName){
		boolean use =false;
		if(context!=null){
			String key = context.getPackageName()+"_"+modelName;
			use = SetParamsManager.getBooleanParam(key, false,context);
		}
		return use;
	}
	
	/**
	 * Same key form as the context-based overload, but the package name is passed in directly, so
	 * other skin packages can be addressed.
	 */
	public static void setAppSkinUseModel(Context context,String packAageName,String modelName,boolean use) throws Exception{	
		String key = packAageName+"_"+modelName;
		SetParamsManager.setParam(key,use+"");
	}
	
	
	
	public static boolean getAppSkinUseModel(Context context,String packAageName,String modelName) throws Exception{
		return SetParamsManager.getBooleanParam(packAageName+"_"+modelName, false,context);
	}
	
	
	
	
	public static void setAppSkin(Context context,String packAgeName){
		SetParamsManager.setParam("currnetskin",packAgeName);
	}
	
	
	
	/**
	 * With no skin saved, the app's own package name is returned.
	 */
	public static String getAppSkin(Context context){
		return SetParamsManager.getStringParam("currnetskin", context.getPackageName(),context);
	}
	
	

	public static void setAppPopuTitleSkin(Context context,String packAgeName){
		SetParamsManager.setParam("popuTitleSkin",packAgeName);
	}
	
	
	
	public static String getAppPopuTitleSkin(Context context){
		return SetParamsManager.getStringParam("popuTitleSkin", context.getPackageName(),context);
	}
	
	public static void setStrangeNewMessage(Context context,boolean isNew){
		SetParamsManager.setParam("strangeNewMessage",isNew+"");
	}
	
	
	
	public static boolean getStrangeNewMessage(Context context){
		return SetParamsManager.getBooleanParam("strangeNewMessage", false,context);
	}
	
	/**
	 * Returns the stored flag (true by default) and then writes false, so only the first call
	 * after install or after setIsFristStart(true) sees true.
	 */
	public static boolean getIsFristStart(Context context){
		boolean isFristStart = SetParamsManager.getBooleanParam("isFristStart", true,context);
		SetParamsManager.setParam("isFristStart",false+"");
		
		return isFristStart;
	}
	
	public static void setIsFristStart(Context context,boolean isFristStart){
		SetParamsManager.setParam("isFristStart",isFristStart+"");
	}
	
	
	
	/**
	 * -1 means no SMS id has been recorded yet; the MMS counterparts below use the same sentinel.
	 */
	public static long getMaxSmsId(Context context){
		return SetParamsManager.getLongParam("maxSmsId", -1,context);
	}
	
	public static void setMaxSmsId(Context context,long smsid){
		SetParamsManager.setParam("maxSmsId", smsid+"");
	}
	
	
	
	public static long getMaxSmsDate(Context context){
		return SetParamsManager.getLongParam("maxTime", -1,context);
	}
	
	public static void setMaxSmsDate(Context context,long maxTime){
		SetParamsManager.setParam("maxTime", maxTime+"");
	}
	
	public static String getUpdateVersion(Context context){
		return SetParamsManager.getStringParam("updateVersion", "",context);
	}
	
	public static void setUpdateVersion(Context context,String updateVersion){
		SetParamsManager.setParam("updateVersion", updateVersion);
	}
	
	/**
	 * Stored under "firststart", which is a different key from the "isFristStart" flag above, so
	 * the two do not affect each other.
	 */
	public static boolean getFirstStart(Context context){
		return SetParamsManager.getBooleanParam("firststart", false,context);
	}
	
	public static void setFirstStart(Context context,boolean firstStart){
		SetParamsManager.setParam("firststart",firstStart+"");
	}
	
	
	
	/**
	 * Timestamps of the last online refreshes, stored as long text; 0 means never refreshed.
	 */
	public static long getLastUpdateTimeOnlineSkin(Context context){
		return SetParamsManager.getLongParam("onlineskinLastUpdate", 0, context);
	}
	
	public static void setLastUpdateTimeOnlineSkin(Context context,long lastTime){
		SetParamsManager.setParam("onlineskinLastUpdate",lastTime+"");
	}
	public static long getLastUpdateTimeOnlinePopup(Context context){
		return SetParamsManager.getLongParam("onlinepopupLastUpdate", 0, context);
	}
	
	
	public static void setLastUpdateTimeOnlineKeyData(Context context,long lastTime){
		SetParamsManager.setParam("onlineKeyDataLastUpdate",lastTime+"");
	}
	
	public static void setLastUpdateTimeOnlinePopup(Context context,long lastTime){
		SetParamsManager.setParam("onlinepopupLastUpdate",lastTime+"");
	}
	
	
	
	public static void setLastUpdateTimeOnlineMsgData(Context context,long lastTime){
		SetParamsManager.setParam("onlineMsgDataLastUpdate",lastTime+"");
	}
	
	
	public static long getLastUpdateTimeOnlineMsgData(Context context,long lastTime){
		return SetParamsManager.getLongParam("onlineMsgDataLastUpdate", 0, context);
	}
	
	public static long getUpdateTime(Context context){
		return SetParamsManager.getLongParam("updateTime", 0,context);
	}
	public static void setUpdateTime(Context context,long lastTime){
		SetParamsManager.setParam("updateTime",lastTime+"");
	}
	
	
	public static void setCurrentPopupFont(Context context, String fontPath){
		SetParamsManager.setParam("currentPopupFont", fontPath);
	}
	
	
	public static String getCurrentPopupFont(Context context){
		return SetParamsManager.getStringParam("currentPopupFont","",context);
	}
	
	
	/**
	 * Per-package font status under "<package>_fontstatus", with the default chosen by the caller.
	 */
	public static boolean getFontStatus(Context context,String packageName,boolean defaultValue){
		return SetParamsManager.getBooleanParam(packageName+"_fontstatus", defaultValue,context);
	}
	
	
	public static void setFontStatus(Context context,String packageName,boolean status){
		SetParamsManager.setParam(packageName+"_fontstatus", status+"");
	}
	
	
	
	public static boolean getIsUseFont(Context context){
		return SetParamsManager.getBooleanParam("isUseFont", true,context);
	}
	
	
	public static boolean getSkinFontStatus(Context context,String packageName){
		return SetParamsManager.getBooleanParam(packageName+"_skinfontstatus", true,context);
	}
	
	public static void setSkinFontStatus(Context context,String packageName,boolean status){
		SetParamsManager.setParam(packageName+"_skinfontstatus", status+"");
	}
	
	
	public static void setCurrentSkinFont(Context context,String skinPackage){
		SetParamsManager.setParam("currentSkinFont", skinPackage);
	}
	
	
	public static String getCurrentSkinFont(Context context){
		return SetParamsManager.getStringParam("currentSkinFont","",context);
	}
	
	
	public static boolean getIsShowUpdateInfo(Context context){
		return SetParamsManager.getBooleanParam("isShowUpdate", true,context);
	}
	
	
	public static void setIsShowUpdateInfo(Context context,boolean isShow){
		SetParamsManager.setParam("isShowUpdate", isShow+"");
	}
	
	
	/**
	 * Per-package conversation background and bubble switches, keyed "<package>_<flag>".
	 */
	public static boolean getIsUseBgConversation(Context context,String packageName,boolean defaultValue){
		return SetParamsManager.getBooleanParam(packageName+"_isUseBgConversation", defaultValue,context);
	}
	
	public static void setIsUseBgConversation(Context context,String packageName,boolean isUseBgConversation){
		SetParamsManager.setParam(packageName+"_isUseBgConversation",isUseBgConversation+"");
	}
	
	public static boolean getIsUseBubbleConversation(Context context,String packageName,boolean defaultValue){
		return SetParamsManager.getBooleanParam(packageName+"_isUseBubbleConversation", defaultValue,context);
	}
	
	public static void setIsUseBubbleConversation(Context context,String packageName,boolean isUseBubbleConversation){
		SetParamsManager.setParam(packageName+"_isUseBubbleConversation",isUseBubbleConversation+"");
	}
	
	/**
	 * This key joins the package and the suffix with no underscore, unlike its neighbours, so the
	 * getter and setter have to keep that exact form.
	 */
	public static boolean getIsUsePopBackground(Context context,String packageName,boolean defaultValue){
		return SetParamsManager.getBooleanParam(packageName+"isUsePopBackground", defaultValue,context);
	}
	
	public static void setIsUsePopBackground(Context context,String packageName,boolean isUsePopBackground){
		SetParamsManager.setParam(packageName+"isUsePopBackground",isUsePopBackground+"");
	}
	
	public static boolean getIsShowDownFontInfo(Context context){
		return SetParamsManager.getBooleanParam("isShowDownFontInfo", true,context);
	}
	
	
	public static void setIsShowDownFontInfo(Context context,boolean isShow){
		SetParamsManager.setParam("isShowDownFontInfo", isShow+"");
	}
	
	
	public static long getShowFontNoticeUpTime(Context context){
		return SetParamsManager.getLongParam("FontNoticeUpTime", 0,context);
	}
	
	
	public static void setShowFontNoticeUpTime(Context context,long showtime){
		SetParamsManager.setParam("FontNoticeUpTime", showtime+"");
	}
	
	public static void setFumble(Context context,boolean value){
		SetParamsManager.setParam("fumble", value+"");
	}
	
	
	public static boolean getFumble(Context context){
		return SetParamsManager.getBooleanParam("fumble", false,context);
	}
	
	
	
	public static void setCalling(Context context,boolean value){
		SetParamsManager.setParam("calling", value+"");
	}
	
	
	public static boolean getCalling(Context context){
		return SetParamsManager.getBooleanParam("calling", false,context);
	}
	
	
	public static void setCalled(Context context,boolean value){
		SetParamsManager.setParam("called", value+"");
	}
	
	
	public static boolean getCalled(Context context){
		return SetParamsManager.getBooleanParam("called", false,context);
	}
	
	
	
	public static void setSignature(Context context,String signatureString){
		SetParamsManager.setParam("signature", signatureString+"");
	}
	
	public static String getSignature(Context context){
		// Defaults to the same "on" label used by getVibrate.
		return SetParamsManager.getStringParam("signature", "打开",context);
	}
	
	
	public static void setSignatureSwitch(Context context,boolean value){
		SetParamsManager.setParam("signatureSwitch", value+"");
	}
	
	
	public static boolean getSignatureSwitch(Context context){
		return SetParamsManager.getBooleanParam("signatureSwitch", false,context);
	}
	
	
	public static void setFilterModel(Context context,String filterModelString){
		SetParamsManager.setParam("filterModel", filterModelString+"");
	}
	
	public static String getFilterModel(Context context){
		// Defaults to the "off" label.
		return SetParamsManager.getStringParam("filterModel", "关闭",context);
	}
	
	
	
	public static boolean getFilter(Context context){
		return SetParamsManager.getBooleanParam("filter", false,context);
	}
	
	public static void setFilter(Context context,boolean value){
		SetParamsManager.setParam("filter", value+"");
	}
	
	
	public static boolean getWarehouse(Context context){
		return SetParamsManager.getBooleanParam("warehouse", false,context);
	}
	
	public static void setWarehouse(Context context,boolean value){
		SetParamsManager.setParam("warehouse", value+"");
	}
	
	
	public static boolean getTransfer(Context context){
		return SetParamsManager.getBooleanParam("transfer", false,context);
	}
	
	public static void setTransfer(Context context,boolean value){
		SetParamsManager.setParam("transfer", value+"");
	}
	
	
	/**
	 * Number used for transfer, empty when not set.
	 */
	public static String getTransferNum(Context context){
		return SetParamsManager.getStringParam("transferNum", "",context);
	}
	
	public static void setTransferNum(Context context,String num){
		SetParamsManager.setParam("transferNum", num);
	}
	
	
	
	public static String getSignatureContent(Context context){
		return SetParamsManager.getStringParam("SignatureContent", "",context);
	}
	
	public static void setSignatureContent(Context context,String SignatureContent){
		SetParamsManager.setParam("SignatureContent", SignatureContent);
	}
	
	


	public static String getCalledContent(Context context){
		return SetParamsManager.getStringParam("CalledContent", "",context);
	}
	
	public static void setCalledContent(Context context,String CalledContent){
		SetParamsManager.setParam("CalledContent", CalledContent);
	}
	
	
	/**
	 * On the first call nothing is stored, so this returns 0 and stores the current time; calls
	 * after that return the stored time. If the clock read 1000 then, the first call returns 0 and
	 * later calls return 1000.
	 */
	public static long getFirstStartTime(Context context){
		long time = SetParamsManager.getLongParam("firstStartTime", 0, context);
		if(time==0){
			SetParamsManager.setParam("firstStartTime", System.currentTimeMillis()+"");
		}
		return time;
	}
	
	public static void setFirstStartTime(Context context,long firstStartTime){
		SetParamsManager.setParam("firstStartTime", firstStartTime+"");
	}
	
	
	public static long getShowUpdateInfoTime(Context context){
		
		return SetParamsManager.getLongParam("showtime", 0, context);
	}
	
	public static void setShowUpdateInfoTime(Context context,long showtime){
		SetParamsManager.setParam("showtime", showtime+"");
	}

	/**
	 * Decides from the system ringer mode: silent gives false, vibrate gives true, and normal
	 * gives true unless notification vibration is set to off or to silent-only. Any other mode
	 * leaves the initial false.
	 */
	public static boolean getIsVibrate(Context context){
		boolean isVibrate = false;
		AudioManager volMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	switch (volMgr.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			isVibrate = false;
			Log.i("animation", "RINGER_MODE_SILENT");
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			isVibrate = true;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			if(volMgr.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_OFF){
				isVibrate = false;
			}else if(volMgr.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ONLY_SILENT){
				isVibrate = false;
			}else{
				isVibrate = true;
			}
			break;

		default:
			break;
		} 
    	return isVibrate;
	}
	
	/**
	 * True only in the normal ringer mode; silent, vibrate and any other mode give false.
	 */
	public static boolean getIsRing(Context context){
		boolean isRing = false;
		AudioManager volMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	switch (volMgr.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			isRing = true;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			isRing = false;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			isRing = false;
			break;	
		default:
			break;
		}
    	return isRing;
	}
	
	/**
	 * Per-package extended popup switch, on by default.
	 */
	public static boolean getUseExtendPopu(Context context, String extendPackage) {
		return SetParamsManager.getBooleanParam(extendPackage + "_extendpopu", true, context);
	}
	
	public static void setUseExtendPopu(Context context, String extendPackage, boolean use) {
		SetParamsManager.setParam(extendPackage + "_extendpopu", use + "");
	}
	
	public static void setVolume(Context context,String volume){
		SetParamsManager.setParam("volume", volume+"");
	}
	
	public static String getVolume(Context context){
		return SetParamsManager.getStringParam("volume", "",context);
	}
	
	public static void setVolume2(Context context,String volume2){
		SetParamsManager.setParam("volume2", volume2+"");
	}
	
	public static String getVolume2(Context context){
		// The secondary volume defaults to "4", while the primary one defaults to empty.
		return SetParamsManager.getStringParam("volume2", "4",context);
	}
	
	public static void setNotification(Context context,String soundName){
		SetParamsManager.setParam("soundName", soundName);
	}
	
	public static String getNotification(Context context){
		return SetParamsManager.getStringParam("soundName", "dulu",context);
	}
	
	
	public static void setNotificationUrl(Context context,String uriString){
		SetParamsManager.setParam("soundUrl", uriString);
	}
	
	public static String getNotificationUrl(Context context){
		return SetParamsManager.getStringParam("soundUrl", "",context);
	}
	
	/**
	 * Pre-increments the shared counter: 2, 3, 4 and so on. Past Integer.MAX_VALUE it wraps to a
	 * negative number.
	 */
	public static int getRandomId(){
		return ++randomId;
		
	}
	
	public static long getMaxMmsId(Context context){
		return SetParamsManager.getLongParam("maxMmsId", -1,context);
	}
	
	public static void setMaxMmsId(Context context,long mmsid){
		SetParamsManager.setParam("maxMmsId", mmsid+"");
	}
	
	
	public static long getMaxMmsDate(Context context){
		return SetParamsManager.getLongParam("maxMmsTime", -1,context);
	}
	
	public static void setMaxMmsDate(Context context,long maxTime){
		SetParamsManager.setParam("maxMmsTime", maxTime+"");
	}
	

	public static boolean getIsFontGuideShow(Context context){
		return SetParamsManager.getBooleanParam("isShowGuide", false,context);
	}
	
	public static void setIsFontGuideShow(Context context,boolean isShow){
		SetParamsManager.setParam("isShowGuide", isShow+"");
	}
	
	
	public static void setIsLoadHwData(Context context,boolean isLoad){
		SetParamsManager.setParam("isLoadData", isLoad+"");
		
	}
	
	
	public static boolean getIsLoadHwData(Context context){
		return SetParamsManager.getBooleanParam("isLoadData", true,context);
	}
	
	
	
	
	
	/**
	 * Reads the UMENG_CHANNEL meta-data from the manifest. Bundle.getString returns null when the
	 * value was stored as a number, so the code then reads it with getInt and turns it into text;
	 * a missing key gives "0".
	 */
	public static String getCHANNEL(Context context){
		String channel = "";
   	    try {
   	        ApplicationInfo appInfo = context.getPackageManager()
   	                .getApplicationInfo(context.getPackageName(),
   	                        PackageManager.GET_META_DATA);
   	        channel = appInfo.metaData.getString("UMENG_CHANNEL");
   	     if(StringUtils.isNull(channel)){
   	    	 int ch = appInfo.metaData.getInt("UMENG_CHANNEL");
   	    	 LogManager.d("test14", "channel : "+ch);
   	    	 channel = ch+"";
   	     }
   	    } catch (PackageManager.NameNotFoundException e) {
   	        e.printStackTrace();
   	    }
		return channel;
	}
	
	public static long getAppUpdateTime(Context context){
		return SetParamsManager.getLongParam("appUpdateTime", 0,context);
	}
	public static void setAppUpdateTime(Context context,long time){
		SetParamsManager.setParam("appUpdateTime", time+"");
	}
	public static void setFirstStartContact(Context context,boolean value){
		SetParamsManager.setParam("firstStartContact", value+"");
	}
	public static boolean getFirstStartContact(Context context){
		return SetParamsManager.getBooleanParam("firstStartContact", true,context);
	}
	
	/**
	 * The classify tip shows until it is cleared, either directly or through setShowStrangerList.
	 */
	public static boolean getIsShowClassifyTip(Context context){
		return SetParamsManager.getBooleanParam("isShowClassifyTip", true, context);
	}

	public static void setIsShowClassifyTip(Context context,boolean isShow){
		SetParamsManager.setParam("isShowClassifyTip", isShow+"");
	}
	
	
	
	public static boolean getIsShowDeliveryReport(Context context){
		return SetParamsManager.getBooleanParam("isShowDeliveryReport", false, context);
	}

	public static void setIsShowDeliveryReport(Context context,boolean isShow){
		SetParamsManager.setParam("isShowDeliveryReport", isShow+"");
	}
	
	public static boolean getIsTodayCheckClassify(Context context){
		return SetParamsManager.getBooleanParam("isTodayCheckClassify", false, context);
	}

	public static void setIsTodayCheckClassify(Context context,boolean isCheck){
		SetParamsManager.setParam("isTodayCheckClassify", isCheck+"");
	}
	
	public static long getCheckClassifyTime(Context context){
		return SetParamsManager.getLongParam("checkClassifyTime",0,context);
	}
	
	public static void setCheckClassifyTime(Context context,long time){
		SetParamsManager.setParam("checkClassifyTime",time+"");
		
	}
	public static void setCallSim(Context context,String callSimName){
		SetParamsManager.setParam("callSimName", callSimName+"");
	}
	public static String getCallSim(Context context){
		return SetParamsManager.getStringParam("callSimName", "",context);
	}
	public static void setSmsSim(Context context,String smsSimName){
		LogManager.i("setSmsSim", "smsSimName:"+smsSimName);
		SetParamsManager.setParam("smsSimName", smsSimName+"");
	}
	public static String getSmsSim(Context context){
		// Defaults to "2" when no SMS SIM has been chosen; the call SIM has no default.
		return SetParamsManager.getStringParam("smsSimName", "2",context);
	}



	public static String getBellLength(Context context){
		// Stored as text, "10" by default.
		return SetParamsManager.getStringParam("bellLength", "10",context);
	}

	public static void setBellLength(Context context,String bellLength){
		SetParamsManager.setParam("bellLength", bellLength+"");
	}

	
	/**
	 * New-content markers for skins and popups, true until cleared.
	 */
	public static boolean getSkinHasNew(Context context){
		return SetParamsManager.getBooleanParam("SkinHasNew", true, context);
	}
	
	public static void setSkinHasNew(Context context,boolean isHasNew){
		SetParamsManager.setParam("SkinHasNew", isHasNew+"");
	}
	
	
	public static boolean getPopupHasNew(Context context){
		return SetParamsManager.getBooleanParam("PopupHasNew", true, context);
	}
	
	public static void setPopupHasNew(Context context,boolean isHasNew){
		SetParamsManager.setParam("PopupHasNew", isHasNew+"");
	}
	
	/**
	 * Text listing the online skin packages, empty when unknown.
	 */
	public static String getAllOnlineSkinPackage(Context context){
		return SetParamsManager.getStringParam("allOnlineSkinPackage", "", context);
	}
	
	public static void setAllOnlineSkinPackage(Context context,String packagesName){
		SetParamsManager.setParam("allOnlineSkinPackage", packagesName);
	}
	
	
	public static String getAllOnlinePopupPackage(Context context){
		return SetParamsManager.getStringParam("allOnlinePopupPackage", "", context);
	}
	
	
	public static void setAllOnlinePopupPackage(Context context,String packagesName){
		SetParamsManager.setParam("allOnlinePopupPackage", packagesName);
	}
	
	
	public static void setOnlineSkinMaxUpdateTime(Context context,long time){
		SetParamsManager.setParam("OnlineSkinMaxUpdateTime", time+"");
	}
	
	/**
	 * Maximum update times seen from the server and from the local database, each 0 until
	 * recorded.
	 */
	public static long getOnlineSkinMaxUpdateTime(Context context){
		return SetParamsManager.getLongParam("OnlineSkinMaxUpdateTime", 0L,context);
	}
	
	
	
	public static void setOnlinePopupMaxUpdateTime(Context context,long time){
		SetParamsManager.setParam("OnlinePopupMaxUpdateTime", time+"");
	}
	
	public static long getOnlinePopupMaxUpdateTime(Context context){
		return SetParamsManager.getLongParam("OnlinePopupMaxUpdateTime", 0L,context);
	}
	
	
	public static void setOnlineSkinDBMaxUpdateTime(Context context,long time){
		SetParamsManager.setParam("OnlineSkinDBMaxUpdateTime", time+"");
	}
	
	public static long getOnlineSkinDBMaxUpdateTime(Context context){
		return SetParamsManager.getLongParam("OnlineSkinDBMaxUpdateTime", 0L,context);
	}
	
	
	public static void setOnlinePopupDBMaxUpdateTime(Context context,long time){
		SetParamsManager.setParam("OnlinePopupDBMaxUpdateTime", time+"");
	}
	
	public static long getOnlinePopupDBMaxUpdateTime(Context context){
		return SetParamsManager.getLongParam("OnlinePopupDBMaxUpdateTime", 0L,context);
	}
	
	/**
	 * Unlike the other times, this one is kept as a string with a default of "0".
	 */
	public static String getRecommendUpdateTime(Context context){
		return SetParamsManager.getStringParam("recommendUpdateTime", "0",context);
	}
	
	public static void setRecommendUpdateTime(Context context,String time){
		SetParamsManager.setParam("recommendUpdateTime", time);
	}
	
	
	/**
	 * With nothing stored the current time is returned, without being saved.
	 */
	public static long getSetUpTime(Context context){
		return SetParamsManager.getLongParam("setUpTime", System.currentTimeMillis(),context);
	}
	
	public static void setSetUpTime(Context context,long time){
		SetParamsManager.setParam("setUpTime", time+"");
	}
	
	
	/**
	 * The stored value passes through StringCodeUtil.decode; an unset value gives an empty string
	 * and decode is not called.
	 */
	public static String getPassword(Context context){
		String miwen = SetParamsManager.getStringParam("password","",context);
		String mingwen = "";
		if(!StringUtils.isNull(miwen)){
			mingwen = StringCodeUtil.decode(miwen);
		}
		return mingwen;
	}
	/**
	 * Saves the encoded form in the settings and hands the unencoded value to PrivateManager,
	 * which keeps its own copy.
	 */
	public static void setPassword(Context context,String password){
		String miwen = StringCodeUtil.encode(password);
		SetParamsManager.setParam("password", miwen);
		PrivateManager.saveSdcardPassword(password);
	}
	
	public static String getConfidentialNumber(Context context){
		String miwen =  SetParamsManager.getStringParam("confidentialNumber","",context);
		String mingwen = "";
		if(!StringUtils.isNull(miwen)){
			mingwen = StringCodeUtil.decode(miwen);
		}
		return mingwen;
	}
	/**
	 * Same encode-then-store scheme as setPassword, with the plain number passed to
	 * PrivateManager.
	 */
	public static void setConfidentialNumber(Context context,String confidentialNumber){
		String miwen = StringCodeUtil.encode(confidentialNumber);
		SetParamsManager.setParam("confidentialNumber", miwen);
		PrivateManager.saveSdcarPhoneNumber(confidentialNumber);
	}
	
	public static void setFontPopuCurrent(Context context,String fontMessage){
		SetParamsManager.setParam("fontUtilPopuSet", fontMessage);
	}
	
	public static String getFontPopuCurrent(Context context){
		return SetParamsManager.getStringParam("fontUtilPopuSet", "",context);
	}
	
	public static void setFontSkinCurrent(Context context,String fontMessage){
		SetParamsManager.setParam("fontUtilSkinSet", fontMessage);
	}
	
	public static String getFontSkinCurrent(Context context){
		return SetParamsManager.getStringParam("fontUtilSkinSet", "",context);
	}
	
	
	/**
	 * Converts the dp value with ImageUtil.dip2px and sets it as the view's top margin. The cast
	 * requires the view's layout params to be LinearLayout.LayoutParams, otherwise a
	 * ClassCastException is thrown.
	 */
	public static void topMargin(View view,int tab_tophead_width,Context context){
		
		
		ViewGroup.LayoutParams lps = view.getLayoutParams();
		((LinearLayout.LayoutParams) lps).topMargin = ImageUtil.dip2px(context, tab_tophead_width);
		view.setLayoutParams(lps);
	}
	
	
	
	public static void setGlobalRingPath(Context context,String ring_path){
		SetParamsManager.setParam("ring_path", ring_path);
	}
	
	public static String getGlobalRingPath(Context context){
		return SetParamsManager.getStringParam("ring_path", "",context);
	}
	
	/**
	 * Also true for directories, because only File.exists is checked.
	 */
	public static boolean isFileExit(String path){
		File file = new File(path);
		return file.exists();
	}
	
	public static boolean getPrivateBoxNeedToRecover(Context context){
		return SetParamsManager.getBooleanParam("PrivateBoxNeedToRecover", true, context);
	}
	
	public static void setPrivateBoxNeedToRecover(Context context,boolean needToRecover){
		SetParamsManager.setParam("PrivateBoxNeedToRecover", needToRecover+"");
	}
	
	
	public static boolean getStoreSmsNeedToRecover(Context context){
		return SetParamsManager.getBooleanParam("StoreSmsNeedToRecover", true, context);
	}
	
	
	public static void setStoreSmsNeedToRecover(Context context,boolean needToRecover){
		SetParamsManager.setParam("StoreSmsNeedToRecover", needToRecover+"");
	}
	
	public static boolean getIsAPKNeedMoveToSDCARD(Context context){
		return SetParamsManager.getBooleanParam("IsAPKNeedMoveToSDCARD", true, context);
	}
	
	public static void setIsAPKNeedMoveToSDCARD(Context context,boolean isMove){
		SetParamsManager.setParam("IsAPKNeedMoveToSDCARD", isMove+"");
	}
	
	/**
	 * The caller supplies the default, which is returned when no colour type has been stored.
	 */
	public static int getFontColorType(Context context, int fontColorType) {
		return SetParamsManager.getIntParam("FontColorType", fontColorType, context);
	}

	public static void setFontColorType(Context context, int fontColorType) {
		SetParamsManager.setParam("FontColorType", fontColorType + "");
	}
	
	
	public static int getSendFontColor(Context context,int sendFontColor){
		return SetParamsManager.getIntParam("sendFontColor", sendFontColor, context);
	}
	
	

	public static void setSendFontColor(Context context, int sendFontColor) {
		SetParamsManager.setParam("sendFontColor", sendFontColor + "");
	}
	
	
	public static int getReceiveFontColor(Context context,int receiveFontColor){
		return SetParamsManager.getIntParam("receiveFontColor", receiveFontColor, context);
	}
	
	

	public static void setReceiveFontColor(Context context, int receiveFontColor) {
		SetParamsManager.setParam("receiveFontColor", receiveFontColor + "");
	}
	
	
	/**
	 * Bold and italic switches, both off by default.
	 */
	public static void setBoldFont(Context context,boolean isBold){
		
		SetParamsManager.setParam("BoldFont", isBold+"");
		
	}
	public static boolean getBoldFont(Context context){
		return SetParamsManager.getBooleanParam("BoldFont", false, context);
	}
	
	
	public static void setItalicFont(Context context,boolean isItalicFont){
		
		SetParamsManager.setParam("ItalicFont", isItalicFont+"");
		
	}
	public static boolean getItalicFont(Context context){
		return SetParamsManager.getBooleanParam("ItalicFont", false, context);
	}
	
	public static void setRepeatVibrate(Context context,boolean isRepeatVibrate){
		
		SetParamsManager.setParam("isRepeatVibrate", isRepeatVibrate+"");
		
	}
	
	public static boolean getRepeatVibrate(Context context){
		return SetParamsManager.getBooleanParam("isRepeatVibrate", false, context);
	}
	
	
	
	public static void setRepeatVibrateTime(Context context,String repeatVibrateTime){
		
		SetParamsManager.setParam("repeatVibrateTime", repeatVibrateTime+"");
		
	}
	
	
	/**
	 * Default interval and count are stored as display labels ("5 minutes", "3 times") rather than
	 * numbers, so readers have to parse the text.
	 */
	public static String getRepeatVibrateTime(Context context){
		return SetParamsManager.getStringParam("repeatVibrateTime", "5分钟", context);
	}
	
	
	
	public static void setRepeatVibrateCount(Context context,String repeatVibrateCount){
		
		SetParamsManager.setParam("repeatVibrateCount", repeatVibrateCount+"");
		
	}
	
	
	public static String getRepeatVibrateCount(Context context){
		return SetParamsManager.getStringParam("repeatVibrateCount", "3次", context);
	}
	
	
	
	public static void setRepeatShowLight(Context context,boolean isRepeatShowLight){
		
		SetParamsManager.setParam("isRepeatShowLight", isRepeatShowLight+"");
		
	}
	
	public static boolean getRepeatShowLight(Context context){
		return SetParamsManager.getBooleanParam("isRepeatShowLight", false, context);
	}
	
	
	
	public static void setRepeatShowLightTime(Context context,String repeatShowLightTime){
		
		SetParamsManager.setParam("repeatShowLightTime", repeatShowLightTime+"");
		
	}
	
	
	public static String getRepeatShowLightTime(Context context){
		return SetParamsManager.getStringParam("repeatShowLightTime", "5分钟", context);
	}
	
	
	
	public static void setRepeatShowLightCount(Context context,String repeatShowLightCount){
		
		SetParamsManager.setParam("repeatShowLightCount", repeatShowLightCount+"");
		
	}
	
	
	public static String getRepeatShowLightCount(Context context){
		return SetParamsManager.getStringParam("repeatShowLightCount", "3次", context);
	}
	
	
	public static void setSignText(Context context,String SignText){
		
		SetParamsManager.setParam("SignText", SignText+"");
		
	}
	
	
	public static String getSignText(Context context){
		return SetParamsManager.getStringParam("SignText", "", context);
	}
	
	
	/**
	 * On by default until the user turns it off.
	 */
	public static boolean isCollectInstallAppInfo(Context context){
		return SetParamsManager.getBooleanParam("isCollectInstallAppInfo", true, context);
	}
	
	public static void setisCollectInstallAppInfo(Context context,boolean isCollect){
		SetParamsManager.setParam("isCollectInstallAppInfo", isCollect+"");
	}
	
	
	
	public static void setGuideSmsDaQuan(Context context,boolean isGuideSmsDaQuan){
		SetParamsManager.setParam("isGuideSmsDaQuan", isGuideSmsDaQuan+"");
	}
	
	public static boolean isGuideSmsDaQuan(Context context){
		return SetParamsManager.getBooleanParam("isGuideSmsDaQuan", true, context);
	}

	/**
	 * Formats the current time with DateUtil's CHINAYYMMDDHHMMSS formatter.
	 */
	public static String getCurrentTime(){

		Date date = new Date(System.currentTimeMillis()); 

		String timeDay=DateUtil.CHINAYYMMDDHHMMSS.format(date);
		return timeDay;
	}
	
	public static long getInputSkinUpdateTime(Context context){
		return SetParamsManager.getLongParam("inputSkinUpdateTime", 0, context);
	}
	
	public static void setInputSkinUpdateTime(Context context,long time){
		SetParamsManager.setParam("inputSkinUpdateTime", time+"");
	}
	/**
	 * Records the running app's versionCode as the one that last sent successfully; lookup
	 * failures are swallowed and nothing is stored.
	 */
	public static void setLastSmsSuccessSendInfo(Context context){
		try{
			String pName = context.getPackageName();
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			int versionCode = pinfo.versionCode;
			setSendSuccessVersionCode(context,versionCode);
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * True only when the stored "SendSuccess" versionCode equals the current one; with nothing
	 * stored, -1 is compared, and any lookup failure gives false.
	 */
	public static boolean getHasSuccessRecord(Context context){
		try{
			String pName = context.getPackageName();
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			int versionCode = pinfo.versionCode;
			int oldVersion = getSendSuccessVersionCode(context,-1);
			if(versionCode==oldVersion){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return false;	
		}
	};
	
	public static boolean getIsProviderTestSuccess(Context context){
		return SetParamsManager.getBooleanParam("IsProviderTestSuccess", true, context);
	}
	
	public static void setIsProviderTestSuccess(Context context,boolean isProviderTestSuccess){
		SetParamsManager.setParam("IsProviderTestSuccess", isProviderTestSuccess+"");
	}
	
	
	/**
	 * Same comparison as getHasSuccessRecord, but against the version saved by setfeedbackVersion.
	 */
	public static boolean getIsTheSameVersion(Context context){
		try{
			String pName = context.getPackageName();
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			int versionCode = pinfo.versionCode;
			int oldVersion = getfeedbackVersion(context,-1);
			if(versionCode==oldVersion){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return false;	
		}
	};
	
	
	/**
	 * Stores the current versionCode under "feedbackVersion"; errors are swallowed.
	 */
	public static void setfeedbackVersion(Context context){
		try{
		String pName = context.getPackageName();
		PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
		int versionCode = pinfo.versionCode;
		SetParamsManager.setParam("feedbackVersion", versionCode+"");
		}catch(Exception e){
			
		}
	}
	
	public static int getfeedbackVersion(Context context,int versionCode){
		return SetParamsManager.getIntParam("feedbackVersion", versionCode, context);
	}
	

	public static int getSendSuccessVersionCode(Context context,int versionCode){
		return SetParamsManager.getIntParam("SendSuccess", versionCode, context);
	}
	public static void setSendSuccessVersionCode(Context context,int versionCode){
		SetParamsManager.setParam("SendSuccess", versionCode+"");
	}
	
	public static void setSystemSmsWorking(Context context,boolean isSystemSmsWorking){
		SetParamsManager.setParam("isSystemSmsWorking", isSystemSmsWorking+"");
	}
	public static boolean getSystemSmsWorking(Context context){
		return SetParamsManager.getBooleanParam("isSystemSmsWorking", true,context);
	}
	
	
	public static void setIsDouble(Context context,boolean isDouble){
		SetParamsManager.setParam("isDouble", isDouble+"");
	}
	public static boolean getIsDouble(Context context){
		return SetParamsManager.getBooleanParam("isDouble", false,context);
	}
	
	public static void setIsCarrierWorking(Context context,boolean isCarrierWorking){
		SetParamsManager.setParam("isCarrierWorking", isCarrierWorking+"");
	}
	public static boolean getIsCarrierWorking(Context context){
		return SetParamsManager.getBooleanParam("isCarrierWorking", true,context);
	}
	
	public static void setIsReportSimIMSI(Context context,boolean isReportSimIMSI){
		SetParamsManager.setParam("isReportSimIMSI", isReportSimIMSI+"");
	}
	public static boolean getIsReportSimIMSI(Context context){
		return SetParamsManager.getBooleanParam("isReportSimIMSI", false,context);
	}
	
	
	public static void setTestRestult(Context context,String Testresult){
		SetParamsManager.setParam("Testresult", Testresult+"");
	}
	public static String getTestRestult(Context context){
		return SetParamsManager.getStringParam("Testresult", "",context);
	}
	
	

	
	/**
	 * The dotted keys ("notify.bar.content", "ui.sms.location") are read and written only through
	 * these pairs.
	 */
	public static boolean getIsShowSMSContent(Context context){
		return SetParamsManager.getBooleanParam("notify.bar.content", true,context);
	}
	public static void setIsShowSMSContent(Context context,boolean isShowSMSContent){
		SetParamsManager.setParam("notify.bar.content", isShowSMSContent+"");
	}
	
	
	public static boolean getIsShowLocation(Context context){
		return SetParamsManager.getBooleanParam("ui.sms.location", true,context);
	}
	/**
	 * Also updates the static isShowLocation so in-memory readers see the change without reading
	 * the store again.
	 */
	public static void setIsShowLocation(Context context,boolean showLocation){
		SetParamsManager.setParam("ui.sms.location", showLocation+"");
		isShowLocation = showLocation;
	}
	
	
	public static boolean getIsShowCallLog(Context context){
		return SetParamsManager.getBooleanParam("ui.sms.callLog", true,context);
	}
	public static void setIsShowCallLog(Context context,boolean isShowCallLog){
		SetParamsManager.setParam("ui.sms.callLog", isShowCallLog+"");
	}
	
	
	public static void setIsMoveToRubbish(Context context,boolean isMoveToRubbish){
		SetParamsManager.setParam("isMoveToRubbish", isMoveToRubbish+"");
	}
	
	public static boolean getIsMoveToRubbish(Context context){
		return SetParamsManager.getBooleanParam("isMoveToRubbish", true,context);
	}
	
	
	public static void setIsAutoClearRubbish(Context context,boolean isAutoRubbish){
		SetParamsManager.setParam("isAutoClearRubbish", isAutoRubbish+"");
		
	}
	
	public static boolean getIsAutoClearRubbish(Context context){
		return SetParamsManager.getBooleanParam("isAutoClearRubbish", false,context);
	}
	
	/**
	 * Auto-clear periods; getClearDay returns CLEAR_SEVEN_DAY when none is stored.
	 */
	public final static int CLEAR_ONE_DAY = 0;
	public final static int CLEAR_SEVEN_DAY = 1;
	public final static int CLEAR_TWO_WEEK = 2;
	public final static int CLEAR_ONE_MONTH = 3;
	public static void setClearDay(Context context,int day){
		SetParamsManager.setParam("ClearDay", day+"");
	}
	
	public static int getClearDay(Context context){
		return SetParamsManager.getIntParam("ClearDay",CLEAR_SEVEN_DAY,context);
	}
	
	
	public static boolean getFirstOpenMaster(Context context){
		return SetParamsManager.getBooleanParam("firstOpenMaster", true,context);
		
	}
	
	public static void setFirstOpenMaster(Context context,boolean firstOpenMaster){
		SetParamsManager.setParam("firstOpenMaster", firstOpenMaster+"");
		
	}
	
	public static String getUgcDataUrl(Context context){
		return SetParamsManager.getStringParam("ugcDataUrl", "",context);
		
	}
	
	public static void setUgcDataUrl(Context context,String ugcDataUrl){
		SetParamsManager.setParam("ugcDataUrl", ugcDataUrl);
		
	}
	
	public static String getUgcName(Context context){
		return SetParamsManager.getStringParam("ugcName", "",context);
		
	}
	public static void setUgcName(Context context,String  ugcName){
		SetParamsManager.setParam("ugcName", ugcName);
		
	}
	
	public static String getUgcOldName(Context context){
		return SetParamsManager.getStringParam("ugcOldName", "",context);
		
	}
	public static void setUgcOldName(Context context,String  ugcName){
		SetParamsManager.setParam("ugcOldName", ugcName);
		
	}
	
	public static boolean getHasSendSound(Context context){
		return SetParamsManager.getBooleanParam("hasSendSound", true,context);
	}
	public static void setHasSendSound(Context context,boolean hasSendSound){
		SetParamsManager.setParam("hasSendSound", hasSendSound+"");
	}
	
	public static void setIsUseHandDoubleCard(Context context,boolean isUsehand){
		SetParamsManager.setParam("isUseHandDoubleCard", isUsehand+"");
		
	}
	public static boolean getIsUseHandDoubleCard(Context context){
		return SetParamsManager.getBooleanParam("isUseHandDoubleCard", false,context);
	}

	/**
	 * Deletes any .nomedia at the root of SDCARD_PATH, then creates one inside each entry below it
	 * except "shotScreen". For an entry that is a plain file, createNewFile throws an IOException,
	 * which is printed and skipped. SDCARD_PATH ends in a separator, so the entry name is appended
	 * directly.
	 */
	public static void creatNoMediaFile(){
		String delPath = SDCARD_PATH+".nomedia";
		File delFile = new File(delPath);
		if(delFile.exists()){
			delFile.delete();
		}
		String path = SDCARD_PATH;
		File file = new File(path);
		String[] names = file.list();
		if(names!=null){
			for(int i=0;i<names.length;i++){
				LogManager.i("names", i+names[i]);
				if(!"shotScreen".equals(names[i])){
					String noMediaFilePath = SDCARD_PATH+names[i];
					File noMedia = new File(noMediaFilePath+File.separator+".nomedia");
					if(!noMedia.exists()){
						try {
							noMedia.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
			}
		}
	}
	/**
	 * Returns the stored count, starting at 1, and increments the stored value while it is below
	 * 4, so successive calls return 1, 2, 3, 4, 4 and so on.
	 */
	public static int getEnterWeixinTime(Context ctx){
		int time = SetParamsManager.getIntParam("enterweixintime", 1, ctx);
		if(time<4){
			setEnterWeixinTime(ctx,time+1);
		}
		return time;
	}
	
	public static void setEnterWeixinTime(Context ctx,int enterweixintime){
		SetParamsManager.setParam("enterweixintime", enterweixintime+"");
		
	}
	
	
	public static boolean getFirstRemindPopuInstall(Context ctx){
		return SetParamsManager.getBooleanParam("firstRemindPopuInstall", true,ctx);
		
	}
	
	public static void setFirstRemindPopuInstall(Context ctx,boolean isFirst){
		SetParamsManager.setParam("firstRemindPopuInstall", isFirst+"");
		
	}
	
	public static int getCurrentDownloadVersion(Context context) {
		return SetParamsManager.getIntParam("CurrentDownloadVersion", 0, context);
	}
	public static void setCurrentDownloadVersion(Context context,
			int CurrentDownloadVersion) {
		SetParamsManager.setParam("CurrentDownloadVersion",
				CurrentDownloadVersion + "");
	}

	public static String getAccountNumber(Context context){
		return SetParamsManager.getStringParam("accountNumber", "",context);
	}
	public static void setAccountNumber(Context context,String accountNumber){
		SetParamsManager.setParam("accountNumber", accountNumber);
	}
	
	/**
	 * Stored per phone number through HuaweiFirstInManager under HwServiceUtil.msisdn, not in
	 * SetParamsManager.
	 */
	public static void setHuaweiService(Context context,boolean ifUser){
		HuaweiFirstInManager.insertOrUpdate(HwServiceUtil.msisdn,ifUser+"","huaweiService");
	}
	
	/**
	 * A missing record counts as "true"; any stored text ending in "true" gives true, and anything
	 * else gives false.
	 */
	public static boolean getHuaweiService(Context context){
		String statue = HuaweiFirstInManager.queryFirst(HwServiceUtil.msisdn, "huaweiService");
		if(statue==null){
			statue = "true";
		}
		boolean flage ;
		if(statue.endsWith("true")){
			flage = true;
		}else{
			flage = false;
		}
		return flage;
	}
	
	
	public static void setHuaweiCamouflageSwitch(Context context,boolean ifUser,String msidn){
		HuaweiFirstInManager.insertOrUpdate(msidn,ifUser+"","camouswitch");
		
	}
	/**
	 * Same suffix test as getHuaweiService, but a missing record counts as false.
	 */
	public static boolean getHuaweiCamouflageSwitch(Context context,String msidn){
		String statue = HuaweiFirstInManager.queryFirst(msidn, "camouswitch");
		if(statue==null){
			statue = "false";
		}
		boolean flage ;
		if(statue.endsWith("true")){
			flage = true;
		}else{
			flage = false;
		}
		return flage;
	}
	public static void setComplete(Context context,
			boolean isDownloap) {
		SetParamsManager.setParam("downloap",
				isDownloap + "");
	}
	/**
	 * Reads the "downloap" completion flag, false when not set.
	 */
	public static boolean getComplete(Context context) {
		return SetParamsManager.getBooleanParam("downloap", false,context);
	}
	
	/**
	 * Sets up SDCARD_PATH on first use; if it is still unset afterwards, the internal files
	 * directory with a trailing separator is returned.
	 */
	public static String getLogFilePath(Context context){
		if(StringUtils.isNull(SDCARD_PATH)){
			initSDCARDFilePath(context);
		}
		return StringUtils.isNull(SDCARD_PATH)?(context.getFilesDir()+File.separator):SDCARD_PATH;
		
	}

	
		

}
