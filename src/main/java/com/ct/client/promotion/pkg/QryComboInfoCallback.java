package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes the whole response to access$1600. An unsuccessful response and a failed
 * request both call showRequestError.
 */
class QryComboInfoCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryComboInfoCallback(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a QryComboInfoResponse; any other type throws
        // ClassCastException.
        QryComboInfoResponse qrycomboinforesponse = (QryComboInfoResponse) obj;
        if (qrycomboinforesponse.isSuccess()) {
            activity.onComboInfoResult(qrycomboinforesponse);
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
