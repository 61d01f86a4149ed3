/*
 * Receives combo info for the activity. It stores the info, shows the discount tip and binds the
 * data, or closes the screen when the info is null or the request fails.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class GrComboInfoCallback implements ResultCallback {
	private final PackageSelectSelf4gActivity activity;
	
	GrComboInfoCallback(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		GrComboInfoResponse response = (GrComboInfoResponse) obj;
		activity.comboInfo = response.grComboInfo;
		// Without combo info there is nothing to bind, so the screen is closed.
		if(activity.comboInfo == null) {
			activity.finish();
			return;
		}
		activity.discountTipLayout.setVisibility(View.VISIBLE);
		activity.bindComboData();
	}

	@Override
	public void onFailure(Object obj) {
		GrComboInfoResponse response = (GrComboInfoResponse) obj;
		activity.showShortToast(response.getResultDesc());
		activity.finish();
	}
}
