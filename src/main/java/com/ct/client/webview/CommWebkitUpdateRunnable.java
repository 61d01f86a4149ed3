/*
 * When run, asks the web activity to show its download prompt to the user.
 */
package com.ct.client.webview;

class CommWebkitUpdateRunnable implements Runnable {

	final CommWebkitActivity activity;

	CommWebkitUpdateRunnable(CommWebkitActivity commwebkitactivity) {
		activity = commwebkitactivity;
	}

	@Override
	public void run() {
		activity.showDownloadPrompt();
	}
}
