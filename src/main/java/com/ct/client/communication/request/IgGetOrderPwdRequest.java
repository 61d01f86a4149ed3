/*
 * Builds an "igGetOrderPwd" request from an order number and a customer number, each stored by
 * put, then posted and parsed by getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgGetOrderPwdResponse;

public class IgGetOrderPwdRequest extends Request<IgGetOrderPwdResponse> {

    public IgGetOrderPwdRequest() {
        getHeaderInfos().setCode("igGetOrderPwd");
    }

    /**
     * 订单号
     */
    public void setOrderId(String OrderId) {
        put("OrderId", OrderId);
    }

    /**
     * 用户号
     */
    public void setCustId(String CustId) {
        put("CustId", CustId);
    }

    /**
     * Each call posts again and parses the reply into a new IgGetOrderPwdResponse.
     */
    @Override
    public IgGetOrderPwdResponse getResponse() {
        IgGetOrderPwdResponse igGetOrderPwdResponse = new IgGetOrderPwdResponse();
        igGetOrderPwdResponse.parseXML(httpPost());
        return igGetOrderPwdResponse;
    }

}
