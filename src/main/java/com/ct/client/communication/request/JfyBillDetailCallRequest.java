/*
 * Builds a "jfyBillDetail" request from a phone number, a query type, a time range and a random
 * password, and getResponse parses the reply into a JfyBillDetailCallResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyBillDetailCallResponse;

public class JfyBillDetailCallRequest extends Request<JfyBillDetailCallResponse> {

    public JfyBillDetailCallRequest() {
        // JfyBillDetailNetRequest and JfyBillDetailSmsRequest send this same code with the same
        // keys. Only the response type chosen in getResponse differs.
        getHeaderInfos().setCode("jfyBillDetail");
    }

    /**
     * 查询号码：手机号码
     */
    public void setPhoneNum(String PhoneNum) {
        put("PhoneNum", PhoneNum);
    }

    /**
     * 查询类型
     */
    public void setType(String Type) {
        put("Type", Type);
    }

    /**
     * 开始时间
     */
    public void setStartTime(String StartTime) {
        // StartTime and EndTime are strings with no format or order check.
        put("StartTime", StartTime);
    }

    /**
     * 结束时间
     */
    public void setEndTime(String EndTime) {
        put("EndTime", EndTime);
    }

    /**
     * 随机密码
     */
    public void setRandom(String Random) {
        put("Random", Random);
    }

    /**
     * Posts once per call and returns a new JfyBillDetailCallResponse.
     */
    @Override
    public JfyBillDetailCallResponse getResponse() {
        JfyBillDetailCallResponse jfyBillDetailResponse = new JfyBillDetailCallResponse();
        jfyBillDetailResponse.parseXML(httpPost());
        return jfyBillDetailResponse;
    }

}
