/*
 * Builds the qryComboType call from a product id and a number, then posts it and parses the reply
 * in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryComboTypeResponse;

/**
 * 前台入口 查询套包信息
 */
public class QryComboTypeRequest extends Request<QryComboTypeResponse> {
    public QryComboTypeRequest() {
        getHeaderInfos().setCode("qryComboType");
    }

    /**
     * @param salesproductId 商品id
     */
    public void setSalesproductId(String salesproductId) {
        // The key here is SalesProdid, a different spelling from the SalesproductId key that the
        // sibling requests use.
        put("SalesProdid", salesproductId);
    }

    /**
     * @param number 号码
     */
    public void setNumber(String number) {
        put("Number", number);
    }

    @Override
    public QryComboTypeResponse getResponse() {
        QryComboTypeResponse response = new QryComboTypeResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
