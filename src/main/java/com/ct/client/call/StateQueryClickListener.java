package com.ct.client.call;

import android.view.View;

/**
 * The state-query row opens the call-remind list.
 */
class StateQueryClickListener implements View.OnClickListener {
	final CallSetupActivity activity;

	StateQueryClickListener(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCallRemind();
	}
}
