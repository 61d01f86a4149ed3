/*
 * Finds the package's installed file through the PackageManager, copies it in 8 KB chunks to
 * packageName.apk inside LoadAppsTask.backupDir(), then sends one empty message to
 * BackupActivity's handler.
 */
package com.ct.client.activity;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one installed app's package file into the backup folder, then reports to the handler.
 */
class BackupTask implements Runnable {
	final BackupActivity activity;
	final String packageName;

	BackupTask(BackupActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		try {
			ApplicationInfo info = activity.packageManager.getApplicationInfo(packageName, 0);
			File dir = LoadAppsTask.backupDir();
			// mkdirs does nothing when the folder already exists, so each task can call it.
			dir.mkdirs();
			InputStream in = new FileInputStream(info.sourceDir);
			try {
				OutputStream out = new FileOutputStream(new File(dir, packageName + ".apk"));
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent after the try whether the copy worked or failed, so BackupHandler counts each task,
		// failed ones included.
		activity.handler.sendEmptyMessage(0);
	}
}
