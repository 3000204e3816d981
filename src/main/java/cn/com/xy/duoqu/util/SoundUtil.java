/*
 * Plays short sound effects by passing a fixed android.resource URI to play. play prepares and
 * starts a new MediaPlayer inside an AsyncTask, so loading happens off the calling thread. Each
 * player releases itself when playback completes or when setup fails.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * 播放声音音效
 */
public class SoundUtil {
	
	/** 按键音效 */
	public static void playKeySound(Context context) {
		// The numeric resource ID is written into the URI, so it must stay equal to the ID
		// generated for the named package.
		String path = "android.resource://com.xy.huaweimixin/2131034113";
		play(context, path);
	}
	/** 启动程序效果 */
	public static void playStartOpenSound(Context context) {
		String path = "android.resource://com.xy.huaweimixin/2131034115";
		play(context, path);
	}
	
	/** 关闭程序效果 */
	public static void playEndCloseSound(Context context) {
		String path = "android.resource://com.xy.huaweimixin/2131034114";
		play(context, path);
	}
	
	/* ==============以下是公用方法============= */
	public static void play(final Context context, final String path) {
		AsyncTask task = new AsyncTask() {
			 
			@Override
			protected Object doInBackground(Object... params) {
				final MediaPlayer mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.reset();
					// Releasing in the completion listener frees each player after one playback,
					// since no other reference to it is kept.
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.setDataSource(context, Uri.parse(path));
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
					mediaPlayer.release();
				}
				return null;
			}
		};
		// A new task is created per call, so overlapping calls play at the same time on separate
		// players.
		task.execute();
	}
}
