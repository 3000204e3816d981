/*
 * Holds the session data shared by this class in static fields (token, userid, loginid and msisdn)
 * and selects the server mode by setting the shared Mode field. updateToken sends the current
 * token and userid, and on a parsed reply with return 0 it keeps the new token and saves
 * expiretime for msisdn. timimgUpdateToken later reads that saved expiretime to schedule repeating
 * refresh broadcasts. Because of this, msisdn must be set and a refresh must have stored
 * expiretime before scheduling does anything. A helper also opens the order pop-up screen.
 */
package cn.com.xy.duoqu.hwserver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.HuaweiFirstInManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.net.NetUtil;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiOrderPopActivity;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.XyUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HwServiceUtil {

    /**
     * Stays true until the first refresh whose reply has return 0; only that refresh builds the
     * first-success broadcast.
     */
    public static boolean firstInM = true;
    public static String token;
    public static String userid;  
    public static String loginid;
    public static String msisdn;
    
    /**
     * Entries are compared with the phone number by exact string equality in setMode.
     */
    public static String[] phoneArray = new String[]{"13000000000","13100000000","13200000000","15500000000",
                                                     "15600000000","18500000000","18600000000","13400000000"
                                                     ,"13500000000","13600000000","13700000000","13800000000"
                                                     ,"13900000000","15000000000","15100000000","15200000000"
                                                     ,"15700000000","15800000000","15900000000","18700000000"
                                                     ,"18800000000","18000000000","18900000000","13300000000"
                                                     ,"15300000000","13490000000"};

    public static void setMode(String phoneNumber,Context context){
        // A null or empty number leaves Mode unchanged. A listed number selects Localmodel. Any
        // other number selects NetModel when checkNetWork returns something other than -1, and
        // OfflineModel when it returns -1.
        if(! StringUtils.isNull(phoneNumber)){
            List<String> list = Arrays.asList(phoneArray);
            if(list.contains(phoneNumber)){
                HuaWeiNetServerImpl.Mode = IHuaWeiServer.Localmodel;
            }else{
                int netType = XyUtil.checkNetWork(context);
                if(netType != -1){
                    HuaWeiNetServerImpl.Mode = IHuaWeiServer.NetModel;
                }else{
                    HuaWeiNetServerImpl.Mode = IHuaWeiServer.OfflineModel;
                }
            }
        }
    }
    
    public static void setMode(int mode) {
        // Sets Mode directly, skipping the phone-list and network checks.
        HuaWeiNetServerImpl.Mode = mode;
    }
    
    private static void callBack(XyCallBack callBack,String responseStr){
        // The response is passed on only when a callback was given, so a null callback drops it.
        if(callBack != null){
            callBack.execute(responseStr);
        }
    }
    

    public static void showOrderDetail(Context context, Intent intent,
            String product_desc, int product_key,String title) {

        // A new intent targets the order pop-up activity with hasOrder true and the given title,
        // description and key; FLAG_ACTIVITY_NEW_TASK lets it start from a Context that is not an
        // Activity.
        Intent intent1 = new Intent();
        intent1.setClass(context,HuaweiOrderPopActivity.class);
        intent1.putExtra("huawei_title", title);
        intent1.putExtra("hasOrder", true);
        intent1.putExtra("product_desc", product_desc);
        intent1.putExtra("product_key", product_key);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    public static void updateToken(final Context context) {
        LogManager.i("result","token1111111 isNull = "+StringUtils.isNull(token));
        // Nothing is sent without a current token, because the request carries the old token
        // together with userid.
        if(!StringUtils.isNull(token)){
            XyCallBack xyCallBack = new XyCallBack() {
                
                @Override
                public void execute(Object... obj) {        
                 
                    // The network callback is expected to pass two values, a status and the
                    // response XML; any other count is ignored, and only status "0" is parsed.
                    if(obj.length==2){
                        String status = obj[0]+"";
                        String responseXML = obj[1]+"";
                        if(status.equals("0")){
                            HashMap<String, String> resultMap = new HashMap<String, String>();
                            ServerResposeParseUtil.parserUpdateToken(responseXML,resultMap);
                            String resultCode = resultMap.get("return");
                            if(!StringUtils.isNull(resultCode) && resultCode.equals("0")){
                                String token = resultMap.get("token");
                                // An empty token in the reply keeps the previous one.
                                if(!StringUtils.isNull(token)){HwServiceUtil.token = token;}
                                Intent intent =  null;
                                if(firstInM){
                                    intent = new Intent("first_update_token_success_action");
                                    firstInM = false;
                                }
                                LogManager.i("result", "manager intent = "+intent);
                                String expiretime = resultMap.get("expiretime");
                                if(!StringUtils.isNull(expiretime)){  
                                    long result = HuaweiFirstInManager.insertOrUpdate(msisdn, expiretime, "expiretime");
                                    LogManager.i("result", "result = "+result);
                                    // The first-success broadcast goes out only when expiretime is
                                    // present and insertOrUpdate for msisdn does not return -1.
                                    if(result != -1){
                                        if( intent != null){
                                       LogManager.i("result", "coming intentqqq");
                                        context.sendBroadcast(intent);
                                        }
                                    }
                                }
                            } 
                        }
                    }
                }
            };
            String sendXML = ServerRequestUitl.requestUpdateToken(token,userid);
            try {
                // xyCallBack handles the reply, and an exception while sending is only printed.
                NetUtil.executeAASHttpRequest(NetUtil.updateToken, sendXML, xyCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }     
        }
    }

    public static void timimgUpdateToken(Context context){
        // Reads back the expiretime that updateToken stored for msisdn; nothing is scheduled when
        // it is missing.
        String expiretime = HuaweiFirstInManager.queryViewText(msisdn, "expiretime");
        LogManager.i("result", "timimgUpdateToken expiretime = "+expiretime);
        if(!StringUtils.isNull(expiretime)){
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);  
            Intent intent = new Intent("update_token_action");  
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending
            // update_token_action broadcast, so repeated calls keep a single schedule.
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);  
            // expiretime is read as seconds, so "3600" gives a first alarm 3,600,000 ms from now
            // and then one every 3,600,000 ms. RTC alarms do not wake a sleeping device, and a
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + Long.valueOf(expiretime)*1000, Long.valueOf(expiretime)*1000, sender);
        }
    }
    
    
}
