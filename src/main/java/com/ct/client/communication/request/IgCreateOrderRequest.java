/*
 * Builds an "igCreateOrder" request. The constructor sets the header code, the setters store
 * device, province, customer, product, quantity, payment, IP and token fields by key, and
 * getResponse posts them all and parses the reply into an IgCreateOrderResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgCreateOrderResponse;

public class IgCreateOrderRequest extends Request<IgCreateOrderResponse> {

    public IgCreateOrderRequest() {
        // Setting the code here means no setter has to run before getResponse for the header to be
        // filled.
        getHeaderInfos().setCode("igCreateOrder");
    }

    /**
     * 设备号码
     */
    public void setDeviceNo(String DeviceNo) {
        put("DeviceNo", DeviceNo);
    }

    /**
     * 设备类型
     */
    public void setDeviceType(String DeviceType) {
        put("DeviceType", DeviceType);
    }

    /**
     * 省ID
     */
    public void setProvinceId(String ProvinceId) {
        put("ProvinceId", ProvinceId);
    }

    /**
     * 用户id
     */
    public void setCustId(String CustId) {
        put("CustId", CustId);
    }

    /**
     * 商品编码
     */
    public void setCommodityId(String CommodityId) {
        put("CommodityId", CommodityId);
    }

    /**
     * 购买数量
     */
    public void setBuyNum(int BuyNum) {
        // This is the only setter here that takes an int. It hands the primitive value to put
        // unconverted, so put must accept a non-String value. No range check is made, so zero or a
        // negative count passes through.
        put("BuyNum", BuyNum);
    }

    /**
     * 代金券支付
     */
    public void setPayVoucher(String PayVoucher) {
        put("PayVoucher", PayVoucher);
    }

    /**
     * 积分支付
     */
    public void setPayIntegral(String PayIntegral) {
        put("PayIntegral", PayIntegral);
    }

    /**
     * 客户端IP
     */
    public void setClientIp(String ClientIp) {
        put("ClientIp", ClientIp);
    }

    /**
     * 令牌
     */
    public void setDeviceToken(String DeviceToken) {
        put("DeviceToken", DeviceToken);
    }

    /**
     * Each call sends a new post. Calling it twice submits the same stored fields twice and
     * returns two separate response objects.
     */
    @Override
    public IgCreateOrderResponse getResponse() {
        IgCreateOrderResponse igCreateOrderResponse = new IgCreateOrderResponse();
        igCreateOrderResponse.parseXML(httpPost());
        return igCreateOrderResponse;
    }

}
