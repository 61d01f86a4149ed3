/*
 * Builds the qryPackageJK tariff query: the constructor sets the header code, the setters put
 * shop, product, number, prestore code and minimum amount under fixed keys, and getResponse posts
 * the request and parses the reply into a QryPackageJKResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPackageJKResponse;

/**
 * 查询资费套餐
 */
public class QryPackageJKRequest extends Request<QryPackageJKResponse> {
    public QryPackageJKRequest() {
        getHeaderInfos().setCode("qryPackageJK");
    }

    /**
     * @param shopId 商品ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }


    /**
     * @param salesproductId 销售品编号
     */
    public void setSalesproductId(String salesproductId) {
        put("SalesproductId", salesproductId);
    }

    /**
     * @param phoneNumber 号码
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     * @param prestoresCode 预存code
     */
    public void setPrestoresCode(String prestoresCode) {
        put("PrestoresCode", prestoresCode);
    }

    /**
     * @param minAmount 最小金额
     */
    public void setMinAmount(String minAmount) {
        // The amount stays a string and is not parsed, so a non-numeric value reaches put
        // unchanged.
        put("MinAmount", minAmount);
    }

    @Override
    public QryPackageJKResponse getResponse() {
        QryPackageJKResponse response = new QryPackageJKResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
