/*
 * Builds an "igRndCode" request from a device number and an SMS code, stored by put and sent when
 * getResponse posts.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgRndCodeResponse;

public class IgRndCodeRequest extends Request<IgRndCodeResponse> {

    public IgRndCodeRequest() {
        getHeaderInfos().setCode("igRndCode");
    }

    /**
     * 设备号码
     */
    public void setDeviceNo(String DeviceNo) {
        put("DeviceNo", DeviceNo);
    }

    /**
     * 短信验证码
     */
    public void setSmsCode(String SmsCode) {
        put("SmsCode", SmsCode);
    }

    /**
     * Each call posts again and parses the reply XML into a new IgRndCodeResponse.
     */
    @Override
    public IgRndCodeResponse getResponse() {
        IgRndCodeResponse igRndCodeResponse = new IgRndCodeResponse();
        igRndCodeResponse.parseXML(httpPost());
        return igRndCodeResponse;
    }

}
