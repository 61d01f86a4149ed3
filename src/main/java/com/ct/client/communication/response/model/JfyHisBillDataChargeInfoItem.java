/*
 * Serializable charge entry with the same three string fields as its detail rows, plus an optional
 * nested list of JfyHisBillDataChargeInfoChargeDetialItem rows. charge has a setter but no getter,
 * so callers read it from the public field.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class JfyHisBillDataChargeInfoItem implements java.io.Serializable {
    public String chargeName;
    public String charge;
    public String accountMobile;
    /**
     * Stored by reference in setChargeDetial and returned as is by getChargeDetial, so edits
     * through either handle are shared; it stays null until set.
     */
    public List<JfyHisBillDataChargeInfoChargeDetialItem> chargeDetial;

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public void setChargeDetial(List<JfyHisBillDataChargeInfoChargeDetialItem> chargeDetial) {
        this.chargeDetial = chargeDetial;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public String getChargeName() {
        return chargeName;
    }

    public List<JfyHisBillDataChargeInfoChargeDetialItem> getChargeDetial() {
        return chargeDetial;
    }
}
