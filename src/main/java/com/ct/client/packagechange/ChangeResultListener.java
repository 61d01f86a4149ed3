package com.ct.client.packagechange;

import com.ct.client.communication.task.ResultCallback;

/**
 * Result of the change request; either way the user sees only a message dialog.
 */
class ChangeResultListener implements ResultCallback {
	final PackageChangeActivity activity;

	ChangeResultListener(PackageChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showAlert("设置成功√");
	}

	@Override
	public void onFailure(Object result) {
		activity.showAlert("未设置成功，请稍后再试。\n\t\t\t或详询10000");
	}
}
