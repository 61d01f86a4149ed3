/*
 * Makes back go to the previous web page while there is one, and otherwise closes the activity.
 */
package com.ct.client.webview;

class CommWebkitBackRunnable implements Runnable {

	final CommWebkitActivity activity;

	CommWebkitBackRunnable(CommWebkitActivity commwebkitactivity) {
		activity = commwebkitactivity;
	}

	@Override
	public void run() {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.closeRunnable.run();
		}
	}
}
