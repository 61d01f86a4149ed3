/*
 * Streams the file at params[0] into the view's apkFile in 4 KB chunks and posts each new whole
 * percentage below 100 through DownloadView.sendMessage. When the work ends, onPostExecute posts
 * 100 on success or -1 after any exception. So the view sees 100 only once the file is fully
 * written.
 */
package com.ct.client.download;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update into DownloadView.apkFile and hands the percentage done to the view's
 * handler; -1 marks a failed download.
 */
class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	private final DownloadView view;

	DownloadTask(DownloadView view) {
		this.view = view;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		HttpURLConnection connection = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(16 * 1000);
			// getContentLength returns -1 when the server sends no length. Progress is then
			// reported once as 0 and stays there until the end.
			long total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(view.apkFile);
			byte[] buffer = new byte[4096];
			long done = 0;
			int lastPercent = -1;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				done += count;
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// 100 is held back for onPostExecute. For example, done 150000 of total 200000
				// gives 150000*100/200000 = 75.
				if (percent != lastPercent && percent < 100) {
					lastPercent = percent;
					DownloadView.sendMessage(view, percent);
				}
			}
			// Closing here turns a failed final write into a failure. The later close in finally
			// is absorbed by closeQuietly.
			out.close();
			in.close();
			connection.disconnect();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		DownloadView.sendMessage(view, success ? 100 : -1);
	}
}
