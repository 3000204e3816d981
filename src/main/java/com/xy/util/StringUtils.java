package com.xy.util;

/**
 * String helpers of the analytics code; the general ones live in cn.com.xy.duoqu.util.StringUtils.
 */
public class StringUtils {

	public static boolean isNull(String str) {
		return cn.com.xy.duoqu.util.StringUtils.isNull(str);
	}

	/**
	 * The queued "not real" reports, one JSON object per line (ServerManager.getReportNotRealMessage),
	 * as the JSON array that is uploaded.
	 */
	public static String getReportNotRealMessage(String reportString) {
		StringBuilder sb = new StringBuilder("[");
		// Splits on CRLF only. Blank lines are skipped, so the array gets no empty element or
		// stray comma.
		for (String line : reportString.split("\r\n")) {
			if (!isNull(line)) {
				// A comma goes before every element but the first. Input with no lines gives "[]".
				if (sb.length() > 1) {
					sb.append(",");
				}
				sb.append(line.trim());
			}
		}
		return sb.append("]").toString();
	}
}
