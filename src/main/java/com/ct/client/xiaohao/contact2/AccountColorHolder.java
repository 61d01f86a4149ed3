/*
 * Enum singleton holding one fixed color string; its constructor logs once, at first use.
 */
package com.ct.client.xiaohao.contact2;

public enum AccountColorHolder {

    INSTANCE;

    private String color = "#F88B00";
    AccountColorHolder() {
        ContactUtils.logDebug("--->>AccountHolder init<<---");
    }

    public String getColor() {
        return this.color;
    }
}
