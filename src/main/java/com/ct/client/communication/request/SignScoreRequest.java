/*
 * Sends a signScore request carrying a UserId body field and parses the reply into a
 * SignScoreResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.SignScoreResponse;

/**
 * 签到获取积分
 * 
 */
public class SignScoreRequest extends Request<SignScoreResponse> {

    public SignScoreRequest() {
        this.getHeaderInfos().setCode("signScore");
    }

    public void setUserId(String userId) {
        this.put("UserId", userId);
    }

    @Override
    public SignScoreResponse getResponse() {
        SignScoreResponse ret = new SignScoreResponse();
        // A non-200 status or an exception in httpPost makes this null.
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
    }
}
