/*
 * One gift line of an order: id, code, name, type fields, icon, count, market and real price, and
 * isMain, all as text.
 */
package com.ct.client.communication.response.model;

public class CreateOrderGRGiftInfos implements java.io.Serializable {
    public String id;
    public String count;
    public String idType;
    public String name;
    public String code;
    public String offerType;
    public String iconUrl;
    public String marketPrice;
    public String isMain;
    public String opCode;
    public String realPrice;
}
