/*
 * Builds a pukInfo call that looks up the PUK code for one phone number, then posts it and parses
 * the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.PukInfoResponse;

//PUK码查询
public class PukInfoRequest extends Request<PukInfoResponse> {

    public PukInfoRequest() {
        super();
        getHeaderInfos().setCode("pukInfo");
    }

    public void setPhoneNbr(String phonenbr) {
        put("PhoneNbr", phonenbr);
    }

    @Override
    public PukInfoResponse getResponse() {
        PukInfoResponse response = new PukInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
