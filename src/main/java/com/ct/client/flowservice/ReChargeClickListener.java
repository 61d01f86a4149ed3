/*
 * Starts the first recharge page through ReChargeMainActivity.startPageOne, passing the helper's
 * activity field as the starting context.
 */
package com.ct.client.flowservice;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

class ReChargeClickListener implements View.OnClickListener {
	final FlowUsageHelperActivity activity;

	ReChargeClickListener(final FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ReChargeMainActivity
		.startPageOne(activity.activity);
	}
}
