/*
 * Saves the flow dial preference flag as true when the slip button fires its on action, then asks
 * the home screen to show flow usage.
 */
package com.ct.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.widget.FlowCircleSlipButton;

class SlipOnListener implements FlowCircleSlipButton.OnActionListener {
	/**
	 * slip on listener
	 * 
	 * @param activity
	 */
	SlipOnListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onAction() {
		PreferenceUtil.saveFlag(homeActivity.activity, true);
		homeActivity.showFlowUsage();
	}
}
