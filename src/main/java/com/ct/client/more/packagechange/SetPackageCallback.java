/*
 * Reports the outcome of the package change submission through a one-button message dialog, with
 * one fixed text for success and one for failure.
 */
package com.ct.client.more.packagechange;

import com.ct.client.communication.task.ResultCallback;

class SetPackageCallback implements ResultCallback {

	final PackageChangeActivity activity;

	SetPackageCallback(PackageChangeActivity packageChangeActivity) {
		activity = packageChangeActivity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showMessage("设置成功√");
	}

	@Override
	public void onFailure(Object result) {
		activity.showMessage("未设置成功，请稍后再试。\n\t\t\t或详询10000");
	}
}
