/*
 * Issues the generationSingle operation with a user id and a target URL under the UserId and
 * TargetUrl keys. getResponse posts both values and parses the XML reply into a
 * GenerationSingleResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GenerationSingleResponse;

public class GenerationSingleRequest extends Request<GenerationSingleResponse> {
    public GenerationSingleRequest() {
        getHeaderInfos().setCode("generationSingle");
    }

    /**
     * 身份编号
     */
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    /**
     * url
     */
    public void setTargetUrl(String targetUrl) {
        put("TargetUrl", targetUrl);
    }

    @Override
    public GenerationSingleResponse getResponse() {
        GenerationSingleResponse response = new GenerationSingleResponse();
        response.parseXML(httpPost());
        return response;
    }
}
