/*
 * Issues the getAwardConfig operation for a phone number and a shop id, sent as PhoneNbr and
 * ShopId. Set both before getResponse, which posts them and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetAwardConfigResponse;

public class GetAwardConfigRequest extends Request<GetAwardConfigResponse> {
    public GetAwardConfigRequest() {
        getHeaderInfos().setCode("getAwardConfig");
    }

    /**
     * 手机号
     */
    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    /**
     * 店铺标示
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    @Override
    public GetAwardConfigResponse getResponse() {
        GetAwardConfigResponse response = new GetAwardConfigResponse();
        response.parseXML(httpPost());
        return response;
    }
}
