/*
 * Builds a qryBdSalesComInfo call for the right-hand content of expert advice, keyed on a
 * combination ID and a shop ID. getResponse posts both and parses the XML reply into a new
 * response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;

//专家建议右侧内容
public class QryBdSalesComInfoRequest extends Request<QryBdSalesComInfoResponse> {
    public QryBdSalesComInfoRequest() {
        super();
        getHeaderInfos().setCode("qryBdSalesComInfo");
    }

    // 组合标识
    public void setId(String value) {
        put("Id", value);
    }


    // 渠道id
    public void setShopId(String value) {
        put("ShopId", value);
    }

    @Override
    public QryBdSalesComInfoResponse getResponse() {
        QryBdSalesComInfoResponse response = new QryBdSalesComInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
