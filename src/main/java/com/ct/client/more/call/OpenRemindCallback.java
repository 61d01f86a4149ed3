/*
 * Confirm action of CallSetupActivity's dialog; opens CallRemindActivity through the activity's
 * openCallRemind.
 */
package com.ct.client.more.call;

import com.ct.client.widget.callback.ActionCallback;

class OpenRemindCallback implements ActionCallback {
	final CallSetupActivity activity;

	OpenRemindCallback(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		this.activity.openCallRemind();
	}
}
