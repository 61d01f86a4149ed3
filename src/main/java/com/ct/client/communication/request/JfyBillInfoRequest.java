/*
 * Builds a "jfyBillInfo" request from a phone number and a number type, posted and parsed by
 * getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyBillInfoResponse;

public class JfyBillInfoRequest extends Request<JfyBillInfoResponse> {

    public JfyBillInfoRequest() {
        getHeaderInfos().setCode("jfyBillInfo");
    }

    /**
     * 查询号码
     */
    public void setPhoneNum(String PhoneNum) {
        put("PhoneNum", PhoneNum);
    }

    /**
     * 号码类型
     */
    public void setType(String Type) {
        put("Type", Type);
    }

    /**
     * The keys match JfyAccountInfoRequest. Each call posts again and returns a new
     * JfyBillInfoResponse.
     */
    @Override
    public JfyBillInfoResponse getResponse() {
        JfyBillInfoResponse jfyBillInfoResponse = new JfyBillInfoResponse();
        jfyBillInfoResponse.parseXML(httpPost());
        return jfyBillInfoResponse;
    }

}
