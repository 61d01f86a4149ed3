/*
 * Issues the getPush operation for one phone number under the PhoneNbr key, then posts it and
 * parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetPushResponse;

public class GetPushRequest extends Request<GetPushResponse> {
    public GetPushRequest() {
        getHeaderInfos().setCode("getPush");
    }

    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public GetPushResponse getResponse() {
        GetPushResponse response = new GetPushResponse();
        response.parseXML(httpPost());
        return response;
    }
}
