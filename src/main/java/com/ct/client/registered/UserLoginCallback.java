/*
 * Dialog action that reports userLogin as the result through the number-check screen's
 * returnLoginResult.
 */
package com.ct.client.registered;

import com.ct.client.widget.callback.ActionCallback;

class UserLoginCallback implements ActionCallback {

	final CheckRegPhoneNumActivity activity;

	UserLoginCallback(CheckRegPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		activity.returnLoginResult("userLogin");
	}

}
