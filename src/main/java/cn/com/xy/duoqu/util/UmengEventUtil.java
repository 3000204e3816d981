/*
 * Keeps the local config file duoquconfig.xml current and serves values from the loaded config
 * map. init acts only when XyUtil.checkNetWork does not return -1: it queues
 * checkAndUpdateDuoquConfig on a worker thread and then reloads the map. The worker downloads
 * versionfile.txt first, because getOnlineVersion parses it. isNeedToDownloadConfig compares that
 * number with the recorded download version or the installed versionCode, and the result decides
 * whether a new config is downloaded or, if none exists, one is copied from assets.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.xy.duoqu.Constant;
import com.xy.util.FileUtils;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.ui.MyApplication;

import com.xy.huaweimixin.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class UmengEventUtil {
	
	public static void init(Context context){
		int netWorkType = XyUtil.checkNetWork(context);
		if(netWorkType != -1){
			// Only queues work on ThreadPoolUtil, so initConfigMap below can run before the
			// download ends; the worker reloads the map again after a download.
			checkAndUpdateDuoquConfig(context);  // 这行代码要放在上面
			MyApplication.initConfigMap();
		}
	}
	
	/**
	 * Returns "" when Constant.configMap is null or the lookup throws; otherwise returns whatever
	 * the map holds for key.
	 */
	public static String getConfigParams(Context context,String key) {
		String value = "";
		try{
			if(Constant.configMap != null){
				value = Constant.configMap.get(key);
				LogManager.i("getConfigParams", "getKey from configMap");
			}
		}catch(Exception e){
		}
		return value;
	}
	
		//正常流程不应该解压出来  duoquconfig.xml 但是极端情况下 文件不存在 ,需要再次解压
   public static void checkAndUpdateDuoquConfig(final Context context){
		ThreadPoolUtil.executeRunnable(new Runnable() {
			@Override
			public void run() {
				try{
					String versionUrl = context.getResources().getString(R.string.mixin_version);
					if(!StringUtils.isNull(versionUrl)){
				    	// Must come first, since isNeedToDownloadConfig and getOnlineVersion read
				    	// this file from Constant.FILE_PATH; a result of 0 is treated as success.
				    	int re = FileUtils.downFile(versionUrl, Constant.FILE_PATH,"versionfile.txt");//下载文件
				    	if(re == 0){
				    		if(isNeedToDownloadConfig(context)){
				    			String url = context.getResources().getString(R.string.mixinconfig);
				    			if(!StringUtils.isNull(url)){
				    				int configRe = FileUtils.downFile(url, Constant.FILE_PATH,"duoquconfig.xml");//下载文件
				    				// The map is reloaded even if the config download failed, but
				    				// the stored download version moves only when configRe is 0,
				    				// so a failed download is tried again next run.
				    				MyApplication.getApplication().initConfigMap();
				    				LogManager.i("getConfigParams", "download duoquConfig");
				    				if(configRe == 0){
				    					Constant.setCurrentDownloadVersion(context,getOnlineVersion(context));
				    				}
				    			}
				    		}else{
				    			// No update is needed, but if the local copy is missing, the
				    			// bundled copy from assets is written out so the map has a file to
				    			// load.
				    			if(!FileUtils.isFileExists(Constant.FILE_PATH + "duoquconfig.xml")){
									InputStream in = context.getAssets().open("duoquconfig.xml");
									FileUtils.downFileFromInput(Constant.FILE_PATH, "duoquconfig.xml", in);//从assets解压文件
									LogManager.i("getConfigParams", "解压duoquConfig");
								}
				    			LogManager.i("getConfigParams", "duoquConfig 不需要更新");
				    		}
				    	}
					}
				}catch (Exception e) {
				}
			}
		});
	}
   
   public static boolean isNeedToDownloadConfig(Context context){
		// Until a download is recorded (stored version 0), the online number is compared with the
		// app's versionCode, e.g. online 5 and local 3 gives true. After that it is compared with
		// the recorded version, e.g. recorded 5 and online 5 gives false.
		if((Constant.getCurrentDownloadVersion(context) == 0) && (getOnlineVersion(context) > getLocalVersionCode(context))){
			return true;
		}
		if((Constant.getCurrentDownloadVersion(context) != 0) && (Constant.getCurrentDownloadVersion(context) < getOnlineVersion(context) )){
			return true;
		}
		return false;
	}
   
   public static int getLocalVersionCode(Context ctx) {//获取本地版本信息
       int versionCode = 0;
       try {
           // ---get the package info---
           PackageManager pm = ctx.getPackageManager();
           PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0x4000);
           versionCode = pi.versionCode;

       } catch (Exception e) {
       }
       return versionCode;
   }
   
   /**
    * Joins every line of versionfile.txt without separators and parses the result as an int, so
    * "12\n" gives 12; a missing file or non-numeric text leaves 0.
    */
   public static int getOnlineVersion(Context context){
		int version = 0;
		BufferedReader reader = null;
		try {
			File file = new File(Constant.FILE_PATH + "versionfile.txt");
			reader = new BufferedReader(new FileReader(file));
			  String tempString = null;
			  StringBuffer sb = new StringBuffer();
			  while ((tempString = reader.readLine()) != null) {
				  sb.append(tempString);
			  }
			  version = Integer.parseInt(sb.toString());
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return version;
   }
}
