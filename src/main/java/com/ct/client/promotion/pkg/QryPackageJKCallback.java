/*
 * Hands the QryPackageJK request result to SelectPackageActivity, so the activity that created
 * this callback handles both the returned data and any request error.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.QryPackageJKResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes getQryPackageJK to onPackageJkResult. An unsuccessful response and a failed request
 * both call showRequestError.
 */
class QryPackageJKCallback implements ResultCallback {
    final SelectPackageActivity activity;

    QryPackageJKCallback(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // obj must be a QryPackageJKResponse, otherwise this cast throws ClassCastException before
        // any activity method runs.
        QryPackageJKResponse response = (QryPackageJKResponse) obj;
        if (response.isSuccess()) {
            activity.onPackageJkResult(response.getQryPackageJK());
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
