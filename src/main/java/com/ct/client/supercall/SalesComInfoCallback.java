/*
 * Handles the sales info query for BuyVirtualNumberActivity. On success it stores the info and its
 * share config, then shows the banner and the sales details. On failure it shows an error toast
 * and finishes the activity.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

// 营销信息查询回调
class SalesComInfoCallback implements ResultCallback {
	final BuyVirtualNumberActivity activity;
	SalesComInfoCallback(BuyVirtualNumberActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(Object result) {
		// The handler message is sent before the result is read, so it goes out even when the
		// sales info is null.
		activity.buyHandler.sendEmptyMessage(0);
		QryBdSalesComInfoResponse response = (QryBdSalesComInfoResponse) result;
		activity.salesComInfo = response.bdSalesComInfo;
		// When there is no sales info, the share config becomes null and both the banner and the
		// sales details are skipped.
		activity.shareConfig = response.bdSalesComInfo != null ? response.bdSalesComInfo.getComInfoShareConfig() : null;
		if (activity.salesComInfo != null) {
			activity.showBanner(activity.salesComInfo.getPhotoAlbumList());
			activity.showSalesInfo();
		}
	}
	@Override
	public void onFailure(Object result) {
		CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG)
				.show();
		activity.finish();
	}
}
