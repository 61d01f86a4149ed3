/*
 * Main order record: order, user and shop ids, prices and opCode as text, plus a nested gift
 * object.
 */
package com.ct.client.communication.response.model;

public class CreateOrderGRMainOrder implements java.io.Serializable {
    public CreateOrderGRGift gift;
    public String orderId;
    public String opCode;
    public String marketPrice;
    public String realPrice;
    public String userId;
    public String shopId;
}
