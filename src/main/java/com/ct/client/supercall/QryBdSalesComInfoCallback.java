/*
 * Receives sales and product info for the buy screen. On success it counts a finished load, stores
 * the info and share config, and shows the banner and sales details when info is present. On
 * failure it toasts and closes.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class QryBdSalesComInfoCallback implements ResultCallback {
	final BuyVirtualNumberActivity activity;

	QryBdSalesComInfoCallback(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		// The load is counted before the response is read, so it counts even when bdSalesComInfo
		// is null.
		activity.buyHandler.sendEmptyMessage(0);
		QryBdSalesComInfoResponse resp = (QryBdSalesComInfoResponse) obj;
		activity.salesComInfo = resp.bdSalesComInfo;
		// shareConfig is set to null when no info came back, so an earlier value is not kept.
		activity.shareConfig = resp.bdSalesComInfo != null ? resp.bdSalesComInfo.getComInfoShareConfig() : null;
		if (activity.salesComInfo != null) {
			activity.showBanner(activity.salesComInfo
					.getPhotoAlbumList());
			activity.showSalesInfo();
		}
	}

	@Override
	public void onFailure(Object obj) {
		// Failure does not message buyHandler; the activity is finished instead.
		ToastUtil.makeText(activity.activity, "请求出错啦，请稍后再试！",
				Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
