/*
 * Serializable leaf row of a charge breakdown, and the element type of
 * JfyHisBillDataChargeInfoItem's chargeDetial list. All three fields have setters, but
 * accountMobile has no getter, so callers read it from the public field.
 */
package com.ct.client.communication.response.model;

public class JfyHisBillDataChargeInfoChargeDetialItem implements java.io.Serializable {
    public String chargeName;
    public String charge;
    public String accountMobile;

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getCharge() {
        return charge;
    }
}
