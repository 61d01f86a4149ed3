/*
 * Builds a "homePageUrl" request: four string fields are stored through put, then getResponse
 * posts them and parses the reply into a HomePageUrlResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HomePageUrlResponse;

public class HomePageUrlRequest extends Request<HomePageUrlResponse> {

    public HomePageUrlRequest() {
        getHeaderInfos().setCode("homePageUrl");
    }

    /**
     * 店铺ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * 手机号码
     */
    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    /**
     * 宽
     */
    public void setWidth(String width) {
        // Width and height are passed as strings. Nothing here checks that they are numbers or
        // positive.
        put("Width", width);
    }

    /**
     * 高
     */
    public void setHeight(String height) {
        put("Height", height);
    }

    /**
     * Posts once per call. Set the fields first so that they are part of the post.
     */
    @Override
    public HomePageUrlResponse getResponse() {
        HomePageUrlResponse response = new HomePageUrlResponse();
        response.parseXML(httpPost());
        return response;
    }
}
