/*
 * Handles the group combo request result for SelfPackageAndPhoneActivity. On success it ends the
 * loading state, stores grComboInfo and binds it; on failure it ends loading, shows the server's
 * message and closes the activity.
 */
package com.ct.client.packagebuy;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class SelfPackageGrComboCallback implements ResultCallback {
    final SelfPackageAndPhoneActivity activity;

    SelfPackageGrComboCallback(SelfPackageAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingHelper.complete(true);
        GrComboInfoResponse grComboInfoResponse = (GrComboInfoResponse) obj;
        // Stored before bindComboConfig is called, so the field already holds the new data by
        // then.
        activity.grComboInfo = grComboInfoResponse.grComboInfo;
        activity.bindComboConfig();
    }

    @Override
    public void onFailure(Object obj) {
        activity.loadingHelper.complete(false);
        GrComboInfoResponse grComboInfoResponse = (GrComboInfoResponse) obj;
		activity.showShortToast(grComboInfoResponse.getResultDesc());
        activity.finish();
    }
}
