package com.xy.util;

/**
 * 统计SDK发送日志的发送策略。
 */

public class Duoqu_ReportPolicy {

	/**
	 * Batch at launching policy.
	 */
	public static final int BATCH_AT_LAUNCH = 0;

	/**
	 * Sending data by interval.
	 */
	public static final int BATCH_BY_INTERVAL = 1;
}
