/*
 * One sales product line of an order, as public text: ids and codes, count, prices, region codes
 * and names, and number details such as subNumber, oldNumber and prestoreAmount, plus a nested
 * gift. Only name and offerType have getters, which return the fields unchanged.
 */
package com.ct.client.communication.response.model;

public class CreateOrderGRSalesProdsItem implements java.io.Serializable {
    public CreateOrderGRGift gift;
    public String id;
    public String count;
    public String idType;
    public String name;
    public String code;
    public String offerType;
    public String iconUrl;
    public String provinceCode;
    public String cityCode;
    public String marketPrice;
    public String isMain;
    public String opCode;
    public String realPrice;
    public String generalType;
    public String subNumber;
    public String oldNumber;
    public String uimType;
    public String number;
    public String prestoreAmount;
    public String provinceName;
    public String cityName;
    public String minExpense;

    public String getName() {
        return name;
    }

    public String getOfferType() {
        return offerType;
    }
}
