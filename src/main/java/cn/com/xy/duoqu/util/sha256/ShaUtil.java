/*
 * Hashes text with SHA-256 and turns digest bytes into lower-case hex; MD5.md5ToHexString uses the
 * same hex helper for its digests.
 */
package cn.com.xy.duoqu.util.sha256;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaUtil {

	/** SHA-256 of the UTF-8 text, as lower-case hex. */
	public static String toSha256String(String text) throws IOException {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two digits, high nibble first; masking with 0xf drops the sign bits,
			// so byte -1 becomes "ff" and not a negative digit.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
