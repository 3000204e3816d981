/*
 * Sends one POST request with a text body and hands the result to an XyCallBack; NetUtil runs it
 * on the thread pool. run() calls postHttp up to three times against the main URL with growing
 * pauses, then once against the backup URL, and reports status -6 with a null body when none
 * succeed. postHttp turns the HttpHeaderDto into request headers, compresses bodies over 1024
 * bytes and, on HTTP 200, passes the response_status header value and the decoded body to the
 * callback. Static counters add up the bytes sent and received across all instances.
 */
package com.xy.net;

import android.util.Log;

import cn.com.xy.duoqu.util.StringCodeUtil;
import cn.com.xy.duoqu.util.StringUtils;
import com.xy.util.XyCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

public class XyHttpRunnable implements Runnable {


    /**
     * Connect timeout in milliseconds (30 s), applied to each attempt.
     */
    private static int timeoutConnection = 30000;
    /**
     * Body size in bytes above which the body is compressed; a body of exactly 1024 bytes is sent
     * as is.
     */
    private static int CompressLength = 1024;
    public static long sendBytes = 0;
    public static long recvBytes = 0;
    String url;
    String backupUrl;


    HttpHeaderDto hhd;

    String content;
    private XyCallBack callBack;
    /**
     * Counts failed attempts against the main URL and sets the length of the pause after each
     * attempt.
     */
    int retryTime = 0;


    public XyHttpRunnable(String url, String backupUrl, HttpHeaderDto hhd, String content, XyCallBack callBack) {
        this.hhd = hhd;
        this.url = url;
        this.backupUrl = backupUrl;
        this.content = content;
        this.callBack = callBack;
    }


