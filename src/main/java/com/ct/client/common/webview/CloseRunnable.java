/*
 * Hides the keyboard first, then finishes the activity that hosts the web page.
 */
package com.ct.client.common.webview;

class CloseRunnable implements Runnable {

	final CommWebkitActivity activity;

	CloseRunnable(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideKeyboard();
		activity.finish();
	}
}
