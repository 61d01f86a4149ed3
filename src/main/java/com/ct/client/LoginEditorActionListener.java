/*
 * Submits the login form when the keyboard's Done action fires. It hides the keyboard, then
 * requires an 11-character trimmed phone number and a non-empty trimmed password. It logs in with
 * PRODUCT_PASSWD in password mode, or with AUTO_PASSWD otherwise.
 */
package com.ct.client;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final SwitchUserActivity activity;

	LoginEditorActionListener(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			Toolkits.hideKeyboard(activity.activity);
			String username = activity.phoneInput.getText().toString().trim();
			String password = activity.passwordInput.getText().toString().trim();
			// Only the length is checked, not the digits. A 10-character entry shows the
			// not-enough-digits toast and sends no request.
			if (username.length() != 11) {
				activity.showShortToast(activity.getResources().getString(R.string
						.phonenum_no_enough));
			} else if (password.equals("")) {
				activity.showShortToast("亲，别忘记填写密码");
			} else {
				if (activity.passwordLogin)
					activity.loginWithPassword(username, password,
					                  CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
				else
					activity.loginWithPassword(username, password,
					                  CardAndRegionConfig.PasswordType.AUTO_PASSWD);
			}
			// Done is consumed even when validation fails; any other action returns false so
			// default handling runs.
			return true;
		}
		return false;
	}
}
