/*
 * Serializable holder of twelve string fields about a product offer, its status, dates and related
 * IDs and names. Only status, chargingPolicyCN, productOfferId and productOfferName have getters,
 * and there are no setters.
 */
package com.ct.client.communication.response.model;

public class ResultInfo implements java.io.Serializable {
    public String status;
    public String chargingPolicyCN;
    public String productOfferId;
    public String productOfferName;
    public String vProductId;
    public String vProductName;
    public String sPID;
    public String sPName;
    public String productOfferType;
    public String subscribeTime;
    /**
     * effDate and expDate are unparsed text, so nothing checks their order.
     */
    public String effDate;
    public String expDate;

    public String getProductOfferName() {
        return productOfferName;
    }

    public String getChargingPolicyCN() {
        return chargingPolicyCN;
    }

    public String getProductOfferId() {
        return productOfferId;
    }

    public String getStatus() {
        return status;
    }
}
