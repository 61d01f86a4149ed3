/*
 * Builds a "jfyAccountInfo" request from a phone number and a number type, stored by put and
 * posted by getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyAccountInfoResponse;

public class JfyAccountInfoRequest extends Request<JfyAccountInfoResponse> {

    public JfyAccountInfoRequest() {
        getHeaderInfos().setCode("jfyAccountInfo");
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
     * Each call posts and parses the reply into a new JfyAccountInfoResponse. The fields match
     * JfyBillInfoRequest.
     */
    @Override
    public JfyAccountInfoResponse getResponse() {
        JfyAccountInfoResponse jfyAccountInfoResponse = new JfyAccountInfoResponse();
        jfyAccountInfoResponse.parseXML(httpPost());
        return jfyAccountInfoResponse;
    }

}
