/*
 * Builds a plain-text ACTION_SEND intent from AppDetail's appInfo and lets the user pick the
 * target app.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * Shares the app's name and download address as text.
 */
class AppShareClickListener implements View.OnClickListener {
	final AppDetail activity;

	AppShareClickListener(AppDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.appInfo.name + " " + activity.appInfo.downloadUrl);
		// createChooser shows the picker every time, even when a default app for sharing text has
		// been set.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
