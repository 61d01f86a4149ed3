/*
 * On click, submits the customize order with the current flow, call and message quota values, as
 * last set by the seek bars and text inputs.
 */
package com.ct.client.packagebuy;

import android.view.View;

class Self4gConfirmClickListener
		implements
			View.OnClickListener {
	final PackageSelectSelf4gActivity activity;

	Self4gConfirmClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitCustomizeOrder(activity.flowQuota.value, activity.callQuota.value,
				activity.msgQuota.value);
	}
}
