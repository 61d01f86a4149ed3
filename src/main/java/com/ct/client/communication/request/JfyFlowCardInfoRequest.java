/*
 * Builds a "jfyFlowCardInfo" request whose single PhoneNum field is stored by put and sent by
 * getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyFlowCardInfoResponse;

public class JfyFlowCardInfoRequest extends Request<JfyFlowCardInfoResponse> {

    public JfyFlowCardInfoRequest() {
        getHeaderInfos().setCode("jfyFlowCardInfo");
    }

    /**
     * 查询号码：手机号码
     */
    public void setPhoneNum(String PhoneNum) {
        put("PhoneNum", PhoneNum);
    }

    /**
     * Each call posts again and parses the reply into a new JfyFlowCardInfoResponse.
     */
    @Override
    public JfyFlowCardInfoResponse getResponse() {
        JfyFlowCardInfoResponse jfyFlowCardInfoResponse = new JfyFlowCardInfoResponse();
        jfyFlowCardInfoResponse.parseXML(httpPost());
        return jfyFlowCardInfoResponse;
    }

}
