/*
 * Issues the getLocationByphoneNbrInfo operation for one phone number sent as PhoneNbr.
 * getResponse posts it and parses the XML reply into a GetLocationByphoneNbrInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;

public class GetLocationByphoneNbrInfoRequest extends Request<GetLocationByphoneNbrInfoResponse> {
    public GetLocationByphoneNbrInfoRequest() {
        getHeaderInfos().setCode("getLocationByphoneNbrInfo");
    }

    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public GetLocationByphoneNbrInfoResponse getResponse() {
        GetLocationByphoneNbrInfoResponse response = new GetLocationByphoneNbrInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
