/*
 * Builds the qryOrderInfo call for one order of one user; getResponse posts it and parses the
 * reply into a QryOrderInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryOrderInfoResponse;

/**
 * 订单基本信息查询
 */
public class QryOrderInfoRequest extends Request<QryOrderInfoResponse> {
    public QryOrderInfoRequest() {
        getHeaderInfos().setCode("qryOrderInfo");
    }

    /**
     * @param userId      UserId
     */
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    /**
     * @param orderId OrderId
     */
    public void setOrderId(String orderId) {
        // UserId and OrderId are set by separate calls, and nothing here requires either one
        // before getResponse.
        put("OrderId", orderId);
    }

    @Override
    public QryOrderInfoResponse getResponse() {
        QryOrderInfoResponse response = new QryOrderInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }

}
