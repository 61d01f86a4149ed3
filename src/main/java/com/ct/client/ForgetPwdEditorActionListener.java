/*
 * Submits the password reset when the keyboard's Done action fires.
 */
package com.ct.client;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgetPwdEditorActionListener implements TextView.OnEditorActionListener {
	final ForgetPwdActivity activity;

	ForgetPwdEditorActionListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.submitReset();
		}
		// Returning false leaves the action unconsumed, so the view's default Done handling still
		// runs.
		return false;
	}
}
