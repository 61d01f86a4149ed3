/*
 * Serializable cash option with name, code, price, amount, tip, type and a default value, all
 * strings with setters. Every field except price also has a getter.
 */
package com.ct.client.communication.response.model;

public class QryComboInfoCashItem implements java.io.Serializable {
    public String name;
    public String code;
    /**
     * price has no getter, unlike amount, so callers read it from the field.
     */
    public String price;
    public String amount;
    public String tip;
    public String type;
    /**
     * Reached through setDefault and getDefault, since default is a Java keyword and can't serve
     * as a field name.
     */
    public String defaultValue;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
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

    public String getDefault() {
        return defaultValue;
    }
}
