/*
 * Handles the spec query for SelfPackageAndPhoneActivity. On success it keeps the returned list on
 * the activity and binds it into selectLayout with specSelectListener. On failure it shows an
 * error toast and finishes the activity.
 */
package com.ct.client.packagebuy;

import com.ct.client.communication.response.QryBdSpecResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class BdSpecCallback implements ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	BdSpecCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The helper is completed before the cast and binding run.
		activity.loadingHelper.complete(true);
		QryBdSpecResponse resp = (QryBdSpecResponse) result;
		activity.specList = resp.getQryBdSpecList();
		activity.bindSpec(activity.specList, activity.selectLayout, activity.specSelectListener);
	}

	@Override
	public void onFailure(Object result) {
		activity.loadingHelper.complete(false);
		CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！", 1)
				.show();
		activity.finish();
	}
}
