/*
 * Issues the getConsigneeAddress operation for one user id under the UserId key, and parses the
 * posted reply into a GetConsigneeAddressResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetConsigneeAddressResponse;

public class GetConsigneeAddressRequest extends Request<GetConsigneeAddressResponse> {
    public GetConsigneeAddressRequest() {
        getHeaderInfos().setCode("getConsigneeAddress");
    }

    public void setUserId(String userId) {
        put("UserId", userId);
    }

    @Override
    public GetConsigneeAddressResponse getResponse() {
        GetConsigneeAddressResponse response = new GetConsigneeAddressResponse();
        response.parseXML(httpPost());
        return response;
    }
}
