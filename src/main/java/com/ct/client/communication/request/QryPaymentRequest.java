/*
 * Builds the qryPayment call from a shop, a user, an order and a pay scene; getResponse posts it
 * and parses the reply into a QryPaymentResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPaymentResponse;

/**
 * 查询可用的优惠券信息
 */
public class QryPaymentRequest extends Request<QryPaymentResponse> {
    public QryPaymentRequest() {
        getHeaderInfos().setCode("qryPayment");
    }

    /**
     * @param shopId ShopId
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param userId UserId
     */
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    /**
     * @param orderId OrderId
     */
    public void setOrderId(String orderId) {
        put("OrderId", orderId);
    }

    /**
     * @param payScene 支付场景
     */
    public void setPayScene(String payScene) {
        // The pay scene is free text here; this class enforces no set of allowed values.
        put("PayScene", payScene);
    }


    @Override
    public QryPaymentResponse getResponse() {

        QryPaymentResponse response = new QryPaymentResponse();
        response.parseXML(this.httpPost());
        return response;
    }

}
