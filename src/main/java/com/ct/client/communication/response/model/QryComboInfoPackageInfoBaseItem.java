/*
 * Serializable key/value entry that also carries name, code and price, all strings with setters.
 * Only name and price have getters, so key, value and code are read from the public fields.
 */
package com.ct.client.communication.response.model;

public class QryComboInfoPackageInfoBaseItem implements java.io.Serializable {
    public String key;
    public String value;
    public String name;
    public String code;
    public String price;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
