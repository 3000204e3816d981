/*
 * Helpers for working with companion plugin packages: checking whether a package is installed and
 * shares this app's signing certificate, opening a package Context that includes its code, calling
 * plugin classes by reflection, and looking up layouts, drawables, integers, dimensions, strings
 * and animations by name. Most lookups try the plugin Context first and fall back to a default
 * Context. Other helpers build drawables, layouts and frame animations from files under
 * "/sdcard/<package>/…" or from assets. Callers normally get a Context from
 * createContextByPackageName, which returns null for unsigned or missing packages, and pass it
 * into the other helpers.
 */
package cn.com.xy.duoqu.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PluginUtil {
	public static final String PACKAGENAME = "cn.com.xy.duoqu";
	public  static String SHAREDUSERID = "cn.com.xy.duoqu.sms";
	public static final String PATH_APK = "/mnt/sdcard/cn.com.xy.duoqu/apks/config.txt";
	public static final String PATH_ASSETMANAGER = "android.content.res.AssetManager";
	public static final String PATH_PACKAGEPARSER = "android.content.pm.PackageParser";

	/**
	 * Unlike the constants around them, these default package names are non-final, so they can be
	 * reassigned at runtime.
	 */
	public static  String PLUGGIN_SKIN_DEFALUTL = "cn.com.xy.duoqu.skin_ccmao_fen";
	public static  String PLUGGIN_SKIN_DEFALUTL1 = "cn.com.xy.duoqu.skin_tianzhilan";
	public static final String PLUGGIN_POPUEX = "cn.com.xy.duoqu.popuex";
	public static final String PLUGGIN_SKIN = "cn.com.xy.duoqu.skin";
	public static final String PLUGGIN_POPUSKIN = "cn.com.xy.duoqu.popuskin";
	public static  String PLUGGIN_POPUSKIN_DEFALUTL = "cn.com.xy.duoqu.popuskin_quxiaomeng";
	public static  String PLUGGIN_POPUSKIN_DEFALUTL1 = "cn.com.xy.duoqu.popuskin_qicaishijie";
	public static final String SKINAPK = "skin_sign.apk";
	public static final String SKINAPK1 = "skin_sign1.apk";
	public static final String POPUSKINAPK = "popuskin_sign.apk";
	
	 public static final String fontPackageName = "cn.com.xy.duoqu.font_huakong";
	 public static final String ringPackageName = "cn.com.xy.duoqu.ring";
	public static HashMap<String, List<PluginBean>> appPlugin = new HashMap<String, List<PluginBean>>();
	private static List<PluginBean> appSkinPlugn = new ArrayList<PluginBean>();
	private static List<PluginBean> popuSkinPlugn = new ArrayList<PluginBean>();
	
	public static String  TAG ="test3";
	
	/**
	 * 判断某个应用是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isInstallPackageName(Context context,
			String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installFlag = true;
		try {
			// getPackageGids throws NameNotFoundException for an unknown package, so only that
			// exception turns the result to false.
			pm.getPackageGids(packageName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			installFlag = false;

		}
		return installFlag;
	}

	private static boolean isSameSignature(Context context, String packageName) {
		// SIGNATURE_MATCH is returned only when both packages are installed and signed with the
		// same certificates; a missing package yields a different constant, so this is false.
		return context.getPackageManager().checkSignatures(
				context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
	}

	/**
	 * Returns null when the signatures differ or when createPackageContext fails.
	 * CONTEXT_INCLUDE_CODE gives the returned Context a class loader for the plugin's code, which
	 * the invokePackageClassMothed variants depend on.
	 */
	public static Context createContextByPackageName(Context context,
			String pACKAGENAME) {
		Context packageCtx = null;
		try {
			if (!isSameSignature(context, pACKAGENAME)) {
				return null;
			}
			packageCtx = context.createPackageContext(pACKAGENAME,
					Context.CONTEXT_INCLUDE_CODE
							| Context.CONTEXT_IGNORE_SECURITY);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageCtx;
	}

	public static void startActivityForResult(Activity activity,
			int requestCode) {
		// The target is always the font package; if it is missing or differently signed, the
		// Context is null and nothing is launched, so no result ever arrives.
		String pkgName = PluginUtil.fontPackageName;
		Context packAgeCtx = PluginUtil.createContextByPackageName(activity,
				pkgName);
		if (packAgeCtx != null) {
			Intent it = new Intent();
			// Tells the plugin's file browser to filter by "ttf" and which package to answer to.
			it.putExtra("exName", "ttf");
			it.putExtra("mainPackage", MyApplication.getApplication().getPackageName());
			it.setClassName(pkgName,
					"cn.com.xy.duoqu.font_huakong.FileBrowerActivity");
			activity.startActivityForResult(it, requestCode);
		}
	}

	/**
	 * Same guard as above, but the caller supplies the Intent and activity class; the Intent's
	 * target is overwritten to point into the font package.
	 */
	public static void startActivityForResult(Activity activity,
			String activityName, Intent it, int requestCode) {
		String pkgName = PluginUtil.fontPackageName;
		Context packAgeCtx = PluginUtil.createContextByPackageName(activity,
				pkgName);
		if (packAgeCtx != null) {
			it.setClassName(pkgName, activityName);
			activity.startActivityForResult(it, requestCode);
		}
	}
	
	/**
	 * Loads className through the plugin's class loader, creates it with its public no-arg
	 * constructor, and calls the public method whose parameter types exactly match classParams.
	 * The returned value is the method's return value (null for void), or null when plugContext is
	 * null. Any failure is printed and rethrown to the caller.
	 */
	public static Object invokePackageClassMothed(Context plugContext,String className,String methodName,Class<?>[] classParams,Object... objParms) throws Exception{
		Object object = null;
		if(plugContext != null){
			try {			
				Class<?> sClass = plugContext.getClassLoader().loadClass(className);
				object = sClass.newInstance();
				Method  setDefalutSkinId =  sClass.getMethod(methodName, classParams);
				object = setDefalutSkinId.invoke(object,objParms);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		return object;
	}
	
	public static Object invokePackageClassMothed(Context plugContext,String className,String methodName,Object... objParms) throws Exception{
			Object object = null;
			if(plugContext != null){
				try {			
					Class<?> sClass = plugContext.getClassLoader().loadClass(className);
					object = sClass.newInstance();
					// A null objParms leaves classParams null, which getMethod and invoke treat as
					// no parameters.
					Class[] classParams = null;
					if(objParms != null){
						int objParmsLen = objParms.length;
						classParams = new Class[objParmsLen];
						for(int i=0;i<objParmsLen;i++){
							// Parameter types come from each argument's runtime class, so the
							// method must declare those exact classes: an ArrayList argument
							// matches only an ArrayList parameter, not List. A null argument
							// throws here and is rethrown.
							classParams[i] = plugContext.getClassLoader().loadClass(objParms[i].getClass().getName());						
						}
					}
					Method  setDefalutSkinId =  sClass.getMethod(methodName, classParams);				
					
					object = setDefalutSkinId.invoke(object,objParms);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
			}
			return object;			
	}
	
	
	/**
	 * Same flow as above, but the signature is fixed by position rather than by argument type. For
	 * example, ("init", ctx, "a", "b") looks up init(Context, String, String). With a null
	 * plugContext it only logs and returns null.
	 */
	public static Object invokePackageClassMothed2(Context plugContext,String className,String methodName,Object... objParms) throws Exception{
		try {
			Object object = null;
			if(plugContext != null){		
				Class<?> sClass = plugContext.getClassLoader().loadClass(className);
				object = sClass.newInstance();
				// first parameter is a Context, the rest are Strings
				Class[] classParams = null;
				if(objParms != null){
					int objParmsLen = objParms.length;
					classParams = new Class[objParmsLen];
					for(int i=0;i<objParmsLen;i++){
						if(i==0)
						{
							 classParams[i] = Context.class;	
						}else{
							classParams[i] = String.class;	
						}
					}
				}
				Method  setDefalutSkinId =  sClass.getMethod(methodName, classParams);
				LogManager.d("test15", methodName+" has");
				object = setDefalutSkinId.invoke(object,objParms);
			}else{
				LogManager.d("test15", "plugContext is null.");
			}
			return object;		
		} catch (Exception e) {
			 e.printStackTrace();
			 throw e;
		}
			
	}
	
	public static int getPackageResId(Context packAgeCtx,String type,String resName){
		int result=0;
		// getIdentifier returns 0 when no resource of that name and type exists, so callers test
		// for 0.
		result = packAgeCtx.getResources()
				.getIdentifier(resName,type ,
						packAgeCtx.getPackageName());
		return result;
	}

	/**
	 * 通过根据contextName获取布局
	 * 
	 * @param context
	 * @param packAageName
	 * @param resourseId
	 * @return
	 */
	public static View createContextByResourseId(Context context,
			String packAageName, int resourseId) {
		// Only NameNotFoundException is caught; other failures, such as an invalid resourseId,
		// reach the caller. The signature check comes first so that differently signed packages
		// return null without a Context being created.
		View view = null;
		try {
			if (!isSameSignature(context, packAageName)) {
				return null;
			}
			Context packAgeCtx = context.createPackageContext(packAageName,
					Context.CONTEXT_INCLUDE_CODE
							| Context.CONTEXT_IGNORE_SECURITY);
			LayoutInflater li = (LayoutInflater) packAgeCtx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(resourseId, null);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return view;

	}
	
	/**
	 * @param context
	 * @param packAageName
	 * @param layoutName
	 * @param extendName
	 * @return
	 */
	public static View createViewByLayoutName(Context context,
			String packAageName, String layoutName,String extendName) {
		View view = null;
		try {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// For package "a.b", layout "main" and extension ".xml", this reads
			// "/sdcard/a.b/layout/main.xml"; any failure while opening or inflating returns null.
			String layoutNameFile = "/sdcard"+File.separator+packAageName+File.separator+"layout"+File.separator
													+layoutName+extendName;
			FileInputStream fis = new FileInputStream(layoutNameFile);
			XmlPullParser parer = XmlPullParserFactory.newInstance().newPullParser(); 
			parer.setInput(fis, "UTF-8"); 
			view = li.inflate(parer,null);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;		
	}
	
	/**
	 * @param context
	 * @param packAageName
	 * @param drawableName
	 * @param extendName
	 * @return
	 */
	public static Drawable createDrawableByDrawableName(Context context,
			String packAageName, String drawableName,String extendName) {
		BitmapDrawable dw = null;
		try {
			// Same path scheme under "drawable"; a missing or undecodable file makes decodeFile
			// return null, the next call throws, and the catch returns null.
			String drawableNameFile = "/sdcard"+File.separator+packAageName+File.separator+"drawable"+File.separator
											+drawableName+extendName;
			Bitmap bm = BitmapFactory.decodeFile(drawableNameFile);
			LogManager.e(TAG, "mWidth: "+bm.getWidth()+" mHeight : "+bm.getHeight()+" Density:"+bm.getDensity());	
			context.getResources().getDisplayMetrics();
			// Marking the bitmap as 240 dpi makes BitmapDrawable scale it to the display density:
			// on a 480 dpi screen a 100‑pixel‑wide bitmap reports an intrinsic width of 200.
			bm.setDensity(240);
			dw = new BitmapDrawable(context.getResources(),bm);
			LogManager.e(TAG, "densityDpi: "+context.getResources().getDisplayMetrics().densityDpi+" drawableNameFile : "+drawableNameFile);	
			if(dw != null){
				LogManager.e(TAG, "dw is not null");
			}else{
				LogManager.e(TAG, "dw is  null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dw = null;
		}
		return dw;		
	}
	
	private static final String TAG2 = "createDrawableByPath";
	/**
	 * Chooses between nine-patch and plain handling by the path: "bg.9.png" takes the nine-patch
	 * branch and "bg.png" the plain one. Null or empty paths, decode failures and exceptions all
	 * return null.
	 */
	public static Drawable createDrawableByPath(Context context,
									String imagePath) {
		Drawable dw = null;
		try {
			LogManager.e(TAG2, "imagePath =" + imagePath);
			if (StringUtils.isNull(imagePath)) {

				return null;
			}
			if (imagePath.indexOf(".9.") != -1) {
				Bitmap bm = BitmapFactory
						.decodeFile(imagePath);

				context.getResources()
						.getDisplayMetrics();
				bm.setDensity(240);
				new BitmapDrawable(
						context.getResources(), bm);
				byte[] chunk = bm.getNinePatchChunk(); // null for non-nine-patch images
				// A ".9." file whose bitmap has no valid nine-patch chunk returns null rather than
				// falling back to a plain bitmap.
				if (NinePatch.isNinePatchChunk(chunk)) {
					NinePatchDrawable ds = new NinePatchDrawable(bm, chunk,
							new Rect(), null);
					dw = ds;
				} else {

					return null;
				}
			} else {
				Bitmap bm = BitmapFactory
						.decodeFile(imagePath);
				LogManager.e(TAG, "mWidth: " + bm.getWidth()
						+ " mHeight : " + bm.getHeight() + " Density:"
						+ bm.getDensity());
				context.getResources()
						.getDisplayMetrics();
				bm.setDensity(240);
				dw = new BitmapDrawable(context.getResources(), bm);
				if (dw != null) {
					LogManager.e(TAG2, "dw is not null");
				} else {
					LogManager.e(TAG2, "dw is  null");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dw;
	}
	/**
	 * Same as the overload above, but decodes with inSampleSize: 2 halves the width and height,
	 * giving a quarter of the pixels, while 1 or less decodes at full size.
	 */
	public static Drawable createDrawableByPath(Context context,
			String imagePath,int inSampleSize) {
		Drawable dw = null;
		try {
			LogManager.e(TAG2, "imagePath =" + imagePath);
			if (StringUtils.isNull(imagePath)) {

				return null;
			}
			if (imagePath.indexOf(".9.") != -1) {
				Options  opt = new Options ();
				opt.inSampleSize = inSampleSize;
				Bitmap bm = BitmapFactory
						.decodeFile(imagePath,opt);

				context.getResources()
						.getDisplayMetrics();
				bm.setDensity(240);
				new BitmapDrawable(
						context.getResources(), bm);
				byte[] chunk = bm.getNinePatchChunk(); // null for non-nine-patch images
				if (NinePatch.isNinePatchChunk(chunk)) {
					NinePatchDrawable ds = new NinePatchDrawable(bm, chunk,
							new Rect(), null);
					dw = ds;
				} else {

					return null;
				}
			} else {
				Options  opt = new Options ();
				opt.inSampleSize = inSampleSize;
				Bitmap bm = BitmapFactory
						.decodeFile(imagePath,opt);
				LogManager.e(TAG, "mWidth: " + bm.getWidth()
						+ " mHeight : " + bm.getHeight() + " Density:"
						+ bm.getDensity());
				context.getResources()
						.getDisplayMetrics();
				bm.setDensity(240);
				dw = new BitmapDrawable(context.getResources(), bm);
				if (dw != null) {
					LogManager.e(TAG2, "dw is not null");
				} else {
					LogManager.e(TAG2, "dw is  null");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dw;
	}	
	
	/**
	 * @param context
	 * @param packAageName
	 * @param animDrawableName
	 * @return
	 */
	public static AnimationDrawable createAnimDrawableByAnimDrawableName(Context context,
			String packAageName, String animDrawableName) {
		// Rebuilds a frame animation from an "animation-list" XML at
		// "/sdcard/<pkg>/xml/<name>.xml", taking frame images from "/sdcard/<pkg>/drawable/".
		// Whether the XML exists is only logged; a missing file fails when the stream is opened,
		// and the result is null. Any exception during parsing also discards the partly built
		// animation.
		AnimationDrawable animdraw = null;
		String xmlNameFile;
		String drawableNameFile;
		try {
			xmlNameFile = "/sdcard"+File.separator+packAageName+File.separator+"xml"+File.separator+animDrawableName+".xml";
			drawableNameFile = "/sdcard"+File.separator+packAageName+File.separator+"drawable"+File.separator;
			File f = new File(xmlNameFile);
			if (f != null && f.exists()) {
				LogManager.e("smsAnim", xmlNameFile + " is exists");
			} else {
				LogManager.e("smsAnim", xmlNameFile + " is not exists");
			}

			animdraw = new AnimationDrawable();
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new FileInputStream(xmlNameFile),"UTF-8");		
			int eventType = parser.next(); 
			// Every parser event is visited. End tags also report a name, but their attribute
			// count is -1, so the attribute loops below do nothing for them.
			while(eventType!=XmlPullParser.END_DOCUMENT){ 
				String tagName = parser.getName();
				LogManager.e("smsAnim", "tagName: "+tagName);
				String attrValue = null;
				// Tags are matched with or without the "android:" prefix, as "animation-list" and
				// "item".
				if(tagName!= null && (tagName.equals("animation-list") || tagName.equals("android:animation-list")))
				{
					int count = parser.getAttributeCount();
					for(int i=0;i<count;i++)
					{
						String attrName = parser.getAttributeName(i);
						if(attrName != null && attrName.equals("android:oneshot"))
						{
							attrValue = parser.getAttributeValue(i);
							try{
								LogManager.e("smsAnim", "attrValue: "+attrValue);
								// Boolean.valueOf yields true only for "true" in any letter case;
								// any other value gives false.
								animdraw.setOneShot(Boolean.valueOf(attrValue));
							}catch (Exception e) {
									e.printStackTrace();
							}
							break;
						}
					}
					
				}else if(tagName!= null && (tagName.equals("item") || tagName.equals("android:item")))
				{
					int count = parser.getAttributeCount();
					Drawable dw = null;
					int time = 0;
					for(int i=0;i<count;i++)
					{
						String attrName = parser.getAttributeName(i);
						if(attrName != null && attrName.equals("android:drawable"))
						{
							attrValue = parser.getAttributeValue(i);
							// "@drawable/frame1" becomes "/frame1", so the bitmap is read from
							// ".../drawable//frame1.png".
							attrValue = attrValue.replaceFirst("@drawable", "");
							LogManager.e("smsAnim", "attrValue: "+attrValue);
							Bitmap bm = BitmapFactory.decodeFile(drawableNameFile+attrValue+".png");
							dw = new BitmapDrawable(context.getResources(), bm);
							LogManager.e("smsAnim", "dw: "+dw);
							
						}else if(attrName != null && attrName.equals("android:duration")){
							attrValue = parser.getAttributeValue(i);
							LogManager.e("smsAnim", "attrValue: "+attrValue);
							// A non-numeric duration throws NumberFormatException, which the outer
							// catch turns into a null result. A missing duration leaves the frame
							// at 0 ms.
							time = Integer.valueOf(attrValue);
						}
					}
					// Items without an android:drawable attribute add no frame, so frame order
					// follows only the items that name a drawable.
					if(dw != null)
					{
						animdraw.addFrame(dw, time);
						LogManager.e("smsAnim", "addFrame attrValue: "+attrValue);
					}
				}
				eventType = parser.next(); 
			}	
		} catch (Exception e1) {
			e1.printStackTrace();
			animdraw = null;
			LogManager.e("smsAnim", "e error: "+e1.getMessage());
		}
		return animdraw;
	}
	
	
	/**
	 * 通过根据context获取布局
	 * 
	 * @param packAgeCtx
	 * @param resourseId
	 * @return
	 */
	public static View createContextByResourseId(Context packAgeCtx,
			int resourseId) {
		View view = null;
		try {
			// An id that does not exist, including 0, makes inflate throw; the exception is caught
			// and null is returned.
			LayoutInflater li = (LayoutInflater) packAgeCtx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(resourseId, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 通过根据context获取布局
	 * 
	 * @param packAgeCtx
	 * @param layoutName
	 * @return
	 */
	public static View createContextByLayoutName(Context packAgeCtx,
			String layoutName) {
		View view = null;
		try {
			LayoutInflater li = (LayoutInflater) packAgeCtx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is looked up by name inside packAgeCtx's own package; a missing name
			// gives id 0, inflate fails, and the result is null.
			int resid = PluginUtil.getPackageResId(packAgeCtx, "layout", layoutName);
			view = li.inflate(resid, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 通过根据context获取布局
	 * 
	 * @param packAgeCtx
	 * @param layoutName
	 * @return
	 */
	public static View createContextByLayoutName(Context packAgeCtx,
			String layoutName,ViewGroup root,boolean attachToRoot) {
		View view = null;
		try {
			LayoutInflater li = (LayoutInflater) packAgeCtx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int resid = PluginUtil.getPackageResId(packAgeCtx, "layout", layoutName);
			// When attachToRoot is true and root is non-null, inflate adds the view to root and
			// returns root itself rather than the inflated view.
			view = li.inflate(resid, root,attachToRoot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}	
	
	/**
	 * 根据packAgeCtx获取资源文件
	 * 
	 * @param packAgeCtx
	 *            主包Context
	 * @param drawableName
	 *            指定资源名称
	 * @return 返回Drawble,如果没有找到则返回null
	 * @throws NotFoundException
	 */
	public static Drawable getDrawable(Context packAgeCtx, String drawableName)
			throws NotFoundException {
		Drawable resultDrawable = null;
		int resid = 0;
			try {
				// A null Context or an unknown name leaves resid at 0, and the method returns
				// null.
				if (packAgeCtx != null) {
					resid = packAgeCtx.getResources().getIdentifier(
							drawableName, "drawable", packAgeCtx.getPackageName());
				}
				if (resid != 0) {
					resultDrawable = packAgeCtx.getResources().getDrawable(
							resid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return resultDrawable;
	}
	
	public static Drawable getDrawable(Context packAgeCtx, String drawableName,
			Context defalutContext) throws NotFoundException {
		Drawable resultDrawable = null;
		int resid = 0;
		try {
			if (packAgeCtx != null) {
				resid = packAgeCtx.getResources().getIdentifier(
						drawableName, "drawable", packAgeCtx.getPackageName());
			}
			if (resid != 0) {
				resultDrawable = packAgeCtx.getResources().getDrawable(
						resid);
			} else {
				resid = defalutContext.getResources().getIdentifier(
						drawableName, "drawable", defalutContext.getPackageName());
				resultDrawable = defalutContext.getResources().getDrawable(resid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError ex) {
			System.gc();
			ex.printStackTrace();
		}
		return resultDrawable;
	}
	/**
	 * 根据packAgeCtx获取Int资源文件
	 * @param packAgeCtx
	 * @param intName
	 * @return
	 */
	public static int getInteger(Context packAgeCtx, String intName,
			Context defalutContext) {
		// -1 signals a name found in neither Context, so it can't be told apart from a real
		// resource value of -1.
		int result = -1;
		int resid = 0;
		try {
			if (packAgeCtx != null) {
				resid = packAgeCtx.getResources().getIdentifier(intName,
						"integer", packAgeCtx.getPackageName());
			}

			if (resid != 0) {
				result = packAgeCtx.getResources().getInteger(resid);
			} else {
				resid = defalutContext.getResources().getIdentifier(intName, "integer",
						defalutContext.getPackageName());
				if (resid != 0) {
					result = defalutContext.getResources().getInteger(resid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static int getDimen(Context packAgeCtx, String intName) {
		int result = -1;
		int resid = 0;
		try {
			if (packAgeCtx != null) {
				resid = packAgeCtx.getResources().getIdentifier(intName,
						"dimen", packAgeCtx.getPackageName());
			}
			if (resid != 0) {
				// getDimension converts the dimen to pixels for the current display and rounds it,
				// so 10.6 px becomes 11. There is no fallback Context, and a missing name gives
				// -1.
				result =  Math.round(packAgeCtx.getResources().getDimension(resid)) ;						
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}	

	public static String getStringByPackageContext(Context packAgeCtx,
			String strName) throws NotFoundException {
		String result = null;
		int resid = 0;
		// No exception handling: a null Context or an unknown name simply returns null.
		if (packAgeCtx != null) {
			resid = packAgeCtx.getResources().getIdentifier(strName, "string",
					packAgeCtx.getPackageName());
			if (resid != 0) {
				result = packAgeCtx.getResources().getString(resid);
			}
		}
		return result;
	}

	/**
	 * from xml对应AnimationDrawable
	 * 
	 * @param packAgeCtx
	 *            资源所在包的Context
	 * @param resName
	 *            资源名称
	 * @return 返回该资源文件所的对应的AnimationDrawable
	 */
	public static AnimationDrawable createAnimationDrawable(Context packAgeCtx,
			String resName) {
		try {
			Resources res = packAgeCtx.getResources();
			// The resource is looked up under type "xml". If its root element is not an
			// animation-list, the cast throws, the catch swallows it, and null is returned.
			int id = res.getIdentifier(resName, "xml",
					packAgeCtx.getPackageName());
			if (id != 0) {
				XmlResourceParser xmlRarser = res.getAnimation(id);
				return (AnimationDrawable) AnimationDrawable.createFromXml(
						res, xmlRarser);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;

	}
	
	public static Drawable getDrawableFactory(Context packAgeCtx, String drawableName,
			Context defalutContext) {
		// A sample size of 1 decodes at full resolution.
		return getDrawableFactory(packAgeCtx,drawableName,defalutContext,1);
	}
	
	public static Drawable getDrawableFactory(Context packAgeCtx, String drawableName,
			Context defalutContext,int sampleSize) throws NotFoundException {
		// Uses the same plugin-then-default lookup as getDrawable above, but decodes the resource
		// into a bitmap, so the result is always a BitmapDrawable. XML drawables can't be decoded
		// to a bitmap, so they end in the catch and give null.
		Drawable resultDrawable = null;
		int resid = 0;
		try {
			if (packAgeCtx != null) {
				resid = packAgeCtx.getResources().getIdentifier(
						drawableName, "drawable", packAgeCtx.getPackageName());
			}
			if (resid != 0) {
				resultDrawable = getDrawable(resid,sampleSize,packAgeCtx);
			}else{
				resid = defalutContext.getResources().getIdentifier(
						drawableName, "drawable", defalutContext.getPackageName());
				resultDrawable = getDrawable(resid,sampleSize,defalutContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError ex) {
			System.gc();
			ex.printStackTrace();
		}
		return resultDrawable;
	}
	
	/**
	 * Has no exception handling, so a resource that can't be decoded to a bitmap throws to the
	 * caller.
	 */
	public static Drawable getDrawable(int resId, int sampleSize,Context ctx) {
		Options  opt = new Options ();
		opt.inSampleSize = sampleSize;
		Bitmap bm = BitmapFactory
				.decodeResource(ctx.getResources(), resId,opt);

		ctx.getResources()
				.getDisplayMetrics();
		bm.setDensity(240);
		return new BitmapDrawable(ctx.getResources(), bm);
	}
	
	/**
	 * Same as above, but reads from the application's resources.
	 */
	public static Drawable getDrawable(int resId, int sampleSize) {
		Options  opt = new Options ();
		opt.inSampleSize = sampleSize;
		Bitmap bm = BitmapFactory
				.decodeResource(MyApplication.getApplication().getResources(), resId,opt);

		MyApplication.getApplication().getResources()
				.getDisplayMetrics();
		bm.setDensity(240);
		return new BitmapDrawable(MyApplication.getApplication().getResources(), bm);
	}
	
	public static Drawable getDrawable(int resId) {
		// Unlike the other decoders, this one does not set the density to 240 and wraps the bitmap
		// without a Resources object.
		Bitmap bm = BitmapFactory
				.decodeResource(MyApplication.getApplication().getResources(), resId,null);
		return new BitmapDrawable(bm);
	}
	
	/**
	 * Opens "dir/path" from the app's assets, e.g. ("skin", "bg.png") opens "skin/bg.png". Only
	 * IOException is caught, and the stream is closed in finally on every path. The elapsed time
	 * is logged.
	 */
	public static Drawable getAssetsDrawable(String dir, String path, int sampleSize) {
		InputStream is = null;
		Drawable res = null;
		long start = System.currentTimeMillis();
		try {
			is = MyApplication.getApplication().getAssets().open(dir + "/" + path);
			Options opts = new Options();
			opts.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
			MyApplication.getApplication().getResources()
					.getDisplayMetrics();
			bitmap.setDensity(240);
			res = new BitmapDrawable(MyApplication.getApplication().getResources(), bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long end = System.currentTimeMillis();
		LogManager.d("test18", "getAssetsDrawable take time: " + (end - start));
		return res;
	}
	
	public static Drawable getAssetsDrawable(String dir, String path) {
		return getAssetsDrawable(dir, path, 1);
	}
	
	public static void clearBgBitamp(View view) {
		if (view != null) {
			// The background must be a BitmapDrawable or absent, or the cast throws. It is
			// detached from the view before being recycled so the view never draws a recycled
			// bitmap.
			BitmapDrawable bd = (BitmapDrawable) view.getBackground();
			view.setBackgroundDrawable(null);
			if (bd != null) {
				Bitmap bm = bd.getBitmap();
				if (bm != null) {
					bm.recycle();
				}
			}
		}
	}
	
	public static void clearSrcBitamp(ImageView view) {
		if (view != null) {
			// Same rule and order as clearBgBitamp, applied to the ImageView's source drawable.
			BitmapDrawable bd = (BitmapDrawable) view.getDrawable();
			view.setImageDrawable(null);
			if (bd != null) {
				Bitmap bm = bd.getBitmap();
				if (bm != null) {
					bm.recycle();
				}
			}
		}
	}
	
	
	/**
	 * 获取某个应用的版本号,未找到返回-1
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static int getPackageVersionCode(Context context,
			String packageName) {
		PackageManager packageManager = context.getPackageManager();
		int versioncode = -1;
		try {
			// Returns the installed versionCode, or -1 when the package is not found; the flags
			// value 16384 is passed unchanged.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 16384);
			versioncode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versioncode;
	}
}
