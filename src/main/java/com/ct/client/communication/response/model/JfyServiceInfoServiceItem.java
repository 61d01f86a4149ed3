/*
 * Serializable entry with a business name and number; businessNumber has a setter but no getter,
 * so it is read from the public field.
 */
package com.ct.client.communication.response.model;

public class JfyServiceInfoServiceItem implements java.io.Serializable {
    public String businessName;
    public String businessNumber;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getBusinessName() {
        return businessName;
    }
}
