package com.ct.client.activity;

/**
 * Shows the data usage of the session, when it is known.
 */
class UsageRefreshThread implements Runnable {
	final MainActivity activity;

	UsageRefreshThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.usageDto == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.showUsage(activity, activity.usageDto);
			}
		});
	}
}
