/*
 * Sends one POST with a text body and returns the raw response. doPost builds 40 s timeouts when
 * no params are given and sets the user agent. It routes through the system
 * http.proxyHost/http.proxyPort when these are set, registers https on 443 and plain http on 80,
 * then adds Content-Type and the caller's headers before executing. Each call makes a new client
 * and connection manager, and exceptions pass to the caller.
 */
package cn.com.xy.duoqu.net;

import java.util.Hashtable;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Posts to the platform through the phone's configured proxy (the carrier's WAP gateway) when
 * one is set, else directly. rootPath is the platform root that url belongs to (AAS or OSE); url
 * alone names where the request goes.
 */
public class HttpsConnOnCmwap {

	/**
	 * 40000 ms = 40 s, used as both connect and read timeout, and only when the caller passes no
	 * params.
	 */
	private static int timeoutConnection = 40000;

	public static HttpResponse doPost(String ua, String url, String rootPath, String content, HttpParams params,
			Hashtable<String, String> headers) throws Exception {
		// Params passed in get no timeouts added, and they are changed in place below (user agent,
		// proxy).
		if (params == null) {
			params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			HttpConnectionParams.setSoTimeout(params, timeoutConnection);
		}
		if (ua != null && ua.length() > 0) {
			HttpProtocolParams.setUserAgent(params, ua);
		}
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			String proxyPort = System.getProperty("http.proxyPort");
			// The port falls back to 80 when the property is missing or empty; a value that is not
			// a number throws NumberFormatException out of doPost.
			int port = proxyPort == null || proxyPort.length() == 0 ? 80 : Integer.parseInt(proxyPort);
			// Set on params, so the proxy applies to the route of every request this client makes.
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyHost, port));
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("https", new EasySSLSocketFactory(1), 443));
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		DefaultHttpClient httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);

		HttpPost post = new HttpPost(url);
		// Set before the caller's headers, so a Content-Type in headers replaces this one, since
		// setHeader overwrites.
		post.setHeader("Content-Type", "text/xml;UTF-8");
		if (headers != null) {
			for (Map.Entry<String, String> keyValue : headers.entrySet()) {
				post.setHeader(keyValue.getKey(), keyValue.getValue());
			}
		}
		post.setEntity(new StringEntity(content, "UTF-8"));
		// The status is not checked here, so non-200 replies are returned as well, and the caller
		// reads the entity.
		return httpClient.execute(post);
	}
}
