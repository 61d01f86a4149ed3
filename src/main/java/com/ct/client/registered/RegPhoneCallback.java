/*
 * Dialog action bound to one phone number, which it passes to requestCodeAndDisable on the
 * number-check screen when the action fires.
 */
package com.ct.client.registered;

import com.ct.client.widget.callback.ActionCallback;

class RegPhoneCallback implements ActionCallback {

	final CheckRegPhoneNumActivity activity;
	final String phone;

	RegPhoneCallback(CheckRegPhoneNumActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onCallback() {
		activity.requestCodeAndDisable(phone);
	}

}
