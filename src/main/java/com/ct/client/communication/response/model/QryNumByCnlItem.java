/*
 * Record for one phone number entry: number, prepayment, status, minimum amount, region names and
 * codes and similar values, all kept as strings that default to empty. TypeId is stored as raw
 * text but read back as a NumberCategory by getTypeId, which maps it to a matching constant and
 * falls back to TOP. toString lists every field except TypeId.
 */
package com.ct.client.communication.response.model;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;

public class QryNumByCnlItem {

    /**
     * Every field starts as "", so getters return empty text rather than null unless a setter
     * stores null.
     */
    private String PhoneNumber = "";
    private String PrepayMent = "";
    private String Status = "";

    private String MinAmount = "";// 最低消费
    private String SalesProdId = "";
    private String Level = "";
    private String TipText = "";

    private String HlStart = "";
    private String HlEnd = "";

    private String Province = "";
    private String City = "";
    private String ProvinceCode = "";
    private String CityCode = "";
    private String SpecialOffers = "";
    
    private String TypeId = ""; //号码类型
    
    private String MarkId = "";//标签
    

    
    /**
     * Compares TypeId with each constant's toString() using case-sensitive equals and returns the
     * first match in the order TOP, LOVE, BUSINESS, FREE, OTHER. Empty text, or a value matching
     * none of them, yields TOP, so callers get TOP both for a real TOP number and for an unknown
     * type. Example: if TypeId equals NumberCategory.FREE.toString() the result is FREE, while a
     * value differing only in case gives TOP.
     */
    public NumberCategory getTypeId() {
    	// TOP is the fallback for every case the checks below do not match.
    	NumberCategory category = NumberCategory.TOP;
    	if(!StringUtils.isEmpty(TypeId)) {
    		if(TypeId.equals(NumberCategory.TOP.toString())){
    			category = NumberCategory.TOP;
    		} else if(TypeId.equals(NumberCategory.LOVE.toString())) {
    			category = NumberCategory.LOVE;
    		} else if(TypeId.equals(NumberCategory.BUSINESS.toString())) {
    			category = NumberCategory.BUSINESS;
    		} else if(TypeId.equals(NumberCategory.FREE.toString())) {
    			category = NumberCategory.FREE;
    		} else if(TypeId.equals(NumberCategory.OTHER.toString())) {
    			category = NumberCategory.OTHER;
    		}
    	}
    	return category;
	}

	/**
	 * Takes the raw string while getTypeId returns an enum, so the two do not form a matching
	 * property pair; unmatched text is stored as is and read back as TOP.
	 */
	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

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
	 * Plain string; unlike TypeId, it is returned exactly as stored.
	 */
	public String getMarkId() {
		return MarkId;
	}

	public void setMarkId(String markId) {
		MarkId = markId;
	}

    /**
     * Omits TypeId while including MarkId.
     */
    @Override
    public String toString(){
        return "PhoneNumber:"+this.PhoneNumber+
        ",PrepayMent:"+this.PrepayMent+
        ",Status:"+this.Status+
        ",MinAmount:"+this.MinAmount+
        ",SalesProdId:"+SalesProdId+
        ",Level:"+this.Level+
        ",TipText:"+this.TipText+
        ",HlStart:"+this.HlStart+
        ",HlEnd:"+this.HlEnd+
        ",Province:"+this.Province+
        ",City:"+this.City+
        ",ProvinceCode:"+this.ProvinceCode+
        ",CityCode:"+this.CityCode+
        ",SpecialOffers:"+this.SpecialOffers+
        ",MarkId:"+this.MarkId;
    }
}
