/*
 * One product entry of an order result, all as public text: sales product ids, names and type,
 * prices for the product, number and uim, phone numbers, exchange status, and contract and combo
 * descriptions. itemGifts holds its nested gift lines as CreateOrderJGItemGiftItem objects and
 * stays null until something assigns it.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class CreateOrderJGGiftItem implements java.io.Serializable {
    public String giftSalesProdId;
    public String giftSalesProdCode;
    public String name;
    public String iconUrl;
    public String count;
    public String remark;
    public String salesProCode;
    public String comboDescription;
    public String areaCode;
    public String phoneNumberPrestoreAmount;
    public String provinceCode;
    public String exchangeStatusDescription;
    public String salesProId;
    public String commented;
    public String newPhoneNumber;
    public String subPhoneNumber;
    public String salesProdType;
    public String exchangeStatusCode;
    public String price;
    public String salesProName;
    public String phoneNumber;
    public String phoneNumberPrice;
    public String contractDescription;
    public String realPrice;
    public String salesProIconUrl;
    public String uimPrice;
    public String blockInfo;
    public List<CreateOrderJGItemGiftItem> itemGifts;
}
