/*
 * A named bill with its list of charge entries; both fields start non-null, as an empty string and
 * an empty list.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 账务信息类
 */
public class JfyHisBillDataItem {
    private String chargeDisname = "";//账单名
    private List<JfyHisBillDataChargeInfoItem> chargeInfo = new ArrayList<JfyHisBillDataChargeInfoItem>();

    public String getChargeDisname() {
        return chargeDisname;
    }

    public void setChargeDisname(String chargeDisname) {
        this.chargeDisname = chargeDisname;
    }

    /**
     * Returns the live list, so adding to it changes this item.
     */
    public List<JfyHisBillDataChargeInfoItem> getChargeInfo() {
        return chargeInfo;
    }

    /**
     * Stores the reference as given; null makes getChargeInfo return null.
     */
    public void setChargeInfo(List<JfyHisBillDataChargeInfoItem> chargeInfo) {
        this.chargeInfo = chargeInfo;
    }


}
