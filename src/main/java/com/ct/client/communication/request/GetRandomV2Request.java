/*
 * Issues the getRandomV2 operation for one phone number under the PhoneNbr key. getResponse posts
 * it and parses the XML reply into a GetRandomV2Response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetRandomV2Response;

public class GetRandomV2Request extends Request<GetRandomV2Response> {
    public GetRandomV2Request() {
        getHeaderInfos().setCode("getRandomV2");
    }

    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public GetRandomV2Response getResponse() {
        GetRandomV2Response response = new GetRandomV2Response();
        response.parseXML(httpPost());
        return response;
    }
}
