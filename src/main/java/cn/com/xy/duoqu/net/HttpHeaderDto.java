package cn.com.xy.duoqu.net;

import android.os.Build;
import android.util.Base64;

import cn.com.xy.duoqu.util.sha256.ShaUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The headers of a request to the carrier's platform: x-UserAgent, and the Authorization that
 * signs a request with the number and the session token.
 */
public class HttpHeaderDto {

	/**
	 * Built from Build fields when the object is made, so it stays the same for the whole run.
	 */
	String xUserAgent = "Android/" + Build.VERSION.RELEASE + " " + Build.MODEL;

	public String getxUserAgent() {
		return xUserAgent;
	}

	/**
	 * Basic credentials: base64 of "msisdn:token".
	 */
	public static String getAuthorization(String msisdn, String token) {
		// NO_WRAP keeps the header on one line; DEFAULT would end it with a newline. E.g. msisdn
		// "123", token "t" gives "Basic MTIzOnQ=".
		return "Basic " + Base64.encodeToString((msisdn + ":" + token).getBytes(), Base64.NO_WRAP);
	}

	/**
	 * The first IPv4 address of a network interface that is not loopback, or "" when there is
	 * none.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// The enumeration can be null when no interface is found.
			while (en != null && en.hasMoreElements()) {
				Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// A length of 4 keeps IPv4 only, since IPv6 addresses are 16 bytes. Interface
					// order decides which address wins.
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The private box PIN as it is sent to the platform: upper-case hex SHA-256 of the PIN, so the
	 * PIN itself never leaves the phone.
	 */
	public static String encodePrivateBoxPwd(String pwd) {
		try {
			// SHA-256 gives 32 bytes, shown as 64 hex characters. Any hashing failure is thrown
			// unchecked.
			return ShaUtil.toSha256String(pwd).toUpperCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
