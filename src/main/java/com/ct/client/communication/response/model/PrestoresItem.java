/*
 * Serializable option entry with type, default flag, amount, code, name and tip, each a string
 * with an m-prefixed setter and getter such as setmType and getmType. QryBdSalesComInfoYckItem
 * holds the same six kinds of value under unprefixed names.
 */
package com.ct.client.communication.response.model;

public class PrestoresItem implements java.io.Serializable {
    public String mType;
    /**
     * mDefault is text rather than a boolean, so callers compare its string value themselves.
     */
    public String mDefault;
    public String mAmount;
    public String mCode;
    public String mName;
    public String mTip;

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmTip(String mTip) {
        this.mTip = mTip;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public String getmAmount() {
        return mAmount;
    }

    public String getmTip() {
        return mTip;
    }

    public String getmType() {
        return mType;
    }

    public String getmDefault() {
        return mDefault;
    }
}
