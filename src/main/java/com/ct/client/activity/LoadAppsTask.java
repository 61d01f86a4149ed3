/*
 * Builds a list of AppItem entries in the background for one of two screens: the installed
 * non-system packages for the backup screen, or the .apk files in the backup folder for the
 * restore screen. Each constructor sets one activity field to its argument and the other to null,
 * and every step branches on which is set. The progress dialog shown before the work is stored on
 * that screen and dismissed when the result arrives with a new adapter.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import com.ct.client.R;
import com.ct.client.data.model.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists, off the UI thread, the installed user apps (backup screen) or the package files in the
 * backup folder (restore screen), and shows them in the screen's list.
 */
class LoadAppsTask extends AsyncTask<Void, Void, List> {
	final BackupActivity backupActivity;
	final RestoreActivity restoreActivity;

	LoadAppsTask(BackupActivity activity) {
		this.backupActivity = activity;
		this.restoreActivity = null;
	}

	LoadAppsTask(RestoreActivity activity) {
		this.backupActivity = null;
		this.restoreActivity = activity;
	}

	/**
	 * Folder "ct_backup" at the root of external storage, read by the restore branch.
	 */
	static File backupDir() {
		return new File(Environment.getExternalStorageDirectory(), "ct_backup");
	}

	@Override
	protected void onPreExecute() {
		BaseActivity activity = backupActivity != null ? backupActivity : restoreActivity;
		ProgressDialog dialog = ProgressDialog.show(activity, null,
				activity.getResources().getString(R.string.progress));
		if (backupActivity != null) {
			backupActivity.progressDialog = dialog;
		} else {
			restoreActivity.progressDialog = dialog;
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		List<AppItem> items = new ArrayList<AppItem>();
		if (backupActivity != null) {
			PackageManager pm = backupActivity.packageManager;
			for (PackageInfo info : pm.getInstalledPackages(0)) {
				ApplicationInfo app = info.applicationInfo;
				// Packages without application info or flagged as system apps are left out.
				if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				}
				AppItem item = new AppItem();
				item.name = app.loadLabel(pm).toString();
				item.packageName = info.packageName;
				item.path = app.sourceDir;
				item.icon = app.loadIcon(pm);
				items.add(item);
			}
		} else {
			PackageManager pm = restoreActivity.getPackageManager();
			// listFiles returns null when the folder is missing or unreadable, which yields an
			// empty list.
			File[] files = backupDir().listFiles();
			if (files != null) {
				for (File file : files) {
					if (!file.getName().endsWith(".apk")) {
						continue;
					}
					AppItem item = new AppItem();
					item.path = file.getAbsolutePath();
					item.name = file.getName();
					PackageInfo info = pm.getPackageArchiveInfo(item.path, 0);
					if (info != null && info.applicationInfo != null) {
						// Pointing both source paths at the archive lets the label and icon load
						// from the file itself.
						info.applicationInfo.sourceDir = item.path;
						info.applicationInfo.publicSourceDir = item.path;
						item.packageName = info.packageName;
						item.name = info.applicationInfo.loadLabel(pm).toString();
						item.icon = info.applicationInfo.loadIcon(pm);
					}
					// A file that does not parse as a package is still listed, under its file name
					// with no package name or icon.
					items.add(item);
				}
			}
		}
		return items;
	}

	@Override
	protected void onPostExecute(List result) {
		if (backupActivity != null) {
			backupActivity.progressDialog.dismiss();
			// The result replaces the screen's list and a new adapter is built over it.
			backupActivity.items = result;
			backupActivity.adapter = new BackupAdapter(backupActivity);
			backupActivity.appList.setAdapter(backupActivity.adapter);
		} else {
			restoreActivity.progressDialog.dismiss();
			restoreActivity.apps = result;
			restoreActivity.adapter = new AppListAdapter(restoreActivity);
			restoreActivity.appList.setAdapter(restoreActivity.adapter);
		}
	}
}
