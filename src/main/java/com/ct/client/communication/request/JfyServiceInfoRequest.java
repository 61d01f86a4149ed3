/*
 * Builds a jfyServiceInfo call for the value-added service query. Callers set the phone number,
 * then getResponse posts it and parses the XML reply into a fresh response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyServiceInfoResponse;

//增值服务查询后台接口类
public class JfyServiceInfoRequest extends Request<JfyServiceInfoResponse> {

    public JfyServiceInfoRequest(){
        super();
        getHeaderInfos().setCode("jfyServiceInfo");
    }

    //手机号码，输入手机号码时传此字段
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    @Override
    public JfyServiceInfoResponse getResponse() {
        JfyServiceInfoResponse response = new JfyServiceInfoResponse();
        response.parseXML(httpPost());
        return response;
    }

}
