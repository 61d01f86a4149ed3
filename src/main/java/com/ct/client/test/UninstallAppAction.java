/*
 * Sends ACTION_DELETE for the com.ct.client package. This brings up the system's uninstall
 * confirmation for that package.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class UninstallAppAction implements TestActivity.ClickAction {

	UninstallAppAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The "package:" scheme is what lets ACTION_DELETE identify the app to remove.
		Uri uri = Uri.parse("package:com.ct.client");
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		activity.context.startActivity(intent);
	}
}
