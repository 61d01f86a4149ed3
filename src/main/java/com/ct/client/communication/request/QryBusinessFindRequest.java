/*
 * Builds the qryBusinessFind call: the constructor sets the header code, each setter hands one
 * string to put under a fixed key, and getResponse posts the request and parses the reply. The
 * setters do no checking, so null or empty strings pass through unchanged.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryBusinessFindResponse;

/**
 * 查询业务分局API
 */
public class QryBusinessFindRequest extends Request<QryBusinessFindResponse> {
    public QryBusinessFindRequest() {
        getHeaderInfos().setCode("qryBusinessFind");
    }

    /**
     * 注：如果用户是新用户，ShopId、Phone_Number，必传其一，没有这2个值导致无法查询业务归属地市
     * @param shopId ShopId
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * 注：如果用户是新用户，ShopId、Phone_Number，必传其一，没有这2个值导致无法查询业务归属地市
     * @param phoneNumber Phone_Number
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     * prodclass_id
     */
    public void setProdclassId(String prodclassId) {
        put("ProdclassId", prodclassId);

    }

    /**
     * startindex
     */
    public void setIndex(String index) {
        // Sent under the key Index, not startindex as the doc says. Paging values stay strings and
        // are not checked as numbers.
        put("Index", index);

    }
    /**
     * pagesize
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);

    }

    @Override
    public QryBusinessFindResponse getResponse() {
        QryBusinessFindResponse response = new QryBusinessFindResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
