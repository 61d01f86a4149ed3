package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryPackageUniResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes the response's list to onPackageUniResult. An unsuccessful response and a failed
 * request both call showRequestError.
 */
class QryPackageUniCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryPackageUniCallback(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a QryPackageUniResponse; any other type throws
        // ClassCastException.
        QryPackageUniResponse response = (QryPackageUniResponse) obj;
        if (response.isSuccess()) {
            activity.onPackageUniResult(response.getQryPackageUniList());
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
