/*
 * Dialog action that reports SMSLogin as the result through the number-check screen's
 * returnLoginResult.
 */
package com.ct.client.registered;

import com.ct.client.widget.callback.ActionCallback;

class SmsLoginCallback implements ActionCallback {

	final CheckRegPhoneNumActivity activity;

	SmsLoginCallback(CheckRegPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		activity.returnLoginResult("SMSLogin");
	}

}
