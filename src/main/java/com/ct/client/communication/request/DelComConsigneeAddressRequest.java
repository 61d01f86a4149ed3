/*
 * Issues the delComConsigneeAddress operation with a user id and an address id under the UserId
 * and AddressId keys.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.DelComConsigneeAddressResponse;

public class DelComConsigneeAddressRequest extends Request<DelComConsigneeAddressResponse> {
    public DelComConsigneeAddressRequest() {
        getHeaderInfos().setCode("delComConsigneeAddress");
    }

    public void setUserId(String userId) {
        put("UserId", userId);
    }

    public void setAddressId(String addressId) {
        put("AddressId", addressId);
    }

    @Override
    public DelComConsigneeAddressResponse getResponse() {
        // The XML returned by the post is parsed into this new response object, which is then
        // returned to the caller.
        DelComConsigneeAddressResponse response = new DelComConsigneeAddressResponse();
        response.parseXML(httpPost());
        return response;
    }
}
