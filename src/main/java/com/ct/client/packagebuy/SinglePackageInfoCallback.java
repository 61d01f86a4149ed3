/*
 * Completes the activity's loading helper with the outcome of the combo-info request. On success
 * it stores the combo info and binds the configuration into the views. On failure it toasts the
 * response description and closes the activity.
 */
package com.ct.client.packagebuy;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class SinglePackageInfoCallback
		implements
			ResultCallback {
	final SinglePackageInfoActivity activity;

	SinglePackageInfoCallback(SinglePackageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.activityHelper.complete(true);
		GrComboInfoResponse res = (GrComboInfoResponse) result;
		activity.grComboInfo = res.grComboInfo;
		activity.bindComboConfig();
	}

	@Override
	public void onFailure(Object result) {
		activity.activityHelper.complete(false);
		GrComboInfoResponse res = (GrComboInfoResponse) result;
		activity.showShortToast(res.getResultDesc());
		activity.finish();
	}
}
