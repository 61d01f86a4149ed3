/*
 * Issues the grChangeHistory operation, filtered by user id, account, type and a start-to-end time
 * span, and paged by index and size. Each value is a string put under a key named after its setter
 * before getResponse posts it.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GrChangeHistoryResponse;

public class GrChangeHistoryRequest extends Request<GrChangeHistoryResponse> {
    public GrChangeHistoryRequest() {
        getHeaderInfos().setCode("grChangeHistory");
    }

    /**
     * 身份ID
     */
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    /**
     * 账号
     */
    public void setAccount(String account) {
        put("Account", account);
    }

    /**
     * 类型
     */
    public void setType(String type) {
        put("Type", type);
    }

    public void setPageIndex(String pageIndex) {
        put("PageIndex", pageIndex);
    }

    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    /**
     * 开始时间
     */
    public void setStartTime(String startTime) {
        // The time is sent exactly as given, and its format is neither checked nor converted here.
        put("StartTime", startTime);
    }

    /**
     * 结束时间
     */
    public void setEndTime(String endTime) {
        put("EndTime", endTime);
    }

    @Override
    public GrChangeHistoryResponse getResponse() {
        GrChangeHistoryResponse response = new GrChangeHistoryResponse();
        response.parseXML(httpPost());
        return response;
    }
}
