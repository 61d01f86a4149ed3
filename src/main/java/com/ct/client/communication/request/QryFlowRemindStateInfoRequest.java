/*
 * Builds the qryFlowRemindStateInfo call for a phone number, with a TimeStamp parameter that
 * defaults to "0"; getResponse posts it and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

/**
 * 流量管家状态查询接口
 */
public class QryFlowRemindStateInfoRequest extends Request<QryFlowRemindStateInfoResponse> {

    public QryFlowRemindStateInfoRequest() {
        getHeaderInfos().setCode("qryFlowRemindStateInfo");
        // The default is put first so that TimeStamp is present even when setTimeStamp is never
        // called.
        put("TimeStamp", "0");
    }

    /**
     * @param phoneNum PhoneNum
     */
    public void setPhoneNum(String phoneNum) {
        put("PhoneNum", phoneNum);
    }

    /**
     * @param timeStamp 时间戳，默认为0
     */
    public void setTimeStamp(String timeStamp) {
        put("TimeStamp", timeStamp);
    }


    @Override
    public QryFlowRemindStateInfoResponse getResponse() {
        QryFlowRemindStateInfoResponse response = new QryFlowRemindStateInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}
