/*
 * Receives the sales info request result for SinglePackageInfoActivity. On success it ends the
 * loading state, publishes the sales info through a static field and, when that info is present,
 * shows the banner row and binds the data. On failure it shows an error toast and closes the
 * activity.
 */
package com.ct.client.packagebuy;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class SinglePackageBdSalesCallback implements ResultCallback {
    final SinglePackageInfoActivity activity;

    SinglePackageBdSalesCallback(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object obj) {
		activity.activityHelper.complete(true);
		QryBdSalesComInfoResponse mResponse = (QryBdSalesComInfoResponse) obj;
        // Static, so PackageSelectYoungTrafficActivity can read it in bindData.
        SinglePackageInfoActivity.salesInfo = mResponse.bdSalesComInfo;
        // Null-checked, so shareConfig is cleared when the response has no sales info.
        activity.shareConfig = mResponse.bdSalesComInfo != null ? mResponse.bdSalesComInfo.getComInfoShareConfig() : null;
        if (SinglePackageInfoActivity.salesInfo != null) {
            activity.horScrollView.setVisibility(View.VISIBLE);
            activity.loadBanners(SinglePackageInfoActivity.salesInfo.getPhotoAlbumList());
            activity.bindSalesInfo();
		}
	}

    @Override
	public void onFailure(Object obj) {
		activity.activityHelper.complete(false);
		CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG).show();
        activity.finish();
	}

}
