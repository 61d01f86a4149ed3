/*
 * Saves the flow dial preference flag as false when the slip button fires its off action, then
 * asks the home screen to show flow usage.
 */
package com.ct.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.widget.FlowCircleSlipButton;

class SlipOffListener implements FlowCircleSlipButton.OnActionListener {

	/**
	 * slip off listener
	 * 
	 * @param activity
	 */
	SlipOffListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onAction() {
		PreferenceUtil.saveFlag(homeActivity.activity, false);
		homeActivity.showFlowUsage();
	}
}
