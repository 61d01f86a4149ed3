package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryPackageUniResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes the response's list to access$1900. An unsuccessful response and a failed
 * request both call showRequestError.
 */
class QryPackageUniCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryPackageUniCallback(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a QryPackageUniResponse; any other type throws
        // ClassCastException.
        QryPackageUniResponse qrypackageuniresponse = (QryPackageUniResponse) obj;
        if (qrypackageuniresponse.isSuccess()) {
            activity.onPackageUniResult(qrypackageuniresponse.getQryPackageUniList());
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
