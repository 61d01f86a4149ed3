/*
 * Builds an "igPay" request from an order number and a code, stored under OrderId and RndCode,
 * then posted and parsed by getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgPayResponse;

public class IgPayRequest extends Request<IgPayResponse> {

    public IgPayRequest() {
        getHeaderInfos().setCode("igPay");
    }

    /**
     * 订单号
     */
    public void setOrderId(String OrderId) {
        put("OrderId", OrderId);
    }

    /**
     * 验证码
     */
    public void setRndCode(String RndCode) {
        put("RndCode", RndCode);
    }

    /**
     * Posts once per call and returns a new IgPayResponse parsed from the reply.
     */
    @Override
    public IgPayResponse getResponse() {
        IgPayResponse igPayResponse = new IgPayResponse();
        igPayResponse.parseXML(httpPost());
        return igPayResponse;
    }

}
