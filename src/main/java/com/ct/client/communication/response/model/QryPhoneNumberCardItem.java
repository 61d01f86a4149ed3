/*
 * Holds one phone number's attributes: prepayment, minimum spend, status, level, HlStart/HlEnd
 * texts, region names and codes, and a category code. Every field is a string that starts empty.
 * Callers write through the setters and read through the getters. Only two reads derive a value:
 * getTypeId maps the stored code onto a CardAndRegionConfig.NumberCategory constant, and
 * isFreePrePay parses the prepayment as a number. getTypeId returns the enum while setTypeId takes
 * a String, so the raw code can be written but never read back.
 */
package com.ct.client.communication.response.model;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;

/**
 * 号码属性
 * 
 * 
 */
public class QryPhoneNumberCardItem {
    /**
     * 手机号码
     */
    private String PhoneNumber = "";
    /**
     * 预存款
     */
    private String PrepayMent = "";
    /**
     * 号码状态
     */
    private String Status = "";
    /**
     * 最低消费
     */
    private String MinAmount = "";
    /**
     * 销售品ID
     */
    private String SalesProdId = "";
    /**
     * 号码等级
     */
    private String Level = "";
    /**
     * 提示文本
     */
    private String TipText = "";
    /**
     * 字头
     */
    private String HlStart = "";
    /**
     * 字尾
     */
    private String HlEnd = "";
    /**
     * 省份
     */
    private String Province = "";
    /**
     * 城市
     */
    private String City = "";
    /**
     * 省份编码
     */
    private String ProvinceCode = "";
    /**
     * 城市编码
     */
    private String CityCode = "";
    private String SpecialOffers = "";
    /** 号码分类编码 */
    private String TypeId = "";

    /**
     * 根据id获取对应的枚举，未匹配时为TOP
     */
    public CardAndRegionConfig.NumberCategory getTypeId() {
        // Starts at TOP, so an empty TypeId, or one that matches none of the five constants, falls
        // through to TOP. For example, "" and an unknown code both give TOP.
        CardAndRegionConfig.NumberCategory category = CardAndRegionConfig.NumberCategory.TOP;
        if (!StringUtils.isEmpty(TypeId)) {
            // Matching is exact and case-sensitive against each constant's toString(), so the
            // stored code must equal that text character for character.
            if (TypeId.equals(CardAndRegionConfig.NumberCategory.TOP.toString())) {
                category = CardAndRegionConfig.NumberCategory.TOP;
            }
            else if (TypeId.equals(CardAndRegionConfig.NumberCategory.LOVE.toString())) {
                category = CardAndRegionConfig.NumberCategory.LOVE;
            }
            else if (TypeId.equals(CardAndRegionConfig.NumberCategory.BUSINESS.toString())) {
                category = CardAndRegionConfig.NumberCategory.BUSINESS;
            }
            else if (TypeId.equals(CardAndRegionConfig.NumberCategory.FREE.toString())) {
                category = CardAndRegionConfig.NumberCategory.FREE;
            }
            else if (TypeId.equals(CardAndRegionConfig.NumberCategory.OTHER.toString())) {
                category = CardAndRegionConfig.NumberCategory.OTHER;
            }
        }

        return category;
    }

    /**
     * @param typeId
     *            设置的类型
     */
    public void setTypeId(String typeId) {
        // Stores the raw code without checking it. A non-null value that is not recognised is not
        // rejected here; getTypeId reads it back as TOP.
        TypeId = typeId;
    }

    /**
     * Each getter returns the stored string as-is and each setter assigns without checks. A field
     * therefore reads "" until it is set, and reads null if a setter was passed null.
     */
    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPrepayMent() {
        return PrepayMent;
    }

    public void setPrepayMent(String prepayMent) {
        PrepayMent = prepayMent;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(String minAmount) {
        MinAmount = minAmount;
    }

    public String getSalesProdId() {
        return SalesProdId;
    }

    public void setSalesProdId(String salesProdId) {
        SalesProdId = salesProdId;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getTipText() {
        return TipText;
    }

    public void setTipText(String tipText) {
        TipText = tipText;
    }

    public String getHlStart() {
        return HlStart;
    }

    public void setHlStart(String hlStart) {
        HlStart = hlStart;
    }

    public String getHlEnd() {
        return HlEnd;
    }

    public void setHlEnd(String hlEnd) {
        HlEnd = hlEnd;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getSpecialOffers() {
        return SpecialOffers;
    }

    public void setSpecialOffers(String specialOffers) {
        SpecialOffers = specialOffers;
    }
    
    /**
     * Parses PrepayMent as a float and returns false only for a non-zero amount. For example, "50"
     * gives false, while "0" and "0.00" give true. "", null and non-numeric text also give true,
     * because the parse throws and the exception is swallowed.
     */
    public boolean isFreePrePay(){
    	try{
    		if(Float.valueOf(PrepayMent) != 0){
    			return false;
    		}
    	}catch(Exception e){
    	}
    	return true;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and leaves out TypeId.
        return "PhoneNumber:" + PhoneNumber + ",PrepayMent:" + PrepayMent + ",Status:" + Status + ",MinAmount:"
                + MinAmount + ",SalesProdId:" + SalesProdId + ",Level:" + Level + ",TipText:" + TipText + ",HlStart:"
                + HlStart + ",HlEnd:" + HlEnd + ",Province:" + Province + ",City:" + City + ",ProvinceCode:"
                + ProvinceCode + ",CityCode:" + CityCode + ",SpecialOffers:" + SpecialOffers ;
    }
}
