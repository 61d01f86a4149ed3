/*
 * Serializable option entry with default flag, amount, name, code, tip and type, all strings with
 * setters. Getters exist for code, name, amount, tip and type.
 */
package com.ct.client.communication.response.model;

public class QryBdSalesComInfoYckItem implements java.io.Serializable {
    /**
     * defualt has a setter but no getter, so it is read from the public field by this spelling.
     */
    public String defualt;
    public String amount;
    public String name;
    public String code;
    public String tip;
    public String type;

    public void setDefualt(String defualt) {
        this.defualt = defualt;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }
}
