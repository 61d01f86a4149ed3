/*
 * Sends the custInfo operation for one phone number. Call setPhoneNbr before getResponse, because
 * the post carries only the parameters put by then.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CustInfoResponse;

public class CustInfoRequest extends Request<CustInfoResponse> {
    public CustInfoRequest() {
        getHeaderInfos().setCode("custInfo");
    }

    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public CustInfoResponse getResponse() {
        CustInfoResponse response = new CustInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
