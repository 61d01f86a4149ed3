/*
 * Handles the combo-info request for the activity. On success it stores the returned combo info,
 * shows the discount tip and binds the data into the views. On failure it shows the response
 * description as a toast and closes the activity.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class Self4gComboCallback
		implements
			ResultCallback {
	final PackageSelectSelf4gActivity activity;

	Self4gComboCallback(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		GrComboInfoResponse res = (GrComboInfoResponse) result;
		activity.comboInfo = res.grComboInfo;
		if (activity.comboInfo == null) {
			activity.finish();
		}
		activity.discountTipLayout.setVisibility(View.VISIBLE);
		activity. bindComboData();
	}

	@Override
	public void onFailure(Object result) {
		GrComboInfoResponse res = (GrComboInfoResponse) result;
		activity.showShortToast(res.getResultDesc());
		activity.finish();
	}
}
