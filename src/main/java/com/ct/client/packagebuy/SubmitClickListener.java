/*
 * Submits a custom order with the activity's current flow, call and message quota values on any
 * click.
 */
package com.ct.client.packagebuy;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	private final PackageSelectSelf4gActivity activity;
	
	SubmitClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.submitCustomizeOrder(activity.flowQuota.value, activity.callQuota.value, activity.msgQuota.value);
	}
}
