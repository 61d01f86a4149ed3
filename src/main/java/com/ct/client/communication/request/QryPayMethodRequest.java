/*
 * Builds the qryPayMethod call from a shop id and an id; getResponse posts it and parses the reply
 * into a QryPayMethodResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPayMethodResponse;

/**
 * 查询支付方式
 */
public class QryPayMethodRequest extends Request<QryPayMethodResponse> {

    public QryPayMethodRequest() {
        getHeaderInfos().setCode("qryPayMethod");
    }

    /**
     * @param shopId shopId
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param id id
     */
    public void setId(String id) {
        // Sent under the plain key Id, which is separate from ShopId.
        put("Id", id);
    }

    @Override
    public QryPayMethodResponse getResponse() {
        QryPayMethodResponse response = new QryPayMethodResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
