/*
 * Builds a qryAwards call for one page of a customer's prize records, using phone number, shop ID,
 * page index and page size. getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryAwardsResponse;

//客户中奖记录查询
public class QryAwardsRequest extends Request<QryAwardsResponse> {

    public QryAwardsRequest() {
        super();
        getHeaderInfos().setCode("qryAwards");
    }

    // 手机号码
    public void setPhoneNbr(String value) {
        put("PhoneNbr", value);
    }


    // 渠道Id
    public void setShopId(String value) {
        put("ShopId", value);
    }


    // 查询第几页
    public void setPageIndex(String value) {
        // Page values are strings passed through unchanged, so callers must convert numbers
        // themselves.
        put("PageIndex", value);
    }


    // 每页显示记录数
    public void setPageSize(String value) {
        put("PageSize", value);
    }

    @Override
    public QryAwardsResponse getResponse() {
        QryAwardsResponse response = new QryAwardsResponse();
        response.parseXML(httpPost());
        return response;
    }
}
