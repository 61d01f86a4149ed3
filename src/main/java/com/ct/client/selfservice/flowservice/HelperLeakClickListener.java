/*
 * Click handler for the helper's "leak" tip, shown when little flow is left; it opens the first
 * recharge page.
 */
package com.ct.client.selfservice.flowservice;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

/**
 * 流量泄露点击事件处理
 *
 */
class HelperLeakClickListener implements View.OnClickListener {
	FlowUsageHelperActivity activity;
	
	HelperLeakClickListener(FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ReChargeMainActivity.startPageOne(activity.activity);
	}
}
