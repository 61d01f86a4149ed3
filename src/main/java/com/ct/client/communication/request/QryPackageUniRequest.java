/*
 * Builds the qryPackageUni main-package query from a product id, a shop id, a number and a column
 * index; getResponse posts it and parses the reply into a QryPackageUniResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPackageUniResponse;

/**
 * 查询商品对应的主套餐列表接口
 */
public class QryPackageUniRequest extends Request<QryPackageUniResponse> {
    public QryPackageUniRequest() {
        getHeaderInfos().setCode("qryPackageUni");
    }

    /**
     * @param salesproductId 商品编号
     */
    public void setSalesproductId(String salesproductId) {
        put("SalesproductId", salesproductId);
    }

    /**
     * @param shopId 商品ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param phoneNumber 号码
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     * @param convertColumn 下表0-14（转换为商品字段）
     */
    public void setConvertColumn(String convertColumn) {
        // The doc gives the index range 0 to 14, but the value is passed through as a string with
        // no range check, so "15" would still be sent.
        put("ConvertColumn", convertColumn);
    }

    @Override
    public QryPackageUniResponse getResponse() {
        QryPackageUniResponse response = new QryPackageUniResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
