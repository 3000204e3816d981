/*
 * Shows an update prompt for a package whose file name is the last path segment of the URL. The
 * prompt text depends on whether that file is already in the app cache and whether a completion
 * flag is set. On confirm, the dialog either opens the cached package in the system installer or
 * starts a new download. If the file exists but the flag is not set, only a toast is shown.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.ui.dialog.HuaweiBaseDialog;

import java.io.File;

public class DialogUtils {
	
	public  static void downLoadDailog(final Context context,final String updateLog,final String updateUrl) {
		String content = updateLog +"\n确定要下载？";
		// The name is everything after the last '/', so ".../app.apk" gives "app.apk"; with no
		// '/', lastIndexOf returns -1 and the whole URL is used.
		final String filename = updateUrl.substring(updateUrl.lastIndexOf('/')+1);
		final File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + filename);
		final boolean ifDaownloap = Constant.getComplete(context);
		// If the file is missing, the download prompt stays, whatever the flag says.
		if(file.exists()){
			if(ifDaownloap == false){
				content = "正在更新中";
			}else{
			content = "检测到最新版本已经下载好，确定要安装?";}
		}
			final HuaweiBaseDialog baseDialog = new HuaweiBaseDialog(context);
			baseDialog.setTitle("米佳隐私短信更新");
			baseDialog.setTitleStyle(Gravity.CENTER);
			final TextView isLoadText = new TextView(context);
			isLoadText.setText(content);
			isLoadText.setTextColor(Color.BLACK);
			isLoadText.setTextSize(16);
			baseDialog.addContentView(isLoadText);
			baseDialog.setonExecCancleListener(new HuaweiBaseDialog.onExecCancleListener() {
				public void execCancleSomething() {
					baseDialog.dismiss();
				}
			});
			baseDialog.setOnExecConfirmListener(new HuaweiBaseDialog.onExecConfirmListener() {

				public void execSomething() {
					// The install branch is chosen by matching the displayed text, so any edit to
					// the install message must keep this substring.
					if(isLoadText.getText().toString().indexOf("安装?") != -1&&ifDaownloap){
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// NEW_TASK allows starting the installer from a non-activity context, and
						// the read grant lets it open the provider URI.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setDataAndType(UpdateFileProvider.getUri(context, file),"application/vnd.android.package-archive");
						context.startActivity(intent);
					}else{
						ApplicationDownLoader applicationDownLoader = new ApplicationDownLoader(context, updateUrl);
						applicationDownLoader.start();
					}
					baseDialog.dismiss();
				}
			});
			// This matches only the exact in-progress text set when the file exists without the
			// completion flag.
			if(content.equals("正在更新中") == false){
			baseDialog.show();}else{
				Toast.makeText(context, "正在努力更新中", Toast.LENGTH_SHORT).show();
			}
	}

}
