/*
 * Builds a jfyPayRecord call for one phone number and one billing period, then posts it and parses
 * the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyPayRecordResponse;

//主副屏缴费记录后台接口类
public class JfyPayRecordRequest extends Request<JfyPayRecordResponse> {

    public JfyPayRecordRequest(){
        super();
        getHeaderInfos().setCode("jfyPayRecord");
    }

    //手机号码
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    //账期，yyyyMM
    public void setMonth(String value){
        // Nothing here converts or validates the value, so it must already be six digits in yyyyMM
        // form.
        put("Month", value);
    }

    @Override
    public JfyPayRecordResponse getResponse() {
        JfyPayRecordResponse response = new JfyPayRecordResponse();
        response.parseXML(httpPost());
        return response;
    }

}
