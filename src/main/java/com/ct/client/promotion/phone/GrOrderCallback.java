/*
 * Handles the order result for the package selection flow. Success requires mainOrder: its order
 * id and real price join the combo description and the fragment's product, prepayment, number,
 * card type and coupon in a ConfirmOrderInfo, which then opens AccessNetworkInfoActivity.
 * Otherwise the problem is only logged. On failure, a null response shows the no-connection string
 * and any other response shows the server's result description.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CreateOrderGRResponse;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;

class GrOrderCallback implements ResultCallback {

    final ComboSelectFragment fragment;

    GrOrderCallback(ComboSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        CreateOrderGRResponse createOrderResponse = (CreateOrderGRResponse) response;
        // A missing mainOrder is treated like a null response: it is logged, with no message to
        // the user.
        if (createOrderResponse != null && createOrderResponse.mainOrder != null) {

            ConfirmOrderInfo info = new ConfirmOrderInfo();
            info.orderId = createOrderResponse.mainOrder.orderId;
            info.realPrice = createOrderResponse.mainOrder.realPrice;

            info.productId = fragment.productId;
            info.shopType = fragment.shopType;
            info.salesProdType = fragment.comInfo.getSalesProdType();
            info.productName = fragment.comInfo.getName();
            info.comboDescription = createOrderResponse.comboDescription;

            // The activation prestore comes from the package's cashItem, unlike the stand-alone
            // flow, which uses the checked prepayment option.
            info.activationPrestoreFee = fragment.cashItem.Amount;
            info.numberPrestoreFee = fragment.phoneNumInfo.getRecharge();
            info.phoneNumber = fragment.phoneNumInfo.getActivationTime();
            info.tariff = fragment.phoneNumInfo.getTariff();
            info.cardType = fragment.uimInfo.cardType;
            info.coupon = fragment.selectedCoupon;

            Intent intent = new Intent(fragment.context, AccessNetworkInfoActivity.class);
            intent.putExtra("ConfirmOrderInfo", info);
            intent.putExtra("ShopType", fragment.shopType);
            fragment.startActivity(intent);
        } else {
            Logger.e("CreateOrderGRResponse数据异常");
        }
    }

    @Override
    public void onFailure(Object response) {
        if (response == null) {
            fragment.showToast(fragment.getResources().getString(
                    R.string.network_no_connect));
        } else {
            // A non-null failure response is assumed to be a CreateOrderGRResponse; any other type
            // would throw a ClassCastException here.
            CreateOrderGRResponse resp = (CreateOrderGRResponse) response;
            fragment.showToast(resp.getResultDesc());
        }
    }
}
