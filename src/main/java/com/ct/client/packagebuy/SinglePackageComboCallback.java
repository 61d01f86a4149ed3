/*
 * Receives the combo info result for SinglePackageInfoActivity. On success it ends loading, stores
 * comboInfo and binds it; on failure it ends loading, hides the phone fee and card type sections
 * and closes the activity.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.communication.response.QryComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class SinglePackageComboCallback implements ResultCallback {
    final SinglePackageInfoActivity activity;

    SinglePackageComboCallback(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object obj) {
		activity.activityHelper.complete(true);
		QryComboInfoResponse mResponse = (QryComboInfoResponse) obj;
        // Stored before bindComboConfig is called, so the field already holds the new data.
        activity.comboInfo = mResponse.qryComboInfo;
        activity.bindComboConfig();
	}

    @Override
	public void onFailure(Object obj) {
		activity.activityHelper.complete(false);
        activity.phoneFeeLayout.setVisibility(View.GONE);
        activity.uimTypeLayout.setVisibility(View.GONE);
        activity.finish();
	}

}
