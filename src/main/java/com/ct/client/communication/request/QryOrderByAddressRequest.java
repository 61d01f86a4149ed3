/*
 * Builds the qryOrderByAddress order search: the constructor sets the header code, the setters put
 * paging, owner, number, filing and time-range filters under fixed keys, and getResponse posts the
 * request and parses the reply. Its result type is QryOrderListResponse, which the reginfo search
 * also uses, so both searches are read the same way.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 订单搜索——仅电话订单查询
 */
public class QryOrderByAddressRequest extends Request<QryOrderListResponse> {

    public QryOrderByAddressRequest() {
        getHeaderInfos().setCode("qryOrderByAddress");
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
        // Pages count from 0, so PageIndex "1" with PageSize "20" asks for the second page of
        // twenty.
        put("PageIndex", pageIndex);
    }

    /**
     * @param pageSize 每页数量
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    /**
     * @param name 机主姓名
     */
    public void setName(String name) {

        put("Name", name);
    }

    /**
     * @param phoneNumber 下单用户号码
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     * @param vsOnly 是否查询已备案订单 1：是；0：全部
     */
    public void setVsOnly(String vsOnly) {
        put("VsOnly", vsOnly);

    }

    /**
     * @param startTime 订单开始时间 (yyyyMMddHHmmss)
     */
    public void setStartTime(String startTime) {
        // Neither time is parsed or compared here, so a start after the end is sent as is.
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
