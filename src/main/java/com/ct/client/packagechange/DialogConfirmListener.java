package com.ct.client.packagechange;

import android.view.View;

/**
 * Confirming the change submits it with the user info entered before.
 */
class DialogConfirmListener implements View.OnClickListener {
	final PackageChangeActivity activity;
	final String phone;
	final String pwd;

	DialogConfirmListener(PackageChangeActivity activity, String phone, String pwd) {
		this.activity = activity;
		this.phone = phone;
		this.pwd = pwd;
	}

	@Override
	public void onClick(View view) {
		activity.submitPackageChange(phone, pwd);
	}
}
