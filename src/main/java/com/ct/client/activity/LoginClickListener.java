/*
 * Validation runs on the UI thread, the login request on a new worker thread, and all handling of
 * the response back on the UI thread through runOnUiThread.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.util.InputValidator;
import com.ct.client.util.PrefKeys;

/**
 * Logs in with the phone number and its service password; on success the login state (and, when
 * "remember" is checked, the number and password) is saved and the home screen opens.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Final so the worker thread and its UI callback can use them.
		final String phone = activity.phoneEdit.getText().toString().trim();
		final String code = activity.codeEdit.getText().toString().trim();
		// A bad number or an empty password stops here with a toast, before any thread starts.
		if (!InputValidator.isPhone(phone)) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				LoginInfoRequest request = new LoginInfoRequest();
				request.setPhoneNbr(phone);
				request.setPhonePsw(code);
				request.setPswType(CardAndRegionConfig.PasswordType.PRODUCT_PASSWD);
				request.setAccountType(CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH);
				final LoginInfoResponse response = request.getResponse();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!response.isSuccess()) {
							Toast.makeText(activity, response.getResultDesc(), Toast.LENGTH_SHORT).show();
							return;
						}
						// The checkbox is read when the answer arrives, not when the button was
						// tapped.
						boolean remember = activity.rememberBox.isChecked();
						// When unchecked, the number and password keys are overwritten with empty
						// strings, clearing earlier remembered values; the state key becomes "1",
						// where guest entry writes "0".
						activity.prefsEditor.putString(PrefKeys.loginStateKey, "1")
								.putString(PrefKeys.phoneKey, remember ? phone : "")
								.putString(PrefKeys.codeKey, remember ? code : "").commit();
						// Stored in the static field PrefKeys.userBean, replacing any earlier
						// response.
						PrefKeys.userBean = response;
						activity.startActivity(new Intent(activity, MainActivity.class));
						activity.finish();
					}
				});
			}
		}.start();
	}
}
