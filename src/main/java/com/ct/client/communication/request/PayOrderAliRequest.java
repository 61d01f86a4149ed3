/*
 * Builds a payOrderAli call for Alipay payment of an order, identified by the unified payment
 * platform's serial number. getResponse posts it and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.PayOrderAliResponse;

//支付宝支付
public class PayOrderAliRequest extends Request<PayOrderAliResponse> {

    public PayOrderAliRequest(){
        super();
        getHeaderInfos().setCode("payOrderAli");
    }

    //订单流水号:统一支付平台生成的订单流水号。
    public void setOrderId(String value) {
        put("OrderId", value);
    }

    @Override
    public PayOrderAliResponse getResponse() {
        PayOrderAliResponse response = new PayOrderAliResponse();
        response.parseXML(httpPost());
        return response;
    }
}
