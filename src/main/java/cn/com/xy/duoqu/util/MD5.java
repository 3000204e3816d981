package cn.com.xy.duoqu.util;

import java.security.MessageDigest;

public class MD5 {

	/** MD5 of the UTF-8 text, as lower-case hex. */
	public static String md5ToHexString(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return cn.com.xy.duoqu.util.sha256.ShaUtil.toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
