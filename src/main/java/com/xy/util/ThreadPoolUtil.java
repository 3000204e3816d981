package com.xy.util;

/**
 * The background pool of the feedback and analytics code: the app's own pool.
 */
public class ThreadPoolUtil {

	public static void executeRunnable(Runnable runnable) {
		// These tasks run on the same threads as the app's own.
		cn.com.xy.duoqu.util.ThreadPoolUtil.executeRunnable(runnable);
	}
}
