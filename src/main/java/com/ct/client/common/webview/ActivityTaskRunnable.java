/*
 * Wraps a CommWebkitActivity so its runActivityTask can be run later wherever a Runnable is
 * accepted.
 */
package com.ct.client.common.webview;

class ActivityTaskRunnable implements Runnable {

	final CommWebkitActivity activity;

	ActivityTaskRunnable(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runActivityTask();
	}
}
