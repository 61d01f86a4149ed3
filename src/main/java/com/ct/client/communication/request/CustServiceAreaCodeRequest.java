/*
 * Sends the custServiceAreaCode operation for one phone number, stored under the PhoneNbr key.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CustServiceAreaCodeResponse;

public class CustServiceAreaCodeRequest extends Request<CustServiceAreaCodeResponse> {
    public CustServiceAreaCodeRequest() {
        getHeaderInfos().setCode("custServiceAreaCode");
    }

    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public CustServiceAreaCodeResponse getResponse() {
        CustServiceAreaCodeResponse response = new CustServiceAreaCodeResponse();
        // Each call builds a new response object and fills it from a new post, so calling
        // getResponse twice sends two requests.
        response.parseXML(httpPost());
        return response;
    }
}
