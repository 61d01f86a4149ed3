/*
 * Builds a jfyVoiceInfo call keyed on one phone number. getResponse posts it and parses the XML
 * reply into a new response on every call.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyVoiceInfoResponse;

//主副屏云平台号码后台接口类
public class JfyVoiceInfoRequest extends Request<JfyVoiceInfoResponse> {

    public JfyVoiceInfoRequest(){
         super();
        getHeaderInfos().setCode("jfyVoiceInfo");
    }

    //手机号码，输入手机号码时传此字段
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    @Override
    public JfyVoiceInfoResponse getResponse() {
        JfyVoiceInfoResponse response = new JfyVoiceInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
