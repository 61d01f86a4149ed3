/*
 * Handles the order result for the stand-alone package flow. On success it joins the order id and
 * real price from the response with the product, number, prepayment, card type and coupon held by
 * the fragment, then opens AccessNetworkInfoActivity. Only a null response is rejected, and a
 * failure shows a long toast.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CreateOrderBdResponse;
import com.ct.client.common.Logger;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.common.util.ToastUtil;

// 单独购买套餐业务，提交订单回调接口实现
class BdOrderCallback implements ResultCallback {

    final BdPackageFragment fragment;

    BdOrderCallback(BdPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        CreateOrderBdResponse createOrderResponse = (CreateOrderBdResponse) response;
        // Unlike the contract callback, missing or empty items do not block navigation.
        if (createOrderResponse == null) {
            Logger.e("CreateOrderBdResponse数据异常");
        } else {

            ConfirmOrderInfo info = new ConfirmOrderInfo();
            info.orderId = createOrderResponse.orderId;
            info.realPrice = createOrderResponse.realPrice;

            info.productId = fragment.productId;
            info.shopType = fragment.shopType;
            info.salesProdType = fragment.comInfo.getSalesProdType();
            info.productName = fragment.comInfo.getName();
            // If items is null or empty, the exception is swallowed and comboDescription stays
            // unset.
            try {
                info.comboDescription = createOrderResponse.items.get(0).comboDescription;
            } catch (Exception e) {
            }

            // cashPrestore carries the prepayment amount.
            info.activationPrestoreFee = fragment.uimInfo.cashPrestore;//预存款的金额
            // phoneNumInfo and uimInfo are assumed to be set, which the fragment's submit checks
            // before ordering.
            info.numberPrestoreFee = fragment.phoneNumInfo.getRecharge();
            info.phoneNumber = fragment.phoneNumInfo.getActivationTime();
            info.tariff = fragment.phoneNumInfo.getTariff();
            // uimInfo comes from YckCheckedListener, so this is whatever a freshly created UimInfo
            // holds for cardType.
            info.cardType = fragment.uimInfo.cardType;
            info.coupon = fragment.selectedCoupon;

            Intent intent = new Intent(fragment.context, AccessNetworkInfoActivity.class);
            intent.putExtra("ConfirmOrderInfo", info);
            intent.putExtra("ShopType", fragment.shopType);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Object response) {
        ToastUtil.makeText(fragment.context, "请求出错啦，请稍后再试！",
                Toast.LENGTH_LONG).show();
    }
}
