/*
 * Issues the getVirtualNo operation with a customer number and a caller-chosen phone tail under
 * the UserNo and PhoneTail keys. getResponse posts both and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetVirtualNoResponse;

public class GetVirtualNoRequest extends Request<GetVirtualNoResponse> {
    public GetVirtualNoRequest() {
        getHeaderInfos().setCode("getVirtualNo");
    }

    /**
     * 客户编号
     */
    public void setUserNo(String userNo) {
        put("UserNo", userNo);
    }

    /**
     * 自定义的尾号
     */
    public void setPhoneTail(String phoneTail) {
        put("PhoneTail", phoneTail);
    }

    @Override
    public GetVirtualNoResponse getResponse() {
        GetVirtualNoResponse response = new GetVirtualNoResponse();
        response.parseXML(httpPost());
        return response;
    }
}
