/*
 * Hands AppDetail's downloadUrl to the system as an ACTION_VIEW intent.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the app's download address.
 */
class AppDownloadClickListener implements View.OnClickListener {
	final AppDetail activity;

	AppDownloadClickListener(AppDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appInfo.downloadUrl)));
		} catch (Exception e) {
			Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
		}
	}
}
