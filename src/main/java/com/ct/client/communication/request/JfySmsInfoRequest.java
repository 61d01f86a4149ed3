/*
 * Builds a jfySmsInfo call keyed on one phone number. getResponse posts it and parses the XML
 * reply into a new response object.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfySmsInfoResponse;

//主副屏云平台号码后台接口类
public class JfySmsInfoRequest extends Request<JfySmsInfoResponse> {

    public JfySmsInfoRequest(){
         super();
        getHeaderInfos().setCode("jfySmsInfo");
    }

    //手机号码，输入手机号码时传此字段
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    @Override
    public JfySmsInfoResponse getResponse() {
        JfySmsInfoResponse response = new JfySmsInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
