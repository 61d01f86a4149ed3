/*
 * Issues the delCallTime operation, carrying a customer number and a record id as the UserNo and
 * TimeId parameters. Set both before getResponse, which posts them and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.DelCallTimeResponse;

public class DelCallTimeRequest extends Request<DelCallTimeResponse> {
    public DelCallTimeRequest() {
        getHeaderInfos().setCode("delCallTime");
    }

    /**
     * 客户编号
     */
    public void setUserNo(String userNo) {
        put("UserNo", userNo);
    }

    /**
     * 记录的id
     */
    public void setTimeId(String timeId) {
        put("TimeId", timeId);
    }

    @Override
    public DelCallTimeResponse getResponse() {
        DelCallTimeResponse response = new DelCallTimeResponse();
        response.parseXML(httpPost());
        return response;
    }
}
