/*
 * Delivers the package detail request result to SelectPackageActivity; the activity that builds
 * this callback receives both the hyList data and any error.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.PackageDetailResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success, passes hyList to onPackageDetailResult. An unsuccessful response and a failed request both
 * call showRequestError.
 */
class PackageDetailCallback implements ResultCallback {
    final SelectPackageActivity activity;

    PackageDetailCallback(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // obj must be a PackageDetailResponse, otherwise the cast throws ClassCastException before
        // either branch runs.
        PackageDetailResponse response = (PackageDetailResponse) obj;
        if (response.isSuccess()) {
            activity.onPackageDetailResult(response.hyList);
        } else {
            activity.showRequestError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.showRequestError();
    }
}
