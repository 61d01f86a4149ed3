/*
 * Builds a payOrder call for paying a phone bill online, pairing a phone number with an order
 * serial number. getResponse posts both and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.PayOrderResponse;

//话费网上缴费服务
public class PayOrderRequest extends Request<PayOrderResponse> {

    public PayOrderRequest(){
        super();
        getHeaderInfos().setCode("payOrder");
    }

    //手机号码
    public void setPhoneNumber(String value){
        put("PhoneNumber", value);
    }


    //订单流水号
    public void setOrderId(String value){
        put("OrderId", value);
    }

    @Override
    public PayOrderResponse getResponse() {
        PayOrderResponse response = new PayOrderResponse();
        response.parseXML(httpPost());
        return response;
    }
}
