/*
 * Static helpers that build the default request header, queue feedback POSTs on the thread pool
 * through XyHttpRunnable, and parse feedback messages from JSON. executeHttpRequest returns as
 * soon as the request is queued, and the result arrives later through the callback on a pool
 * thread. The parsers return null or skip entries instead of throwing, so callers must handle a
 * null result and short lists.
 */
package com.xy.net;

import android.util.Log;

import com.xy.analytics.DuoquMobclickAgent;
import com.xy.model.ClientFeedBackMessage;
import com.xy.util.ThreadPoolUtil;
import com.xy.util.XyCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {

    /**
     * Public and not final, so other code can point requests at other servers at runtime.
     */
    public static String analyticsUrl = "http://analytics.example:9013";

    public static String feedbackUrl = "http://203.0.113.10:9014";
    public static String feedbackBackupUrl = "http://203.0.113.10:9022";
    static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm:ss");

    /**
     * Fills a fresh DTO with fixed protocol values and the analytics app id. Command type 1 is
     * only a default, which executeHttpRequest replaces with its cmd argument.
     */
    public static HttpHeaderDto getHttpHeader() {
        HttpHeaderDto hhd = new HttpHeaderDto();
        hhd.setModel_flag("model_flag");
        hhd.setContentType("text/html; charset=UTF-8");
        hhd.setCommand_type(1);
        hhd.setProtocol_version("protocol_version");
        hhd.setEncrypt_type("0");
        hhd.setX_up_calling_line_id("");
        hhd.setAccept("text/javascript, text/html, application/xml,text/xml");
        hhd.setApp_id(DuoquMobclickAgent.getApp_id());
        return hhd;

    }

    /**
     * Queues the request with an empty backup address and returns at once. Network errors happen
     * later on the pool thread, so they never reach this caller and are seen only through the
     * callback.
     */
    public static void executeHttpRequest(int cmd, String reqeustContent,
                                          final XyCallBack callBack, String url) throws Exception {
        HttpHeaderDto httpHeader = getHttpHeader();
        httpHeader.setCommand_type(cmd);
        ThreadPoolUtil.executeRunnable(new XyHttpRunnable(url, "", httpHeader,
                reqeustContent, callBack));

        Log.i("executeHttpRequest", "url =" + url);
    }

    public static void executeHttpRequest(int cmd, String reqeustContent,
                                          XyCallBack callBack, String url, String backupUrl) throws Exception {
        HttpHeaderDto httpHeader = getHttpHeader();
        httpHeader.setCommand_type(cmd);
        ThreadPoolUtil.executeRunnable(new XyHttpRunnable(url, backupUrl, httpHeader, reqeustContent, callBack));

        Log.i("executeHttpRequest", "url =" + url);
        Log.i("executeHttpRequest", "backupUrl" + backupUrl);
    }


    /**
     * Returns null when the text is not a JSON array; otherwise it returns the list built by the
     * array overload.
     */
    public static List<ClientFeedBackMessage> parseClientFeedBackMessages(
            String jsonString) {
        JSONArray jsonArray = null;
        List<ClientFeedBackMessage> list = null;
        try {
            jsonArray = new JSONArray(jsonString);
            list = parseClientFeedBackMessages(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Entries for which parseClientFeedBackMessage returns null are skipped. A non-object element
     * makes optJSONObject return null and toString throw, which ends the loop early: for [valid,
     * 5, valid] the list holds only the first message.
     */
    private static List<ClientFeedBackMessage> parseClientFeedBackMessages(
            JSONArray jsonArray) {
        List<ClientFeedBackMessage> list = null;
        try {
            int len = jsonArray.length();
            list = new ArrayList<ClientFeedBackMessage>();
            for (int i = 0; i < len; i++) {
                ClientFeedBackMessage temp = parseClientFeedBackMessage(jsonArray
                        .optJSONObject(i).toString());
                if (temp != null) {
                    list.add(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static ClientFeedBackMessage parseClientFeedBackMessage(
            String jsonString) {
        JSONObject jsonObject = null;
        ClientFeedBackMessage message = null;
        try {
            jsonObject = new JSONObject(jsonString);
            // All four keys are required; a missing key throws, and the method then returns null
            // rather than a partly filled message.
            String id = jsonObject.getString("id");
            String feedbackId = jsonObject.getString("feedbackId");
            String content = jsonObject.getString("content");
            Long msg_time = jsonObject.getLong("msg_time");

            message = new ClientFeedBackMessage();
            message.setId(id);
            message.setFeedbackId(feedbackId);
            message.setContent(content);
            message.setMsg_time(msg_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


}
