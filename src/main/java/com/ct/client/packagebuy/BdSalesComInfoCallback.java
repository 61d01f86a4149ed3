/*
 * Handles the sales-information query for SelfPackageAndPhoneActivity. On success it stores the
 * response's sales info in a static field and its share config on the activity, then fills the
 * page and starts the follow-up loads. On failure it shows an error toast and closes the activity.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class BdSalesComInfoCallback implements ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	BdSalesComInfoCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// loadingHelper is completed before the response is read, so it is updated even when the
		// sales info turns out to be null.
		activity.loadingHelper.complete(true);
		QryBdSalesComInfoResponse resp = (QryBdSalesComInfoResponse) result;
		SelfPackageAndPhoneActivity.salesInfo = resp.bdSalesComInfo;
		activity.shareConfig = resp.bdSalesComInfo != null ? resp.bdSalesComInfo.getComInfoShareConfig() : null;
		// A null bdSalesComInfo leaves the scroll view hidden and starts no banner, combo or spec
		// work.
		if (SelfPackageAndPhoneActivity.salesInfo != null) {
			activity.phoneInfoScroll.setVisibility(View.VISIBLE);
			activity.setBanners(SelfPackageAndPhoneActivity.salesInfo.getPhotoAlbumList());
			activity.bindSalesInfo();
			// For productType 153 the helper's threshold is set to 3 before the combo query is
			// added; loadSpecs runs for every non-null sales info.
			if (activity.productType == 153) {
				activity.loadingHelper.setThreshold(3);
				activity.loadComboInfo();
			}
			activity.loadSpecs();
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.loadingHelper.complete(false);
		CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！", 1)
				.show();
		activity.finish();
	}
}
