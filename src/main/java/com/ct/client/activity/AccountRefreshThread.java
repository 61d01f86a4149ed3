package com.ct.client.activity;

/**
 * Shows this month's bill and the balance handed over by the login, and the points when known.
 */
class AccountRefreshThread implements Runnable {
	final MainActivity activity;

	AccountRefreshThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.billNow != null) {
					activity.priceView.setText(activity.billNow);
				}
				if (activity.balance != null) {
					activity.usageView.setText(activity.balance);
				}
				if (activity.accountDto != null) {
					MainActivity.showPoints(activity, activity.accountDto.points);
				}
			}
		});
	}
}
