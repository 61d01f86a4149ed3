/*
 * Builds a "jfyBillOf6Month" request whose only field, PhoneNum, is stored by put and posted by
 * getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyBillOf6MonthResponse;

public class JfyBillOf6MonthRequest extends Request<JfyBillOf6MonthResponse> {

    public JfyBillOf6MonthRequest() {
        getHeaderInfos().setCode("jfyBillOf6Month");
    }

    /**
     * 查询号码：手机号码
     */
    public void setPhoneNum(String PhoneNum) {
        put("PhoneNum", PhoneNum);
    }

    /**
     * Each call posts and parses the reply XML into a new JfyBillOf6MonthResponse.
     */
    @Override
    public JfyBillOf6MonthResponse getResponse() {
        JfyBillOf6MonthResponse jfyBillOf6MonthResponse = new JfyBillOf6MonthResponse();
        jfyBillOf6MonthResponse.parseXML(httpPost());
        return jfyBillOf6MonthResponse;
    }

}
