/*
 * Builds a "grChange" request: the constructor sets the header code, the six setters each store
 * one string under a key that matches the setter's name, and getResponse posts the stored values
 * and parses the reply. Call the setters first, because the post happens inside getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GrChangeResponse;

public class GrChangeRequest extends Request<GrChangeResponse> {

    public GrChangeRequest() {
        // The code is set in the constructor, so every instance carries it before any setter adds
        // a value.
        getHeaderInfos().setCode("grChange");
    }

    /**
     * set ShopId
     */
    public void setShopId(String ShopId) {
        put("ShopId", ShopId);
    }

    /**
     * set UserId
     */
    public void setUserId(String UserId) {
        put("UserId", UserId);
    }

    /**
     * set Account
     */
    public void setAccount(String Account) {
        put("Account", Account);
    }

    /**
     * set Voice
     */
    public void setVoice(String Voice) {
        put("Voice", Voice);
    }

    /**
     * set SMS
     */
    public void setSms(String Sms) {
        put("Sms", Sms);
    }

    /**
     * set Flow
     */
    public void setFlow(String Flow) {
        put("Flow", Flow);
    }

    /**
     * Each call runs httpPost again and parses the result into a new GrChangeResponse. Nothing is
     * kept between calls.
     */
    @Override
    public GrChangeResponse getResponse() {
        GrChangeResponse grChangeResponse = new GrChangeResponse();
        grChangeResponse.parseXML(httpPost());
        return grChangeResponse;
    }

}
