/*
 * Builds a jfyHisBill call with phone number, bill type, billing period and Random flag fields,
 * each stored under its own key. getResponse then posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyHisBillResponse;

//主副屏号码套餐详情后台接口类
public class JfyHisBillRequest extends Request<JfyHisBillResponse> {

    public JfyHisBillRequest(){
         super();
        getHeaderInfos().setCode("jfyHisBill");
    }

    //手机号码
    public void setPhoneNum(String value){
        put("PhoneNum", value);
    }

    //账单类型
    public void setType(String value){
        put("Type", value);
    }

    //账期
    public void setMonth(String value){
        put("Month", value);
    }

    //1为直接展开，首月查询时才是1
    public void setRandom(String value){
        // No check is made here and any string is sent as given, so sending "1" only on the first
        // month is up to the caller.
        put("Random", value);
    }

    @Override
    public JfyHisBillResponse getResponse() {
        JfyHisBillResponse response = new JfyHisBillResponse();
        response.parseXML(httpPost());
        return response;
    }
}
