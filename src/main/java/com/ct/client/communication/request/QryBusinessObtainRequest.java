/*
 * Builds the qryBusinessObtain call: the constructor fixes the header code, each setter puts one
 * string under a fixed key, and getResponse posts the request and parses the reply into a
 * QryBusinessObtainResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryBusinessObtainResponse;

/**
 * 我要办业务扩展查询
 */
public class QryBusinessObtainRequest extends Request<QryBusinessObtainResponse> {
    public QryBusinessObtainRequest() {
        getHeaderInfos().setCode("qryBusinessObtain");
    }

    /**
     * @param shopId 商品Id
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param phoneNumber 用户号码
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     *@param index 记录起始位置(开始编号从0开始)
     */
    public void setIndex(String index) {
        // Index counts records from 0. So the first page is Index "0", and with PageSize "10" the
        // second page starts at Index "10".
        put("Index", index);

    }

    /**
     *@param pageSize 每页记录数
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);

    }

    @Override
    public QryBusinessObtainResponse getResponse() {
        QryBusinessObtainResponse response = new QryBusinessObtainResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
