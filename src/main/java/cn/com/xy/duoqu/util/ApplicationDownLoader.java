package cn.com.xy.duoqu.util;

import android.content.Context;
import android.content.Intent;

import cn.com.xy.duoqu.Constant;
import com.xy.util.FileUtils;

import java.io.File;

/**
 * Downloads the update package at url into the cache folder, named after the last part of the
 * url as DialogUtils expects, marks the download complete (Constant.setComplete) and asks the
 * phone to install it, through UpdateFileProvider.
 */
public class ApplicationDownLoader extends Thread {

	Context context;
	String url;

	public ApplicationDownLoader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		String path = context.getCacheDir().getAbsolutePath() + File.separator;
		String filename = url.substring(url.lastIndexOf('/') + 1);
		Constant.setComplete(context, false);
		if (FileUtils.downFile(url, path, filename) == 0) {
			Constant.setComplete(context, true);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(UpdateFileProvider.getUri(context, new File(path + filename)), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
