package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

import com.ct.client.util.PrefKeys;

/**
 * Goes on to the home screen as a guest, without logging in.
 */
class LoginButtonTwoClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginButtonTwoClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefsEditor.putString(PrefKeys.loginStateKey, "0").commit();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
