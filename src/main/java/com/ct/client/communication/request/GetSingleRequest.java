/*
 * Issues the getSingle operation with a user id and a URL, then parses the posted reply into a
 * GetSingleResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetSingleResponse;

public class GetSingleRequest extends Request<GetSingleResponse> {
    public GetSingleRequest() {
        getHeaderInfos().setCode("getSingle");
    }

    /**
     * 身份编号
     */
    public void setUserId(String userId) {
        // The user id is sent under the TargetId key, and the URL below under Url, rather than
        // under keys matching the setter names.
        put("TargetId", userId);
    }

    /**
     * url
     */
    public void setTargetUrl(String url) {
        put("Url", url);
    }

    @Override
    public GetSingleResponse getResponse() {
        GetSingleResponse response = new GetSingleResponse();
        response.parseXML(httpPost());
        return response;
    }
}
