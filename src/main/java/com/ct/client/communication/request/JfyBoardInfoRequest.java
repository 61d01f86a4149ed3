/*
 * Builds a "jfyBoardInfo" request carrying one PhoneNum field, which getResponse posts and parses.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyBoardInfoResponse;

public class JfyBoardInfoRequest extends Request<JfyBoardInfoResponse> {

    public JfyBoardInfoRequest() {
        getHeaderInfos().setCode("jfyBoardInfo");
    }

    /**
     * 查询号码：手机号码
     */
    public void setPhoneNum(String PhoneNum) {
        put("PhoneNum", PhoneNum);
    }

    /**
     * One post per call, each returning a freshly parsed JfyBoardInfoResponse.
     */
    @Override
    public JfyBoardInfoResponse getResponse() {
        JfyBoardInfoResponse jfyBoardInfoResponse = new JfyBoardInfoResponse();
        jfyBoardInfoResponse.parseXML(httpPost());
        return jfyBoardInfoResponse;
    }

}
