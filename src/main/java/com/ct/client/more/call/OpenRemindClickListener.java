package com.ct.client.more.call;

import android.view.View;

/**
 * Opens the call-remind history when the state-query row is tapped.
 */
class OpenRemindClickListener implements View.OnClickListener {
	final CallSetupActivity activity;

	OpenRemindClickListener(CallSetupActivity paramCallSetupActivity) {
		this.activity = paramCallSetupActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.openCallRemind();
	}
}
