/*
 * Shows a list of apps and hands a chosen APK to the system package installer. onCreate sets up
 * the title, the list and its click listener, then starts LoadAppsTask only when external storage
 * is mounted. installApk is the static helper that turns an APK path into an ACTION_VIEW install
 * intent.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

import java.io.File;
import java.util.List;

public class RestoreActivity extends BaseActivity {

	private PackageManager packageManager;

	ProgressDialog progressDialog;

	List apps;

	ListView appList;

	AppListAdapter adapter;

	/**
	 * Set while installApk builds and starts the install intent. A call that finds it true does
	 * nothing.
	 */
	boolean installing = false;

	// 安装指定路径的apk
	static void installApk(RestoreActivity activity, String path) {
		// Here and in onCreate, any storage state other than "mounted" shows the check_sd_card
		// toast and stops.
		if (!"mounted".equals(Environment.getExternalStorageState())) {
			Toast.makeText(activity, R.string.check_sd_card, Toast.LENGTH_SHORT)
					.show();
		} else if (!activity.installing) {
			activity.installing = true;
			Uri uri = Uri.parse(path);
			// A plain path such as /sdcard/a.apk has no scheme, so it is turned into a file Uri. A
			// path that already has a scheme is kept as parsed.
			if (uri.getScheme() == null) {
				uri = Uri.fromFile(new File(path));
			}
			// Paths without ".apk" anywhere in them are skipped silently. contains also matches
			// that text in the middle of a path.
			if (path.contains(".apk")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 没有可处理安装的程序时忽略
				}
			}
			activity.installing = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.restore_activity);

		setPage(R.layout.restore_activity, PageId.RestoreActivity);

		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(this.getResources().getString(
				R.string.restoreactivity_title));

		packageManager = this.getPackageManager();

		appList = (ListView) this.findViewById(R.id.app_list);

		// The listener is set before the storage check, so it is in place even when the list is
		// left unfilled.
		appList.setOnItemClickListener(new AppItemClickListener(this));

		if (!"mounted".equals(Environment.getExternalStorageState())) {
			Toast.makeText(this, R.string.check_sd_card, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Runs only once storage is known to be mounted.
		new LoadAppsTask(this).execute();

	}

}
