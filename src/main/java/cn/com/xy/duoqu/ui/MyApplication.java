/*
 * On process start this stores itself in a static field and points SkinResourceManager at this
 * package. It then starts a background task that prepares file paths, unpacks the area file and
 * initialises HWDBManager. If XyUtil.checkNetWork does not return -1, the task also refreshes
 * duoquconfig.xml, reloads Constant.configMap and overrides network URLs. It loads the default
 * skin data last. onCreate returns before this work finishes.
 */
package cn.com.xy.duoqu.ui;

import android.app.Application;
import android.os.AsyncTask;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.db.hw.privates.HWDBManager;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.util.FileUtils;
import cn.com.xy.duoqu.util.ParseConfigXml;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.UmengEventUtil;
import cn.com.xy.duoqu.util.XyUtil;

import com.xy.net.NetUtil;

import java.io.InputStream;

public class MyApplication extends Application {

    /**
     * Set in onCreate. The static helpers initConfigMap and setNetUrl read it through application
     * or getApplication(), so they need onCreate to have run first.
     */
    public static MyApplication application = null;
    public static String usePlugin = null;
    public static boolean initComplete = false;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the task starts because every step inside the task passes this static
        // field.
        application = this;

        SkinResourceManager.setSkinContext(this, getPackageName());

        AsyncTask initTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object... arg0) {
                try {
                    // Each step runs only after the one before it returns, so initConfigMap's read
                    // under Constant.FILE_PATH happens after this directory setup.
                    Constant.initFilePath(application);//初始化目录
                    Constant.unZipAreaFile(application);//解压地区文件
                    HWDBManager.init(application);
                    // When the check returns -1, the config refresh, the map reload and the URL
                    // override are all skipped, but the default skin data below is still loaded.
                    if(XyUtil.checkNetWork(application) != -1){//友盟策略：更改duoquconfig.xml文件
                        UmengEventUtil.checkAndUpdateDuoquConfig(application);
                        initConfigMap();
                        setNetUrl();
                    }
                    Constant.initDefaultResData(MyApplication.this);//初始化默认皮肤资源
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        initTask.execute();

    }

    public static void initConfigMap(){
        try {
            // The map is emptied before opening the file. If opening or parsing then throws, the
            // empty catch leaves it empty.
            Constant.configMap.clear();
            InputStream is = null;
            // A copy under Constant.FILE_PATH takes priority over the one bundled in the APK
            // assets.
            if(FileUtils.isFileExists(Constant.FILE_PATH + "duoquconfig.xml"))
                is = FileUtils.getInputStreamFromFile(Constant.FILE_PATH + "duoquconfig.xml");
            else {
                is = application.getAssets().open("duoquconfig.xml");
            }
            Constant.configMap = ParseConfigXml.parseConfigMap(application, is);

        }catch(Exception e){
        }

    }

    /**
     * Each key replaces its URL only when StringUtils.isNull rejects the value, so a missing key
     * leaves the field as it was.
     */
    public void setNetUrl(){
        String analyticsUrl = UmengEventUtil.getConfigParams(getApplication(),"analyticsUrl");
        if(!StringUtils.isNull(analyticsUrl)) {
            NetUtil.analyticsUrl = analyticsUrl;
        }
        String feedbackUrl = UmengEventUtil.getConfigParams(getApplication(),"feedbackUrl");
        if(!StringUtils.isNull(feedbackUrl)) {
            NetUtil.feedbackUrl = feedbackUrl;
        }
        String feedbackBackupUrl = UmengEventUtil.getConfigParams(getApplication(),"feedbackBackupUrl");
        if(!StringUtils.isNull(feedbackBackupUrl)) {
            NetUtil.feedbackBackupUrl = feedbackBackupUrl;
        }

        // This target is cn.com.xy.duoqu.net.NetUtil, a different class from the
        // com.xy.net.NetUtil written above.
        String subservice_second_url = UmengEventUtil.getConfigParams(getApplication(),"subservice_second_url");
        if(!StringUtils.isNull(subservice_second_url)) {
            cn.com.xy.duoqu.net.NetUtil.xy_subservice_second_url = subservice_second_url;
        }
    }
}
