/*
 * Builds an "imsiInfo" request: the constructor sets the header code and also calls
 * setUserLoginNameDefault, which no other constructor in this package does, and the four setters
 * store the IMSI and terminal details for getResponse to post.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ImsiInfoResponse;

public class ImsiInfoRequest extends Request<ImsiInfoResponse> {

    public ImsiInfoRequest() {
        getHeaderInfos().setCode("imsiInfo");
        // Runs after setCode inside the constructor, so every instance has it applied before any
        // setter is called.
        getHeaderInfos().setUserLoginNameDefault();
    }

    /**
     * IMSI号码
     */
    public void setImsiNbr(String ImsiNbr) {
        put("ImsiNbr", ImsiNbr);
    }

    /**
     * 终端型号
     */
    public void setTermMode(String TermMode) {
        put("TermMode", TermMode);
    }

    /**
     * 系统
     */
    public void setSystem(String System) {
        put("System", System);
    }

    /**
     * 终端编码
     */
    public void setTerminalCode(String TerminalCode) {
        put("TerminalCode", TerminalCode);
    }

    /**
     * Each call posts again and returns a new parsed ImsiInfoResponse.
     */
    @Override
    public ImsiInfoResponse getResponse() {
        ImsiInfoResponse imsiInfoResponse = new ImsiInfoResponse();
        imsiInfoResponse.parseXML(httpPost());
        return imsiInfoResponse;
    }

}
