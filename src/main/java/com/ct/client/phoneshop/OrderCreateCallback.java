/*
 * Handles the order-creation response. It checks that the response carries at least one item, then
 * opens PhoneShopOrderInfoActivity with intent extras: the order id, the real price, the first
 * item's product, fee and description fields, all gifts, and the activity's phone number. A failed
 * request only shows a long toast and leaves the current page open.
 */
package com.ct.client.phoneshop;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.CreateOrderBdResponse;
import com.ct.client.communication.response.model.CreateContractOrderItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.List;

/**
 * 订单创建回调
 */
class OrderCreateCallback implements ResultCallback {

    final PhoneShopMobileInfoActivity activity;

    OrderCreateCallback(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object object) {
        CreateOrderBdResponse response = (CreateOrderBdResponse) object;
        // A null response or an empty item list is logged and otherwise ignored, with no toast and
        // no navigation.
        if (response == null || response.items == null
                || response.items.size() == 0) {
            Logger.error("CreateOrderBdResponse数据异常");
            return;
        }
        List<CreateContractOrderItem> orderList = response
                .items;
        // Only the first item feeds the item-level extras; any further items are not read.
        CreateContractOrderItem orderItem = orderList.get(0);
        String orderId = response.orderId;
        String price = response.realPrice;
        Intent intent = new Intent(activity.activity,
                PhoneShopOrderInfoActivity.class);
        intent.putExtra("product", orderItem.salesProName);
        intent.putExtra("productid", orderItem.salesProId);
        intent.putExtra("prepaid", orderItem.prePaidFee);
        intent.putExtra("gifts",
                response.getAllGifts());
        intent.putExtra("numprice",
                orderItem.phoneNumberPrice);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        // The phone number comes from the current activity, not from the response.
        intent.putExtra("phoneNumber", activity.phoneNum);
        intent.putExtra("ComboDescription",
                orderItem.comboDescription);
        intent.putExtra("ContractDescription",
                orderItem.contractDescription);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Object object) {
        CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！",
                Toast.LENGTH_LONG).show();
    }
}
