/*
 * Wraps the ctwapInfo operation, which sends no body parameters: the constructor stamps the
 * operation code into the header, and getResponse posts the request and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CtwapInfoResponse;

public class CtwapInfoRequest extends Request<CtwapInfoResponse> {
    public CtwapInfoRequest() {
        getHeaderInfos().setCode("ctwapInfo");
    }

    @Override
    public CtwapInfoResponse getResponse() {
        CtwapInfoResponse response = new CtwapInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
