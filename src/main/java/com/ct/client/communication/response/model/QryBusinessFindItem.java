/*
 * Serializable product entry with a purchase flag, class and type IDs, icon and detail URLs,
 * price, product name and code, turnId, detial, guide and name. Every field has a setter.
 * prodClassId, prodTypeId and name have no getter, so callers read them from the public fields.
 */
package com.ct.client.communication.response.model;

public class QryBusinessFindItem implements java.io.Serializable {
    /**
     * Boxed Boolean, so it is null until set; a caller that writes if (getIsBuy()) gets a
     * NullPointerException when it is null.
     */
    public Boolean isBuy;
    public String prodClassId;
    public String prodTypeId;
    public String iconUrl;
    public String detailUrl;
    /**
     * price is text, so no numeric format or currency is enforced here.
     */
    public String price;
    public String prodName;
    public String prodCode;
    public String turnId;
    /**
     * detial and guide are plain strings with matching setters and getters under these spellings.
     */
    public String detial;
    public String guide;
    public String name;

    public void setIsBuy(Boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setProdClassId(String prodClassId) {
        this.prodClassId = prodClassId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getTurnId() {
        return turnId;
    }

    public String getDetial() {
        return detial;
    }

    public String getGuide() {
        return guide;
    }

    public Boolean getIsBuy() {
        return isBuy;
    }
}
