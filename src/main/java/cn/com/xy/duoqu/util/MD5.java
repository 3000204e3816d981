package cn.com.xy.duoqu.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MD5 {

	/** MD5 of the UTF-8 text, as lower-case hex. */
	public static String md5ToHexString(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// toHex gives two hex digits per byte, so the result is always 32 characters.
			return cn.com.xy.duoqu.util.sha256.ShaUtil.toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			// The checked exceptions become an unchecked one. The method itself declares none.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decrypts data, base64 of AES-128 (ECB, PKCS5 padding), into UTF-8 text. The 16-byte key is
	 * the UTF-8 bytes of key, cut to 16 or padded with zeros. Throws on a wrong key or data.
	 */
	public static String decodeASE128(String key, String data) throws Exception {
		byte[] raw = new byte[16];
		byte[] keyBytes = key.getBytes("UTF-8");
		// Only the first 16 bytes of the key count, whatever its length. Sixteen bytes selects
		// AES-128.
		System.arraycopy(keyBytes, 0, raw, 0, Math.min(keyBytes.length, raw.length));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"));
		// trim drops surrounding spaces and line ends before base64 decoding. doFinal throws when
		// the padding does not check out.
		return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), "UTF-8");
	}
}
