/*
 * Serializable package entry with key, value, name, code, price, id and two further string fields.
 */
package com.ct.client.communication.response.model;

public class QryComboFlyYoungInfoPackageInfoItem implements java.io.Serializable {
    public String key;
    public String value;
    public String name;
    public String code;
    public String price;
    /**
     * id, qryPackageUniItemProperties and optionalPackageList have getters but no setters, so they
     * are written only through the public fields, while price and code have setters but no
     * getters.
     */
    public String id;
    /**
     * Held as one string, so no list or object is built from it here.
     */
    public String qryPackageUniItemProperties;
    public String optionalPackageList;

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

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getQryPackageUniItemProperties() {
        return qryPackageUniItemProperties;
    }

    public String getName() {
        return name;
    }

    public String getOptionalPackageList() {
        return optionalPackageList;
    }
}
