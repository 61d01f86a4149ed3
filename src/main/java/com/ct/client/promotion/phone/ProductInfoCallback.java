/*
 * Handles the reply to the product info request made for ProductInfoActivity. On success it stores
 * the response on the activity, shows the shop fragment, and logs a tracking event named with a
 * shop tag and the product name. On failure it shows an error toast and finishes the activity.
 */
package com.ct.client.promotion.phone;

import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.TrackingHelper;
import com.ct.client.widget.CustomToast;

class ProductInfoCallback implements ResultCallback {
    final ProductInfoActivity activity;

    ProductInfoCallback(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

        this.activity.comInfoResponse = (QryBdSalesComInfoResponse)result;

        this.activity.showShopFragment();

        // A shopType of 1 selects the mall11 tag; any other value selects mall31.
        if(activity.shopType==1){
            TrackingHelper.trackActivityStart("商品详情_mall11_"+this.activity.comInfoResponse.bdSalesComInfo.getName());
        } else{
            TrackingHelper.trackActivityStart("商品详情_mall31_"+this.activity.comInfoResponse.bdSalesComInfo.getName());
        }
    }

    @Override
    public void onFailure(Object result) {
        CustomToast.makeText(activity.activity, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
