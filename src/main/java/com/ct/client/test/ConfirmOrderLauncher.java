/*
 * Opens ConfirmOrderInfoActivity with a fixed ConfirmOrderInfo holding this order id, product id,
 * shop type 1 and price "0.02".
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;

class ConfirmOrderLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ConfirmOrderLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ConfirmOrderInfo confirmOrderInfo = new ConfirmOrderInfo();
        confirmOrderInfo.orderId = "600000000000008315111100130695";
        confirmOrderInfo.shopType = 1;
        confirmOrderInfo.realPrice = "0.02";
        confirmOrderInfo.remark = "";
        confirmOrderInfo.description = "";
        confirmOrderInfo.productId = "00000000FD19538EC8AC3EC0E043433210AC5E73";
        // With extraData null, the receiving screen gets no extra order data.
        confirmOrderInfo.extraData = null;
        Intent intent = new Intent(activity.context, ConfirmOrderInfoActivity.class);
        // The whole object goes in as one extra, which compiles only if ConfirmOrderInfo is
        // Serializable or Parcelable. The shop type is also sent on its own under "ShopType".
        intent.putExtra("ConfirmOrderInfo", confirmOrderInfo);
        intent.putExtra("ShopType", confirmOrderInfo.shopType);
        activity.startActivity(intent);
    }
}
