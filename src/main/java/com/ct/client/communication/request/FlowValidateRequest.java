/*
 * Issues the FlowValidate operation with a phone number and a shop id as the PhoneNumber and
 * ShopId parameters. It then posts them and parses the reply into a FlowValidateResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.FlowValidateResponse;

public class FlowValidateRequest extends Request<FlowValidateResponse> {
    public FlowValidateRequest() {
        getHeaderInfos().setCode("FlowValidate");
    }

    /**
     * 手机号码
     */
    public void setPhoneNumber(String phoneNumber) {
        put("PhoneNumber", phoneNumber);
    }

    /**
     * 店铺id（门店标识）
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    @Override
    public FlowValidateResponse getResponse() {
        FlowValidateResponse response = new FlowValidateResponse();
        response.parseXML(httpPost());
        return response;
    }
}
