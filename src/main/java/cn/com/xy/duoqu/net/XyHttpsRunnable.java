/*
 * Posts a UTF-8 string body over HTTPS with the Apache HttpClient and reports the result through
 * the stored callback, trying up to three transports in turn. run uses an EasySSLSocketFactory(1)
 * scheme on the given port. Any exception there hands off to runCmWap, which posts through
 * HttpsConnOnCmwap, and any exception there hands off to runSSLV3. Only runSSLV3 turns an
 * exception into status -6 or -7. Each attempt that gets a response reports 0 with the body on
 * HTTP 200, or -8 otherwise.
 */
package cn.com.xy.duoqu.net;

import android.util.Log;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.debug.TaskExecutorWriteLog;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLProtocolException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class XyHttpsRunnable implements Runnable {
	/**
	 * Used as both the connect timeout and the socket read timeout in run and runSSLV3, so each
	 * can wait up to 40000 ms.
	 */
	private static int timeoutConnection = 40000;
	public static long sendBytes = 0;
	public static long recvBytes = 0;
	/**
	 * The constructor always overwrites 8443. The value sets the https scheme port in run and
	 * runSSLV3, and runCmWap does not use it.
	 */
	private int port = 8443;
	/**
	 * Read by both header builders; an Authorization header is only possible when it is true.
	 */
	boolean isauth = false;

	public Object lock = new Object();
	HttpHeaderDto hhd;
	String url;
	String content;
	private XyCallBack callBack;

	public XyHttpsRunnable(String url, HttpHeaderDto hhd, String content, XyCallBack callBack, int port, boolean isauth) {
		this.hhd = hhd;
		this.url = url;
		this.content = content;
		this.callBack = callBack;
		this.port = port;
		this.isauth = isauth;

	}

	public XyCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(XyCallBack callBack) {
		this.callBack = callBack;
	}

	public void run() {
		try {
			LogManager.d("result", "url :" + this.url);
			LogManager.d("result", "requst :" + this.content);
			
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "sendrequestUrl: " + this.url);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "sendrequest: " + this.content);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			BasicHttpParams localBasicHttpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, timeoutConnection);
			HttpConnectionParams.setSoTimeout(localBasicHttpParams, timeoutConnection);
			// Sets the socket buffer to 102400 bytes.
			HttpConnectionParams.setSocketBufferSize(localBasicHttpParams, 102400);
			// With expect-continue on, the client sends an Expect: 100-continue header and waits
			// briefly for the server's interim reply before it sends the body.
			HttpProtocolParams.setUseExpectContinue(localBasicHttpParams, true);
			// The http.agent system property may be unset; in that case no User-Agent is
			// configured here.
			String ua = System.getProperty("http.agent");
			LogManager.d("result", "user-agent: " + ua);
			if (ua != null) {
				HttpProtocolParams.setUserAgent(localBasicHttpParams, ua);
			}
			// Only https is registered here, so a plain http URL fails with an exception and falls
			// through to runCmWap.
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(1), port));
			// A new connection manager and client are built on every call, so no connections are
			// shared between requests or between attempts.
			ClientConnectionManager connManager = new ThreadSafeClientConnManager(localBasicHttpParams, schemeRegistry);
			HttpClient httpClient = new DefaultHttpClient(connManager, localBasicHttpParams);

			HttpPost httppost = new HttpPost(url);
			Hashtable<String, String> header = this.getHttpHeader(hhd);
			if (header != null && !header.isEmpty()) {
				Set<Map.Entry<String, String>> set = header.entrySet();
				for (Map.Entry<String, String> keyValue : set) {
					httppost.setHeader(keyValue.getKey(), keyValue.getValue());
				}
			}
			// The entity encodes the body as UTF-8. The Content-Type header already set on the
			// request from getHttpHeader is kept.
			httppost.setEntity(new StringEntity(this.content, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httppost);
			StatusLine statuLine = httpResponse.getStatusLine();
			LogManager.d("result", "statuLine: " + statuLine.getReasonPhrase() + " " + statuLine.getStatusCode() + "  " + statuLine.getProtocolVersion());
			if (statuLine != null && statuLine.getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				InputStream dis = entity.getContent();
				byte[] bt = new byte[5120];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len;
				try {
					while ((len = dis.read(bt)) != -1) {
						bos.write(bt, 0, len);
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("test", "IOException : " + e.getMessage());
					// The rethrow reaches the catch below, which starts the fallback chain rather
					// than reporting a partial body.
					throw e;
				}
				bos.flush();
				bt = bos.toByteArray();
				String response = new String(bt, "UTF-8");
				LogManager.d("result", "response: " + response);
				callBack(0, response);

				bos.close();
				dis.close();
			} else {
				// A server that answered with a non-200 status gets no retry; only exceptions lead
				// to the fallback attempts.
				callBack(-8, null);
			}
		} catch (Exception e) {
			// This catch reports no status for any exception, timeouts included; the request is
			// posted again through runCmWap.
			e.printStackTrace();
			LogManager.d("result", "requst error:" + e.getMessage());
			Log.e(getClass().getName(), String.valueOf(e.getMessage()));
			// fall back to posting through the CMWAP connection
			this.runCmWap();
		}
	}
	
	/**
	 * This is the second attempt. It posts through HttpsConnOnCmwap.doPost with headers from
	 * getCmWapHttpHeader and reports with type 1; any exception passes control on to runSSLV3.
	 */
	public void runCmWap() {
		try {
			LogManager.d("result", "runCmWap url :" + this.url);
			LogManager.d("result", "runCmWap requst :" + this.content);
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "runCmWap sendrequestUrl: " + this.url);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "runCmWap sendrequest: " + this.content);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String ua = System.getProperty("http.agent");
			LogManager.d("result", "run2 user-agent: " + ua);
			
			// An unset http.agent becomes an empty string, so doPost always receives a non-null
			// user agent.
			if (ua == null) {
				ua = "";
			}
			String rootPath;
			// The root path is HTTPS_AASIP when the URL begins with it; every other URL gets
			// HTTPS_OSEIP.
			if (url.startsWith(NetUtil.HTTPS_AASIP)) {
				rootPath = NetUtil.HTTPS_AASIP;
			} else {
				rootPath = NetUtil.HTTPS_OSEIP;
			}
			// The header table passed here may be null when no Authorization applies, and it never
			// holds Content-Type or x-UserAgent.
			HttpResponse res = HttpsConnOnCmwap.doPost(ua, url, rootPath, this.content, null,getCmWapHttpHeader());

			StatusLine statuLine = res.getStatusLine();
			if (statuLine != null && statuLine.getStatusCode() == 200) {
				HttpEntity entity = res.getEntity();
				InputStream dis = entity.getContent();
				byte[] bt = new byte[5120];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len;
				try {
					while ((len = dis.read(bt)) != -1) {
						bos.write(bt, 0, len);
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("test", "runCmWap IOException : " + e.getMessage());
				}
				bos.flush();
				bt = bos.toByteArray();
				String response = new String(bt, "UTF-8");
				LogManager.d("result", "runCmWap response: " + response);
				// Type 1 only changes the task-log text; the callback still receives just the
				// status and the response.
				callBack(0, response, 1);

				bos.close();
				dis.close();
			} else {
				callBack(-8, null, 1);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			LogManager.d("result", "runCmWap requst error:" + e1.getMessage());
			Log.e(getClass().getName(), String.valueOf(e1.getMessage()));
			// Only an exception whose class is exactly SSLProtocolException gets an extra task-log
			// entry. Every exception, timeouts included, then continues to runSSLV3.
			if (e1.getClass() != SocketTimeoutException.class) {
				if (e1.getClass() == SSLProtocolException.class) {
					try {
						TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "5 error javax.net.ssl.SSLProtocolException.class");
					} catch (Exception e) {
						e1.printStackTrace();
					}
				}
			}
			// last attempt: SSLv3 socket factory
			this.runSSLV3();
		}
	}
	
	/**
	 * This is the last attempt. It repeats run's setup with EasySSLSocketFactory(2), and every
	 * failure is reported here: -6 for a plain SocketTimeoutException, -7 with the message for
	 * anything else.
	 */
	public void runSSLV3() {
		try {
			LogManager.d("result", "runSSLV3 url :" + this.url);
			LogManager.d("result", "runSSLV3 requst :" + this.content);
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "runSSLV3 sendrequestUrl: " + this.url);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "runSSLV3 sendrequest: " + this.content);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			BasicHttpParams localBasicHttpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, timeoutConnection);
			HttpConnectionParams.setSoTimeout(localBasicHttpParams, timeoutConnection);
			HttpConnectionParams.setSocketBufferSize(localBasicHttpParams, 102400);
			HttpProtocolParams.setUseExpectContinue(localBasicHttpParams, true);
			String ua = System.getProperty("http.agent");
			LogManager.d("result", "run2 user-agent: " + ua);
			if (ua != null) {
				HttpProtocolParams.setUserAgent(localBasicHttpParams, ua);
			}
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(2), port));
			// Registering http on port 80 with the same factory lets a plain http URL proceed
			// here, where run would have rejected it.
			schemeRegistry.register(new Scheme("http", new EasySSLSocketFactory(2), 80));
			LogManager.d("result", "runSSLV3 https port:" + port);
			LogManager.d("result", "runSSLV3 http port:" + 80);
			ClientConnectionManager connManager = new ThreadSafeClientConnManager(localBasicHttpParams, schemeRegistry);
			HttpClient httpClient = new DefaultHttpClient(connManager, localBasicHttpParams);
			HttpPost httppost = new HttpPost(url);

			Hashtable<String, String> header = this.getHttpHeader(hhd);
			if (header != null && !header.isEmpty()) {
				Set<Map.Entry<String, String>> set = header.entrySet();
				for (Map.Entry<String, String> keyValue : set) {
					httppost.setHeader(keyValue.getKey(), keyValue.getValue());
				}
			}
			httppost.setEntity(new StringEntity(this.content, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httppost);
			StatusLine statuLine = httpResponse.getStatusLine();
			LogManager.d("result", "runSSLV3 statuLine: " + statuLine.getReasonPhrase() + " " + statuLine.getStatusCode() + "  " + statuLine.getProtocolVersion());	
			if (statuLine != null && statuLine.getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				InputStream dis = entity.getContent();
				byte[] bt = new byte[5120];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len;
				try {
					while ((len = dis.read(bt)) != -1) {
						bos.write(bt, 0, len);
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("test", "runSSLV3 IOException : " + e.getMessage());
				}
				bos.flush();
				bt = bos.toByteArray();
				String response = new String(bt, "UTF-8");
				LogManager.d("result", "runSSLV3 response: " + response);
				callBack(0, response, 1);
				bos.close();
				dis.close();
			} else {
				callBack(-8, null, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("result", "runSSLV3 requst error:" + e.getMessage());
			Log.e(getClass().getName(), String.valueOf(e.getMessage()));
			// This compares exact classes, so a subclass of SocketTimeoutException is reported as
			// -7.
			if (e.getClass() == SocketTimeoutException.class) {
				callBack(-6, null, 1);
			} else {
				callBack(-7, e.getMessage(), 1);
			}
		}
	}
	/**
	 * The type appears only in the task-log line; the callback signature does not carry it.
	 */
	private void callBack(int status, String responseString, int type) {
		Log.i("result", "callBack: status" + status + " responseString: " + responseString);
		try {
			TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "run2 type: "+type+" callBack: status" + status + " responseString: " + responseString);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (callBack != null) {
			callBack.execute(status, responseString);
		}
	}

	//返回（0 正确，-6 超时，-7 异常）
	private void callBack(int status, String responseString) {
		// Only run uses this two-argument form. It matches the three-argument one except that the
		// log text has no type.
		Log.i("result", "callBack: status" + status + " responseString: " + responseString);
		try {
			TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "callBack: status" + status + " responseString: " + responseString);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (callBack != null) {
			callBack.execute(status, responseString);
		}
	}
	
	/**
	 * Returns a table holding only Authorization, or null when any of the three conditions fails.
	 * Its conditions are the same as in getHttpHeader.
	 */
	public Hashtable<String, String> getCmWapHttpHeader() {
		if (!StringUtils.isNull(HwServiceUtil.userid) && !StringUtils.isNull(HwServiceUtil.token)&&isauth) {
			Hashtable<String, String> head = new Hashtable<String, String>();
			String auth = HttpHeaderDto.getAuthorization(HwServiceUtil.msisdn, HwServiceUtil.token);
			LogManager.d("result", "Authorization: HwServiceUtil.userid: " + HwServiceUtil.userid);
			head.put("Authorization", auth);
			return head;
		}else{
			return null;
		}

	}

	/**
	 * Unlike the static version in XyHttpRunnable, this reads isauth from the instance.
	 * Content-Type is always set, and a null hhd yields that single header.
	 */
	public Hashtable<String, String> getHttpHeader(HttpHeaderDto hhd) throws Exception {
		Hashtable<String, String> head = new Hashtable<String, String>();
		if (hhd != null) {
			head.put("Content-Type", "text/xml;UTF-8");
			if (!StringUtils.isNull(HwServiceUtil.userid) && !StringUtils.isNull(HwServiceUtil.token)&&isauth) {
				String auth = HttpHeaderDto.getAuthorization(HwServiceUtil.msisdn, HwServiceUtil.token);
				LogManager.d("result", "Authorization: HwServiceUtil.userid: " + HwServiceUtil.userid);
				head.put("Authorization", auth);
			}
			if (!StringUtils.isNull(hhd.getxUserAgent()))
				head.put("x-UserAgent", hhd.getxUserAgent());
		} else {
			head.put("Content-Type", "text/xml;UTF-8");
		}
		return head;
	}

	/**
	 * Adds to the static total, which is shared by every instance of this class.
	 */
	public void addSendBytes(int bt) {
		synchronized (lock) {
			sendBytes += bt;
		}
	}

	public void addRecvBytes(int bt) {
		synchronized (lock) {
			recvBytes += bt;
		}
	}
}
