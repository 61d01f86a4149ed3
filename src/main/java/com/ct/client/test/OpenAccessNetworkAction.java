/*
 * Opens AccessNetworkInfoActivity with a hand-built ConfirmOrderInfo for a fixed product ID and
 * shop type 1. The shop type travels both inside the order object and as a separate "ShopType"
 * extra.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;

class OpenAccessNetworkAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenAccessNetworkAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ConfirmOrderInfo orderInfo = new ConfirmOrderInfo();
        orderInfo.productId = "00000000FD19538EC8AC3EC0E043433210AC5E73";
        orderInfo.shopType = 1;
        Intent intent = new Intent(activity.context, AccessNetworkInfoActivity.class);
        // Putting this object into an Intent requires ConfirmOrderInfo to be Serializable or
        // Parcelable.
        intent.putExtra("ConfirmOrderInfo", orderInfo);
        intent.putExtra("ShopType", orderInfo.shopType);
        activity.startActivity(intent);
    }
}
