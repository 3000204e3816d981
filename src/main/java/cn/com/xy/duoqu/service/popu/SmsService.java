/*
 * A started, unbound service whose only start-time work is the update download: when it is started
 * with the UPDATE_VERSION_ACTION extra and a URL is stored, it hands that URL to
 * ApplicationDownLoader. It also exposes a synchronized static helper that runs dual-SIM detection
 * while doubleSimType is still -1 and passes the result to SimInfoManager.
 */
package cn.com.xy.duoqu.service.popu;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.com.xy.duoqu.db.sim.SimInfoManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.receiver.UpdateVersionNotification;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.util.ApplicationDownLoader;
import cn.com.xy.duoqu.util.MySmsManager;

public class SmsService extends Service {
	public static final String DONWLOAD_START_POPUPSKIN = "download_start_popupskin";
	public static final String UPDATE_PLUGIN_VERSION_ACTION = "update_plugin_version_action";
	public static final String UPDATE_VERSION_ACTION = "update_version_action";
	
	public static final String TAG = "test14";
	static boolean isInit=false;
	
	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reached through the default onStartCommand, which calls onStart for each start request.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogManager.d(TAG, "onStart SmsService");
		if (intent != null) {
			String action = intent.getStringExtra("action");
			LogManager.d(TAG, "onStart SmsService action: " + action);

			if (action != null && UPDATE_VERSION_ACTION.equals(action)) {
				if(UpdateVersionNotification.updateUrl!=null){
					LogManager.d(TAG, "otherservie updateInfo is not null action: " + action);
					if (MyApplication.application != null) {
					      LogManager.d(TAG,"otherservie MainActivity.activity is not null .");						
					      ApplicationDownLoader adl=new ApplicationDownLoader(MyApplication.application,UpdateVersionNotification.updateUrl);
					      adl.start();
					      // Clearing the URL means a second tap on the same notification starts no
					      // second download; if MyApplication.application is null, the URL is
					      // kept.
					      UpdateVersionNotification.updateUrl=null; 
					}
				}else{
					LogManager.d(TAG,"otherservie updateInfo is null action: " + action);
				}
	
			} 

		}
	}

	public static synchronized void initSimInfo(Context ctx){
		// -1 marks detection as not yet done, and the synchronized method keeps two callers from
		// detecting at the same time.
		if(MySmsManager.doubleSimType==-1){
			int dsType=MySmsManager.initDoubleSimTelephone(ctx);
			if(dsType!=-1){
				LogManager.d("simInfo","initSimInfo is doubLe : "+dsType);
				// A detected type is passed through as it is; otherwise -1 tells SimInfoManager
				// that no dual-SIM type was found.
				SimInfoManager.initSimInfo(dsType);
			}else{
				LogManager.d("simInfo","initSimInfo not doubLe");
				SimInfoManager.initSimInfo(-1);
			}
		 }
		LogManager.d("test23","MySmsManager.doubleSimType: "+MySmsManager.doubleSimType);
	}
	
	public int onStartCommand(Intent intent, int flags,int startId){
		LogManager.d(TAG, "SmsService is onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	public ContentResolver getContentResolvers() {
		return this.getApplicationContext().getContentResolver();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service works only through start
		// requests.
		return null;
	}

}
