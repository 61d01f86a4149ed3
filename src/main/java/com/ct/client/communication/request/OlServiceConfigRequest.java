/*
 * Builds an olServiceConfig call for online customer service data, keyed on a phone number and a
 * shop ID. getResponse posts the fields and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.OlServiceConfigResponse;

//在线客服数据接口
public class OlServiceConfigRequest extends Request<OlServiceConfigResponse> {

    public OlServiceConfigRequest(){
        super();
        getHeaderInfos().setCode("olServiceConfig");
    }

    //号码
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    //shopId
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    @Override
    public OlServiceConfigResponse getResponse() {
        OlServiceConfigResponse response = new OlServiceConfigResponse();
        response.parseXML(httpPost());
        return response;
    }
}
