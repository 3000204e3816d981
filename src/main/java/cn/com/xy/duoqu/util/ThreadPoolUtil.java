/*
 * Runs background tasks on one app-wide cached pool, which reuses idle threads and starts new ones
 * when all are busy.
 */
package cn.com.xy.duoqu.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background pool: fire-and-forget tasks.
 */
public class ThreadPoolUtil {

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void executeRunnable(Runnable runnable) {
		pool.execute(runnable);
	}
}
