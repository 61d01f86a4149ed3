/*
 * Builds the qryComboInfo call from a combo type and a shop id, then getResponse posts it and
 * parses the reply into a QryComboInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryComboInfoResponse;

/**
 * 套包信息查询
 */
public class QryComboInfoRequest extends Request<QryComboInfoResponse> {
    public QryComboInfoRequest() {
        getHeaderInfos().setCode("qryComboInfo");
    }

    /**
     * @param type 号码套餐类型：单机（单机/飞鱼合约套餐） 飞鱼（飞鱼套餐） 单机（单机资费套餐）消卡（消卡资费套餐）
     */
    public void setType(String type) {
        // The type string is sent as given; this class does not check it against the listed
        // values.
        put("Type", type);
    }

    /**
     * @param shopId 商品ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    @Override
    public QryComboInfoResponse getResponse() {
        QryComboInfoResponse response = new QryComboInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
