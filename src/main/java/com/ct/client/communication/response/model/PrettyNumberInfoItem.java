/*
 * Carries one number listing as six string fields with getters, setters and a text form. No field
 * has an initializer, so each getter returns null until its setter is called.
 */
package com.ct.client.communication.response.model;

/**
 * 靓号表中的靓号数据
 */
public class PrettyNumberInfoItem{

    private String phoneNumber;//手机号码
    private String province;//省名称
    private String city;//市名称
    private String prepayMent;//预存金额
    private String level;//吉祥等级
    private String salesProdId;//靓号销售品ID
    
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getPrepayMent() {
        return prepayMent;
    }
    /**
     * The prepayment amount is stored as the given text, so no number format or range is checked
     * here.
     */
    public void setPrepayMent(String prepayMent) {
        this.prepayMent = prepayMent;
    }
    public String getLevel() {
        return level;
    }
    /**
     * Level is free text as well; nothing limits it to a fixed set of values.
     */
    public void setLevel(String level) {
        this.level = level;
    }
    public String getSalesProdId() {
        return salesProdId;
    }
    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }
    @Override
    public String toString() {
        // Concatenates every field in declaration order; an unset field prints as null, for
        // example "city=null".
        return "PrettyNumberInfoItem [phoneNumber=" + phoneNumber
                + ", province=" + province + ", city=" + city
                + ", prepayMent=" + prepayMent + ", level=" + level
                + ", salesProdId=" + salesProdId + "]";
    }
}
