/*
 * Prepares a call to the unsubcribeVirtualNo operation: the constructor sets that code in the
 * header, setUserNo stores the user number, and getResponse posts the request.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.UnsubcribeVirtualNoResponse;

public class UnsubcribeVirtualNoRequest extends Request<UnsubcribeVirtualNoResponse> {

    public UnsubcribeVirtualNoRequest() {
        getHeaderInfos().setCode("unsubcribeVirtualNo");
    }


    public void setUserNo(String userNo) {
        put("UserNo", userNo);
    }


    @Override
    public UnsubcribeVirtualNoResponse getResponse() {
        UnsubcribeVirtualNoResponse response = new UnsubcribeVirtualNoResponse();
        // Each call posts again and parses into a fresh response.
        response.parseXML(httpPost());
        return response;
    }
}
