/*
 * Downloads the APK for a forced update into external storage as the package name plus ".apk". The
 * constructor shows a modal horizontal progress dialog, so the task must be built on the UI
 * thread. doInBackground resumes a partial file with an HTTP Range request when the server's
 * length matches the size saved in PreferenceUtil, and otherwise restarts from zero. Progress is
 * published as the pair (percent, total length), where percent 0 only sets the size message. On
 * success it starts the package installer and exits the app; on failure it shows a network toast.
 */
package com.ct.client.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 下载任务 专用于强制更新的下载
 */
class DownloadTask extends
		AsyncTask<String, Long, Boolean> {

	private String apkFileName;
	ProgressDialog progressDialog;

	private Context context;

	public DownloadTask(Context context) {
		this.context = context;
		// A fixed file name, so every download reuses the same file and can resume it.
		apkFileName = this.context.getPackageName() + ".apk";

		progressDialog = new ProgressDialog(context,
				ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("正在下载");

		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("文件大小:确认中...");
		progressDialog.show();
		updateProgressText(progressDialog, "文件已下载0KB");

	}

	/**
	 * Calls setProgressNumberFormat by reflection; if the lookup or the call fails, only an error
	 * is logged and the dialog keeps its default number text.
	 */
	private void updateProgressText(final ProgressDialog dialog, final String s) {
		try {
			Class<?> c = dialog.getClass();
			Method m = c.getMethod("setProgressNumberFormat",
					new Class[] { String.class });
			m.invoke(dialog, new Object[] { s });
		} catch (Exception ex) {
			Logger.error("UpdateHelper",
					"setProgressNumberFormat ng");
		}
	}

	/*
	 * 在这里下载文件（后台线程中执行
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		Logger.warn("UpdateHelper", "doInBackground");
		boolean rslt = downloadFile(params[0]);
		Logger.warn("downFile result:" + rslt);
		return rslt;
	}

	@Override
	protected void onCancelled() {
		Logger.info("UpdateHelper", "onCancelled");
		super.onCancelled();
		progressDialog.dismiss();
	}

	/*
	 * 下载结束.(在主/UI线程中执行)
	 */
	@Override
	protected void onPostExecute(Boolean rslt) {
		Logger.info("UpdateHelper",
				"onPostExecute, rslt:" + rslt);
		progressDialog.dismiss();
		if (rslt) {// 下载成功
			installApk(); // 更新
		} else {
			ToastUtil.makeText(
					context,
					context.getResources().getString(R.string.network_no_connect),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		Logger.info("UpdateHelper", "onPreExecute"); // 执行前
	}

	/*
	 * 更新进度信息(在主线程中运行)
	 * 
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate(Long... progress) {
		// The first publish is (0, length) and sets the size line. After that, downloaded KB =
		// percent*length/100/1024; for example, 50 of 2,048,000 bytes gives 1000KB.
		if (progress[0] == 0) {
			progressDialog.setMessage(String.format("文件大小:%dKB",
					progress[1] / 1024));
		} else {
			updateProgressText(progressDialog, String.format("文件已下载%dKB",
					progress[0] * progress[1] / 100 / 1024));
			progressDialog.setProgress((int) ((long) progress[0]));
		}
	}

	/**
	 * 下载进度和是否超过限额判断
	 */
	private boolean downloadFile(final String downloadURL) {
		
		boolean rtn = false;
		HttpURLConnection connection = null;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			File downloadFile = new File(Environment
					.getExternalStorageDirectory(), apkFileName);
			Logger.warn(
							"UpdateHelper",
							"本地已下文件长度:"
									+ downloadFile.length());
			// Bytes already on disk become the resume offset.
			long downloadSize = downloadFile.length();
			long contentLength = 0;
			Logger.warn("UpdateHelper","url:" + downloadURL);
			connection = (HttpURLConnection) new URL(
					downloadURL).openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(16 * 1000);
			connection.connect();
			Logger.warn("UpdateHelper",
					"getResponseCode:" + connection.getResponseCode());
			// Any 2xx status counts as success here.
			if (connection.getResponseCode() / 100 == 2) {// 200和206（断点续传返回206）均为成功
				Logger.warn("UpdateHelper","服务器文件总长度totalSize:" + connection.getContentLength());
				contentLength = connection.getContentLength();
				// Lengths above 100 MiB are rejected. An unknown length (-1) passes this test, but
				// nothing is written later because the length must be at least 1.
				if (contentLength > 100 * 1024 * 1024) { // 最大为100MB，如果超过，则有误
					Logger.error("UpdateHelper","contentLength获取长度异常");
					return false;
				}
				// 如果获取的总文件大小与上次的文件大小不相等 也进行全新下载
				if (contentLength != PreferenceUtil.getUpdateFileSize(context)) {
					Logger.warn("UpdateHelper","contentLength!=Setting.getUpdateFileSize(mContext)");
					Logger.warn("UpdateHelper","contentLength:" + contentLength);
					Logger.warn("UpdateHelper","Setting.getUpdateFileSize(mContext):"+ PreferenceUtil.getUpdateFileSize(context));
					if (downloadFile.exists()) {
						downloadFile.delete();
					}
					PreferenceUtil.setUpdateFileSize(context, contentLength);
					downloadSize = 0;
				}
				// The first connection only measures the length; a second connection requests the
				// remaining bytes.
				connection.disconnect();
				// A file already the full length needs no transfer; for example, 3,000,000 bytes
				// on disk against a length of 3,000,000 returns at once.
				if (downloadSize == contentLength) {
					// 下载完毕
					return true;
				}
				// Equality has already returned, so this catches a file longer than the total and
				// restarts it from zero.
				if (downloadSize > contentLength - 1) { // 避免文件大于总文件
					if (downloadFile.exists()) {
						downloadFile.delete();
					}
					downloadSize = 0;
				}
				connection = (HttpURLConnection) new URL(downloadURL)
						.openConnection();
				// Requests the range from the offset to the end, for example "bytes=1048576-".
				connection.setRequestProperty("Range", "bytes="
						+ downloadSize + "-");
				connection.setConnectTimeout(10 * 1000);
				connection.setReadTimeout(16 * 1000);
				connection.connect();
				Logger.warn(
						"UpdateHelper",
						"ResponseCode:" + connection.getResponseCode());

				Logger.warn("UpdateHelper", "Range:bytes="
						+ downloadSize + "-" + contentLength);
				Logger.warn("UpdateHelper",
						"请求下载文件长度connectioncontentLength:" + connection.getContentLength());
				Logger.warn("UpdateHelper", "contentLength:"+ contentLength);

				if (connection.getResponseCode() / 100 == 2) {
					if (contentLength >= 1) { // 下载文件长度大于零,.
						publishProgress(0L, contentLength);
						// Appends when resuming and overwrites when starting from zero.
						boolean isAppend = downloadSize != 0 ? true : false; // 确定是否追加
						Logger.warn("UpdateHelper",
								"isAppend:" + isAppend);
						fos = new FileOutputStream(
								downloadFile, isAppend);
						is = connection.getInputStream();
						long startTime = System.currentTimeMillis();
						byte[] buff = new byte[1024];
						long lastItem = 0;
						boolean isCancel = false;
						while (true) {
							// Checked before each read of up to 1024 bytes, so a cancel stops
							// within one buffer.
							if (isCancelled()) {
								isCancel = true;
								break;
							}
							int readsize = is.read(buff);
							if (readsize == -1) {
								break;
							}
							fos.write(buff, 0, readsize);
							downloadSize += readsize;
							// lastItem rises by one each time the computed percent differs from
							// it, so the published value moves at most one percent per chunk. For
							// example, a jump from 3 to 5 percent is shown as 4 and then 5.
							if (downloadSize * 100 / contentLength != lastItem) {
								lastItem = lastItem + 1;
								publishProgress(lastItem, contentLength);
							}
						}
						Logger.warn("UpdateHelper","DownProgress:" + lastItem);
						Logger.warn("UpdateHelper","DownLoadCost(seconds):"+ (System.currentTimeMillis() - startTime) / 1000);
						fos.flush();
						fos.close();

						Logger.warn("UpdateHelper","isCancel:" + isCancel);
						// 如果下载取消,则不进行长度验证
						if (isCancel) {
							return true;
						}
						// 判断文件长度是否一致
						downloadFile = new File(Environment.getExternalStorageDirectory(), apkFileName);
						Logger.warn("UpdateHelper",
								"下载成功后文件长度:" + downloadFile.length());
						// Compares the file against the length saved in preferences; a mismatch
						// deletes the file so that the next attempt starts over.
						if (downloadFile.length() == PreferenceUtil.getUpdateFileSize(context)) {
							Logger.warn("UpdateHelper", "比对长度相等！");
							return true;
						} else {
							// 重新下载
							if (downloadFile.exists()) {
								downloadFile.delete();
							}
							Logger.warn("UpdateHelper", "比对长度不相等！");
							return false;
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("UpdateHelper", "downFile:"
					+ e.toString());
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

		// Reached after an exception or a non-2xx response, and returns false.
		return rtn;
	}

	/**
	 * Opens the saved file with the package-archive MIME type in a new task, then exits the app
	 * through MyApplication.exitApp.
	 */
	private void installApk() {
		Logger.debug("updateApp Start!");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String filename = apkFileName;
		final File apkFile = new File(
				Environment.getExternalStorageDirectory(), filename);
		Uri uri = Uri.fromFile(apkFile);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		filename = "";
		File f = new File(filename, apkFileName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// 退出应用程序
		MyApplication.exitApp();
	}
}
