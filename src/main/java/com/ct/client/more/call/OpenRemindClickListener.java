/*
 * Tap handler for CallSetupActivity's state-query row; opens CallRemindActivity through
 * openCallRemind.
 */
package com.ct.client.more.call;

import android.view.View;

class OpenRemindClickListener implements View.OnClickListener {
	final CallSetupActivity activity;

	OpenRemindClickListener(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.openCallRemind();
	}
}
