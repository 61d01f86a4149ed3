/*
 * Closes the web activity when run, and is also the back runnable's fallback.
 */
package com.ct.client.webview;

class CommWebkitCloseRunnable implements Runnable {

	final CommWebkitActivity activity;

	CommWebkitCloseRunnable(CommWebkitActivity commwebkitactivity) {
		activity = commwebkitactivity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
