/*
 * Inverts the activity's savePwdCheck checkbox on every click of the view it is attached to, so a
 * second view can toggle that box.
 */
package com.ct.client;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
	final SwitchUserActivity activity;

	CheckToggleListener(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean autoLogin = activity.savePwdCheck.isChecked();
		activity.savePwdCheck.setChecked(!autoLogin);
	}
}
