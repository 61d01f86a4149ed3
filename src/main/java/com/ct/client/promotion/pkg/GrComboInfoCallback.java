package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.GrComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes grComboInfo to access$1700. An unsuccessful response and a failed request
 * both call showRequestError.
 */
class GrComboInfoCallback implements ResultCallback {
    final SelectPackageActivity activity;

    GrComboInfoCallback(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a GrComboInfoResponse; any other type throws
        // ClassCastException.
        GrComboInfoResponse grcomboinforesponse = (GrComboInfoResponse) obj;
        if (grcomboinforesponse.isSuccess()) {
            activity.onGrComboInfoResult(grcomboinforesponse.grComboInfo);
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