    /**
     * postHttp either returns true or throws, so only a thrown exception counts as a failed
     * attempt. A non-200 status is also thrown, so it counts as a failure too.
     */
    @Override
    public void run() {
        boolean postSuccess = false;
        while (retryTime < 3 && !postSuccess) {
            Log.i("XyHttpRunnable", "retryTime =" + retryTime);
            try {
                postSuccess = postHttp(url);
            } catch (Exception e) {
                if (e != null && !StringUtils.isNull(e.getMessage())) {
                    Log.e("XyHttpRunnable", "Exception =" + e.getMessage()
                            + "retryTime =" + retryTime);
                } else {
                    Log.e("XyHttpRunnable", "Exception =" + "retryTime ="
                            + retryTime);
                }
                retryTime++;
            }
            try {
                // The pause is retryTime × 2 s: 0 s after a first-try success, then 2, 4 and 6 s
                // after the first, second and third failures, so three failures wait 12 s in all
                // before the backup is tried.
                Thread.sleep(retryTime * 2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The backup URL gets a single attempt with no pause. The -6 status with a null body tells
        // the callback that no attempt produced a response.
        if (!postSuccess) {
            //url无法访问次备用地址
            if (!StringUtils.isNull(backupUrl)) {
                try {

                    postSuccess = postHttp(backupUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!postSuccess) {
                callBack(-6, null);
            }

        }
        Log.i("XyHttpRunnable", "postSuccess =" + postSuccess);
    }

    /**
     * Returns true only after the callback has received the response. Every failure, a timeout
     * included, is rethrown wrapped in a new Exception, and the finally block closes the stream
     * and disconnects on both paths.
     */
    public boolean postHttp(String url) throws Exception {

        HttpURLConnection http = null;
        OutputStream out = null;
        try {
            URL urls = new URL(url);
            Log.i("XyHttpRunnable", "XyHttpRunnable url =" + url);
            Log.i("XyHttpRunnable", "XyHttpRunnable content =" + content);
            http = (HttpURLConnection) urls.openConnection();
            http.setConnectTimeout(timeoutConnection);
            http.setDoInput(true);
            http.setDoOutput(true);
            http.setRequestMethod("POST");
            http.setUseCaches(false);
            http.setInstanceFollowRedirects(true);

            Hashtable<String, String> header = getHttpHeader(hhd);
            if (header != null && !header.isEmpty()) {
                for (Map.Entry<String, String> keyValue : header.entrySet()) {
                    http.setRequestProperty(keyValue.getKey(),
                            keyValue.getValue());
                }
            }

            // The size test uses the encoded text's UTF-8 bytes, and compress_flag tells the
            // server which form it received: a 1500-byte body is compressed and flagged 1, an
            // 800-byte body goes raw with 0.
            String sendContent = StringCodeUtil.encode(content);
            byte[] sendByteArray = sendContent.getBytes("UTF-8");

            if (sendByteArray.length > CompressLength) {
                sendByteArray = StringCodeUtil.compressBytes(sendContent
                        .getBytes("UTF-8"));
                http.setRequestProperty("compress_flag", "1");
                Log.i("XyHttpRunnable", "compress");

            } else {
                http.setRequestProperty("compress_flag", "0");
                Log.i("XyHttpRunnable", "not compress");
            }
            http.connect();
            out = http.getOutputStream();
            Log.i("XyHttpRunnable", "sendrequest: " + sendContent);
            out.write(sendByteArray);
            out.flush();
            out.close();
            if (sendByteArray != null) {
                addSendBytes(sendByteArray.length);
            }

            // Any status other than 200 becomes an exception, so run() retries it like a network
            // error.
            if (http.getResponseCode() != 200) {
                throw new Exception("http ResponseCode="
                        + http.getResponseCode());
            }
            // The protocol status comes from this custom header, not from the HTTP code.
            // Integer.valueOf below throws if the header is missing or not a number, which fails
            // the attempt before the callback runs.
            String responseStatus = http.getHeaderField("response_status");
            Log.i("XyHttpRunnable", "responseStatus: " + responseStatus);

            InputStream dis = http.getInputStream();
            byte[] bt = new byte[1024 * 5];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try {

                // Reads in 5 KB chunks until end of stream. A read error stops the loop, and the
                // bytes gathered so far are still decoded.
                while (true) {
                    int len = dis.read(bt);
                    if (len == -1) {
                        break;
                    }
                    bos.write(bt, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("XyHttpRunnable", "IOException : " + e.getMessage());

            }
            bos.flush();

            // The response always goes through decompressBytes, whatever compress_flag the request
            // carried.
            bt = StringCodeUtil.decompressBytes(bos.toByteArray());
            Log.i("XyHttpRunnable", "decompressBytes");
            String response = new String(bt, "UTF-8");
            callBack(Integer.valueOf(responseStatus), response);
            bos.close();
            dis.close();
            // Adds the Content-Length the server reported, which HttpURLConnection gives as -1
            // when that header is absent, not the number of bytes read.
            addRecvBytes(http.getContentLength());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getName(), String.valueOf(e.getMessage()));
            if (e.getClass() == SocketTimeoutException.class) {
                throw new Exception(e);
            }
            throw new Exception(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (http != null) {
                try {
                    http.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    private void callBack(int status, String responseString) {
        Log.i("XyHttpRunnable", "callBack: " + "status" + status
                + " responseString: " + responseString);
        if (callBack != null) {
            callBack.execute(status, responseString);
        }
    }

    /**
     * @return the callBack
     */
    public XyCallBack getCallBack() {
        return callBack;
    }

    /**
     * @param callBack the callBack to set
     */
    public void setCallBack(XyCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Turns the DTO into header name/value pairs and replaces each null with an empty string,
     * because Hashtable rejects null values. With a null DTO, all six headers are sent empty. The
     * calling line id goes out under the hyphenated name x-up-calling-line-id.
     */
    public static Hashtable<String, String> getHttpHeader(HttpHeaderDto hhd)
            throws Exception {
        Hashtable<String, String> head = new Hashtable<String, String>();
        if (hhd != null) {

            head.put("model_flag",
                    hhd.getModel_flag() == null ? "" : hhd.getModel_flag()
                            + "");
            head.put("protocol_version",
                    hhd.getProtocol_version() == null ? "" : hhd
                            .getProtocol_version() + "");
            head.put("encrypt_type",
                    hhd.getEncrypt_type() == null ? "" : hhd.getEncrypt_type()
                            + "");
            head.put("command_type",
                    hhd.getCommand_type() == null ? "" : hhd.getCommand_type()
                            + "");
            head.put("x-up-calling-line-id",
                    hhd.getX_up_calling_line_id() == null ? "" : hhd
                            .getX_up_calling_line_id() + "");
            head.put("app_id", hhd.getApp_id() == null ? "" : hhd.getApp_id()
                    + "");
        } else {
            head.put("model_flag", "");
            head.put("protocol_version", "");
            head.put("encrypt_type", "");
            head.put("command_type", "");
            head.put("x-up-calling-line-id", "");
            head.put("app_id", "");
        }
        return head;
    }

    public Object lock = new Object();

    /**
     * Adds the bytes actually written, which is the compressed length when compression applied.
     */
    public void addSendBytes(int bt) {
        synchronized (lock) {
            XyHttpRunnable.sendBytes = XyHttpRunnable.sendBytes + bt;
        }
    }

    public void addRecvBytes(int bt) {
        synchronized (lock) {
            XyHttpRunnable.recvBytes = XyHttpRunnable.recvBytes + bt;
        }
    }

}
