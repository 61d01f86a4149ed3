package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryComboInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes the whole response to onComboInfoResult. An unsuccessful response and a failed
 * request both call showRequestError.
 */
class QryComboInfoCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryComboInfoCallback(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a QryComboInfoResponse; any other type throws
        // ClassCastException.
        QryComboInfoResponse response = (QryComboInfoResponse) obj;
        if (response.isSuccess()) {
            activity.onComboInfoResult(response);
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
