/*
 * Builds a "jfyBillDetail" request from a phone number, type, time range and random password, and
 * its reply is parsed into a JfyBillDetailNetResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyBillDetailNetResponse;

public class JfyBillDetailNetRequest extends Request<JfyBillDetailNetResponse> {

    public JfyBillDetailNetRequest() {
        // The same code and keys are used by JfyBillDetailCallRequest and JfyBillDetailSmsRequest.
        // The response class is what sets this one apart.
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
        // The start and end times are passed as given. Nothing checks their format or that the
        // start comes first.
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
     * Each call posts again and returns a newly parsed JfyBillDetailNetResponse.
     */
    @Override
    public JfyBillDetailNetResponse getResponse() {
        JfyBillDetailNetResponse jfyBillDetailResponse = new JfyBillDetailNetResponse();
        jfyBillDetailResponse.parseXML(httpPost());
        return jfyBillDetailResponse;
    }

}
