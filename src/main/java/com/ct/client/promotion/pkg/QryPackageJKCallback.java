package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryPackageJKResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes getQryPackageJK to access$1800. An unsuccessful response and a failed request
 * both call showRequestError.
 */
class QryPackageJKCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryPackageJKCallback(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a QryPackageJKResponse; any other type throws
        // ClassCastException.
        QryPackageJKResponse qrypackagejkresponse = (QryPackageJKResponse) obj;
        if (qrypackagejkresponse.isSuccess()) {
            activity.onPackageJkResult(qrypackagejkresponse.getQryPackageJK());
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
