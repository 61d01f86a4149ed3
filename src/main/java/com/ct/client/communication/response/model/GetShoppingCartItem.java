/*
 * One shopping cart entry: the entry id, user id, phone number and shop, the sales product's id,
 * name, type and icon, numbers, and short and long titles, all as public text. Only some fields
 * have getters, which return them unchanged.
 */
package com.ct.client.communication.response.model;

public class GetShoppingCartItem implements java.io.Serializable {
    public String id;
    public String userId;
    public String phoneNumber;
    public String shopId;
    public String salesProdId;
    public String salesProdName;
    public String icon;
    public String numbers;
    public String titleShort;
    public String titleLong;
    public String salesProdType;

    public String getSalesProdName() {
        return salesProdName;
    }

    public String getSalesProdType() {
        return salesProdType;
    }

    public String getId() {
        return id;
    }

    public String getSalesProdId() {
        return salesProdId;
    }

    public String getIcon() {
        return icon;
    }
}
