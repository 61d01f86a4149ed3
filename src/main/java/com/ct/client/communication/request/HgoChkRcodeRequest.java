/*
 * Builds a "hgoChkRcode" request carrying a phone number and a code, under the keys PhoneNum and
 * Random, which getResponse posts and parses.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HgoChkRcodeResponse;

public class HgoChkRcodeRequest extends Request<HgoChkRcodeResponse> {

    public HgoChkRcodeRequest() {
        getHeaderInfos().setCode("hgoChkRcode");
    }
    /**
     * 手机号码
     */
    public void setPhoneNum(String phoneNum) {
        put("PhoneNum", phoneNum);
    }
    /**
     * 验证码
     */
    public void setRandom(String random) {
        put("Random", random);
    }
    /**
     * Each call posts the fields stored so far and returns a newly parsed HgoChkRcodeResponse.
     */
    @Override
    public HgoChkRcodeResponse getResponse() {
        HgoChkRcodeResponse response = new HgoChkRcodeResponse();
        response.parseXML(httpPost());
        return response;
    }
}
