/*
 * Builds the qryFreightStateInfo call for one order id; getResponse posts it and parses the reply
 * into a QryFreightStateInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryFreightStateInfoResponse;

/**
 * 流转状态查询接口
 */
public class QryFreightStateInfoRequest extends Request<QryFreightStateInfoResponse> {

    public QryFreightStateInfoRequest() {
        getHeaderInfos().setCode("qryFreightStateInfo");
    }

    /**
     * @param orderId 订单ID
     */
    public void setOrderId(String orderId) {
        // The order id is passed to put as given, with no null or empty check.
        put("OrderId", orderId);
    }


    @Override
    public QryFreightStateInfoResponse getResponse() {
        QryFreightStateInfoResponse response = new QryFreightStateInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
