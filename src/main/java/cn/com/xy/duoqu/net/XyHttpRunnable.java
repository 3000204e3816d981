/*
 * Posts a string body as UTF-8 over HttpURLConnection on whatever thread runs it, then reports the
 * outcome through the stored callback. run builds the headers with getHttpHeader, writes the body
 * and, on HTTP 200, reads the whole reply and passes it on with status 0. Any other response code
 * gives -8, a SocketTimeoutException gives -6, and any other exception gives -7 with its message.
 * Once a connection has been opened, it is disconnected in finally on every path.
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class XyHttpRunnable implements Runnable {
	/**
	 * Only the connect phase uses this bound, through setConnectTimeout; 40000 ms is 40 s.
	 */
	private static int timeoutConnection = 40000;
	public static long sendBytes = 0;
	public static long recvBytes = 0;
	/**
	 * Passed to getHttpHeader, where it is one of three conditions for adding an Authorization
	 * header.
	 */
	private boolean isauth = false;
	public Object lock = new Object();
	HttpHeaderDto hhd;
	String url;
	String content;
	private XyCallBack callBack;

	public XyHttpRunnable(String url, HttpHeaderDto hhd, String content, XyCallBack callBack, boolean isauth) {
		this.hhd = hhd;
		this.url = url;
		this.content = content;
		this.callBack = callBack;
		this.isauth = isauth;
	}

	public XyCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(XyCallBack callBack) {
		this.callBack = callBack;
	}

	public void run() {
		HttpURLConnection http = null;
		try {
			Log.i("result", "sendrequest: " + this.content);
			Log.i("result", "sendrequestUrl: " + this.url);
			URL urls = new URL(this.url);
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

			http = (HttpURLConnection) urls.openConnection();
			http.setConnectTimeout(timeoutConnection);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			http.setUseCaches(false);
			http.setInstanceFollowRedirects(true);
			// Static, so it reads only its arguments and the shared HwServiceUtil fields, not this
			// instance's state.
			Hashtable<String, String> header = XyHttpRunnable.getHttpHeader(hhd, isauth);
			if (header != null && !header.isEmpty()) {
				Set<Map.Entry<String, String>> set = header.entrySet();

				Log.i("result", "start header");
				for (Map.Entry<String, String> keyValue : set) {
					http.setRequestProperty(keyValue.getKey(), keyValue.getValue());
					// Each header is logged, except that the Authorization value is masked as ***.
					Log.i("result", keyValue.getKey() + ":"
							+ ("Authorization".equals(keyValue.getKey()) ? "***" : keyValue.getValue().toString()));
				}
				Log.i("result", "end header");
			}

			http.connect();
			OutputStream out = http.getOutputStream();
			Log.i("result", "sendrequest: " + this.content);
			// A null content throws here, and the outer catch reports it as -7.
			byte[] sendByteArray = this.content.getBytes("UTF-8");
			out.write(sendByteArray);
			out.flush();
			out.close();
			int code = http.getResponseCode();
			Log.i("result", "http.getResponseCode(): " + code);
			if (code == 200) {
				InputStream dis = http.getInputStream();
				// The reply is read in 5120-byte chunks into a growing buffer, and the bytes are
				// decoded only at the end, so a multi-byte UTF-8 character split across two chunks
				// still decodes correctly.
				byte[] bt = new byte[5120];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len;
				try {
					while ((len = dis.read(bt)) != -1) {
						bos.write(bt, 0, len);
					}
				} catch (IOException e1) {
					e1.printStackTrace();
					Log.i("test", "IOException : " + e1.getMessage());
					// The rethrow sends control to the outer catch, which reports -6 or -7 instead
					// of a partial body.
					throw e1;
				}
				bos.flush();
				bt = bos.toByteArray();
				String response = new String(bt, "UTF-8");
				callBack(0, response);

				bos.close();
				dis.close();
			} else {
				// -8 covers every status other than 200, including other 2xx codes such as 201 or
				// 204.
				callBack(-8, null);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// This compares exact classes, so only a plain SocketTimeoutException maps to -6, and
			// every other exception type maps to -7.
			if (e1.getClass() == SocketTimeoutException.class) {
				callBack(-6, null);
			} else {
				callBack(-7, e1.getMessage());
			}
		} finally {
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	//返回（0 正确，-6 超时，-7 异常）
	private void callBack(int status, String responseString) {
		// The result is logged and recorded first, then forwarded only if a callback is set; with
		// no callback, the outcome is only logged.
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
	 * Content-Type is always present. If hhd is null, it is the only header. Otherwise
	 * Authorization and x-UserAgent may be added. For example, with isauth true, userid and token
	 * set, and a non-empty user agent, the table has three entries.
	 */
	public static Hashtable<String, String> getHttpHeader(HttpHeaderDto hhd, boolean isauth) throws Exception {
		Hashtable<String, String> head = new Hashtable<String, String>();
		if (hhd != null) {
			head.put("Content-Type", "text/xml;UTF-8");
			// Both userid and token are checked, but the Authorization value is built from msisdn
			// and token.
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
	 * Adds to the static total, which is shared by every instance.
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
