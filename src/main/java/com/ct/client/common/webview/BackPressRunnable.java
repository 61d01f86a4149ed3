/*
 * Steps the activity's web view back through its history, or runs the activity's close runnable
 * when none remains.
 */
package com.ct.client.common.webview;

class BackPressRunnable implements Runnable {

	final CommWebkitActivity activity;

	BackPressRunnable(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			// Reached only when the web view has no history left to go back to.
			activity.closeRunnable.run();
		}
	}
}
