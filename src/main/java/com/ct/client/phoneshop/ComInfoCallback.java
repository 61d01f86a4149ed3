/*
 * Handles the product sales-info response. On success it stores the response on the activity and,
 * when data is present, shows the scroll view and the album banners, binds the info and requests
 * the specs. On failure it shows a long toast and closes the activity.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

/**
 * 商品信息回调
 */
class ComInfoCallback implements ResultCallback {

    final PhoneShopMobileInfoActivity activity;

    ComInfoCallback(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object object) {
        QryBdSalesComInfoResponse response = (QryBdSalesComInfoResponse) object;
        activity.salesInfo = response.bdSalesComInfo;
        // shareConfig is set to null whenever salesInfo is null, so neither field keeps data from
        // an earlier response.
        activity.shareConfig = activity.salesInfo != null
                ? activity.salesInfo.getComInfoShareConfig() : null;
        if (activity.salesInfo != null) {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.showBanners(activity.salesInfo.getPhotoAlbumList());
            activity.bindSalesInfo();
            activity.loadProductSpecs();
        }
    }

    @Override
    public void onFailure(Object object) {
        CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！",
                Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
