/*
 * Builds a jfyFlowInfo call that carries one phone number. Callers set PhoneNum first, then
 * getResponse posts the request and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyFlowInfoResponse;

//主副屏云平台号码后台接口类
public class JfyFlowInfoRequest extends Request<JfyFlowInfoResponse> {

    public JfyFlowInfoRequest(){
        super();
        getHeaderInfos().setCode("jfyFlowInfo");
    }

    //手机号码，输入手机号码时传此字段
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    @Override
    public JfyFlowInfoResponse getResponse() {
        JfyFlowInfoResponse response = new JfyFlowInfoResponse();
        // Each call posts again and fills a fresh response, so no reply is cached between calls.
        response.parseXML(httpPost());
        return response;
    }

}
