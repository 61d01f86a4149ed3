/*
 * Builds a "hgoVipLevel" request with one PhoneNbr field, posted and parsed by getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HgoVipLevelResponse;

public class HgoVipLevelRequest extends Request<HgoVipLevelResponse> {

    public HgoVipLevelRequest() {
        getHeaderInfos().setCode("hgoVipLevel");
    }
    /**
     * 查询号码：手机号码
     */
    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }
    /**
     * Every call makes a fresh post and returns a new HgoVipLevelResponse built from the reply
     * XML.
     */
    @Override
    public HgoVipLevelResponse getResponse() {
        HgoVipLevelResponse response = new HgoVipLevelResponse();
        response.parseXML(httpPost());
        return response;
    }
}
