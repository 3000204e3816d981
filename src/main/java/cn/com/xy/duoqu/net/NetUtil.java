package cn.com.xy.duoqu.net;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

/**
 * Addresses of the carrier's platform and the posting of requests to it. The addresses are
 * settings: they point at this machine, where the stand-in of the platform listens; setPort moves
 * them to another port, MyApplication may replace xy_subservice_second_url from the config.
 */
public class NetUtil {

	/**
	 * The default port. The static block builds every address from it.
	 */
	public static int port = 8443;
	/** Authentication server (code, login, token). */
	public static String HTTPS_AASIP;
	/** Service server (PIN, contacts, messages, orders, settings). */
	public static String HTTPS_OSEIP;
	public static String updateToken;
	public static String xy_subservice_second_url;

	static {
		// Runs once at class load, so the addresses are set before any setPort call.
		setPort(port);
	}

	/**
	 * Rebuilds all four addresses. A copy taken earlier keeps the old port, and a
	 * xy_subservice_second_url set from the config is overwritten.
	 */
	public static void setPort(int newPort) {
		port = newPort;
		HTTPS_AASIP = "https://127.0.0.1:" + port + "/aas/";
		HTTPS_OSEIP = "https://127.0.0.1:" + port + "/ose/";
		updateToken = HTTPS_AASIP + "updateToken";
		xy_subservice_second_url = HTTPS_OSEIP + "subServiceSecond";
	}

	public static HttpHeaderDto getHttpHeader() {
		return new HttpHeaderDto();
	}

	/**
	 * Posts to the authentication server, unsigned. The callback gets (status, body): 0 with the
	 * reply, -6 timeout, -7 error, -8 an HTTP status other than 200.
	 */
	public static void executeAASHttpRequest(String url, String reqeustContent, XyCallBack callBack) throws Exception {
		// isauth false: no Authorization from the session token.
		executeHttpRequest(url, reqeustContent, callBack, false);
	}

	/**
	 * Posts reqeustContent to url on a pool thread: https through XyHttpsRunnable, http through
	 * XyHttpRunnable. isauth signs the request with the session token.
	 */
	public static void executeHttpRequest(String url, String reqeustContent, XyCallBack callBack, boolean isauth) throws Exception {
		LogManager.d("executeHttpRequest", "url =" + url);
		// url must not be null. Only its prefix picks the runnable, so a url without "https" goes
		// the http way.
		if (url.startsWith("https")) {
			// Only the https runnable is given the port.
			ThreadPoolUtil.executeRunnable(new XyHttpsRunnable(url, getHttpHeader(), reqeustContent, callBack, port, isauth));
		} else {
			ThreadPoolUtil.executeRunnable(new XyHttpRunnable(url, getHttpHeader(), reqeustContent, callBack, isauth));
		}
	}
}
