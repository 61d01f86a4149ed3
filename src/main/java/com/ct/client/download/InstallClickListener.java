/*
 * Starts a VIEW intent on apkFile with the package-archive MIME type, so the system installer
 * opens it. DownloadHandler attaches this listener at 100 percent.
 */
package com.ct.client.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the downloaded package with the system installer.
 */
class InstallClickListener implements View.OnClickListener {
	final DownloadView view;

	InstallClickListener(DownloadView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(view.apkFile), "application/vnd.android.package-archive");
		view.startActivity(intent);
	}
}
