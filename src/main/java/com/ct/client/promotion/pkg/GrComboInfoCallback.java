/*
 * Bridges the combo info request task to SelectPackageActivity, so the activity that created the
 * callback handles both the results and the errors.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes grComboInfo to onGrComboInfoResult. An unsuccessful response and a failed request
 * both call showRequestError.
 */
class GrComboInfoCallback implements ResultCallback {
    final SelectPackageActivity activity;

    GrComboInfoCallback(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The task must deliver a GrComboInfoResponse here; any other type makes this cast throw
        // ClassCastException.
        GrComboInfoResponse response = (GrComboInfoResponse) obj;
        if (response.isSuccess()) {
            activity.onGrComboInfoResult(response.grComboInfo);
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
