/*
 * Builds the qryOrderByReginfo order search, which filters by the owner's id card number and name
 * instead of a phone number. The paging, filing and time setters match the address search, and
 * getResponse parses into the same QryOrderListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 订单搜索——非电话订单查询
 */
public class QryOrderByReginfoRequest extends Request<QryOrderListResponse> {

    public QryOrderByReginfoRequest() {
        getHeaderInfos().setCode("qryOrderByReginfo");
    }

    /**
     * @param userId UserId
     */
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    /**
     * @param pageIndex 页码（从 0 开始）
     */
    public void setPageIndex(String pageIndex) {
        put("PageIndex", pageIndex);
    }

    /**
     * @param pageSize 每页数量
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    /**
     * @param idCardNbr 机主证件号码
     */
    public void setIdCardNbr(String idCardNbr) {
        // The id card number is sent unchanged; this class neither masks nor validates it.
        put("IdCardNbr", idCardNbr);
    }

    /**
     * @param name 机主姓名
     */
    public void setName(String name) {

        put("Name", name);
    }

    /**
     * @param vsOnly 是否查询已备案订单 1：是；0：全部
     */
    public void setVsOnly(String vsOnly) {
        // VsOnly takes "1" for filed orders only and "0" for all orders; other strings are not
        // rejected here.
        put("VsOnly", vsOnly);

    }

    /**
     * @param startTime 订单开始时间 (yyyyMMddHHmmss)
     */
    public void setStartTime(String startTime) {
        put("StartTime", startTime);
    }

    /**
     * @param endTime 订单结束时间(yyyyMMddHHmmss)
     */
    public void setEndTime(String endTime) {
        put("EndTime", endTime);
    }

    @Override
    public QryOrderListResponse getResponse() {
        QryOrderListResponse response = new QryOrderListResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
