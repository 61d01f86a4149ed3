package com.ct.client;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Lets the keyboard's Done action submit the password reset.
 */
class ForgetPwdEditorActionListener implements TextView.OnEditorActionListener {
	final ForgetPwdActivity activity;

	ForgetPwdEditorActionListener(ForgetPwdActivity forgetpasswordactivity) {
		this.activity = forgetpasswordactivity;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		if (i == EditorInfo.IME_ACTION_DONE) {
			activity.submitReset();
		}
		// Returning false leaves the IME's default handling in place, such as closing the
		// keyboard.
		return false;
	}
}
