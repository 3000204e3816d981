/*
 * Shared date patterns, one with Chinese year, month and day marks, and a helper that turns a
 * millisecond time into text with whichever pattern it is given.
 */
package cn.com.xy.duoqu.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static final SimpleDateFormat CHINAYYMMDDHHMMSS = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	public static final SimpleDateFormat CHINAHH = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat CHINADAYONLY = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat YMD = new SimpleDateFormat("yyyyMMdd");

	public static String formatTime(long time, DateFormat format) {
		return format.format(new Date(time));
	}
}
