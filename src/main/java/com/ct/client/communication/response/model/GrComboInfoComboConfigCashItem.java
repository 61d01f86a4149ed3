/*
 * Carries one configuration option as public text in two field sets: Amount, Tip, Type and
 * Default, beside lowercase begin, end, price, code, name and key-value fields. Every getter
 * returns its field unchanged, so getAmount reads Amount and getDefault reads Default; begin, end
 * and price have no getter. qryPackageUniItemProperties and optionalPackageList are declared as
 * plain strings, not lists.
 */
package com.ct.client.communication.response.model;

public class GrComboInfoComboConfigCashItem implements java.io.Serializable {
    public String Amount, Tip, Type, Default;
    public String begin;
    public String end;
    public String price;
    public String code;
    public String name;
    public String extras;
    public String key;
    public String value;
    public String id;
    public String qryPackageUniItemProperties;
    public String optionalPackageList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return Amount;
    }

    public String getTip() {
        return Tip;
    }

    public String getType() {
        return Type;
    }

    public String getDefault() {
        return Default;
    }

    public String getExtras() {
        return extras;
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

    public String getOptionalPackageList() {
        return optionalPackageList;
    }
}
