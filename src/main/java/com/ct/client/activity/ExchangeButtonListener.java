package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * The exchange button opens the first tab ("优惠促销") of the service tabs.
 */
class ExchangeButtonListener implements View.OnClickListener {
	final MainActivity activity;

	ExchangeButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainInfoTab.class);
		intent.putExtra("position", 0);
		activity.startActivity(intent);
	}
}
