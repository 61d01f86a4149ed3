/*
 * Carries one entry of an order list as plain strings. It has the same fields and accessors as
 * QryOrderInfoItem but is marked Serializable, so an instance can be written through Java object
 * serialization. Every field starts as null and changes only through its own setter, and no method
 * derives one field from another or checks a value. toString reads all fields in order to build a
 * single line for logging.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;

/**
 * Serialization covers all state because every field is a String, which is itself Serializable;
 * adding a field of a non-serializable type would make writing an instance fail with
 * NotSerializableException.
 */
public class QryOrderListItem implements Serializable{
    /**
     * Counts, prices and amounts below stay as text, so a caller that needs numbers must parse
     * them and handle a null or non-numeric value itself.
     */
    private String count ;
    private String remark;
    private String price;
    private String realPrice;
    /**
     * phoneNumber and newPhoneNumber are separate fields, and setting one never changes the other.
     */
    private String phoneNumber;
    private String provinceCode;
    private String salesProdType;
    private String salesProId;
    private String salesProName;
    private String salesProCode;
    private String areaCode;
    private String salesProIconUrl;
    private String phoneNumberPrestoreAmount;
    private String phoneNumberPrice;
    /**
     * The status code and its description are filled by separate setters, so a code can be present
     * while the description is null, or the reverse.
     */
    private String exchangeStatusCode;
    private String exchangeStatusDescription;
    /**
     * Stored as whatever string is given rather than as a boolean.
     */
    private String commented;
	

	private String newPhoneNumber;
	
	/**
	 * 当前套餐
	 */
	private String comboDescription;
	/**
	 * 合约资料
	 */
	private String contractDescription;
	/**
	 * 赠送好礼
	 */
	private String gifts;
    
	public String getCount() {
        return count;
    }

    /**
     * No setter validates, trims or copies its argument; null is accepted and simply stored.
     */
    public void setCount(String count) {
        this.count = count;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
  
    /**
     * Getters return the stored reference directly, so a caller gets null for any field never set
     * and must guard against it before calling String methods.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    
    public String getSalesProdType() {
        return salesProdType;
    }

    public void setSalesProdType(String salesProdType) {
        this.salesProdType = salesProdType;
    }
    
    public String getSalesProId() {
        return salesProId;
    }

    public void setSalesProId(String salesProId) {
        this.salesProId = salesProId;
    }
    
    public String getSalesProName() {
        return salesProName;
    }

    public void setSalesProName(String salesProName) {
        this.salesProName = salesProName;
    }
    
    public String getSalesProCode() {
        return salesProCode;
    }

    public void setSalesProCode(String salesProCode) {
        this.salesProCode = salesProCode;
    }
    
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSalesProIconUrl() {
        return salesProIconUrl;
    }

    public void setSalesProIconUrl(String salesProIconUrl) {
        this.salesProIconUrl = salesProIconUrl;
    }
    
    public String getPhoneNumberPrestoreAmount() {
        return phoneNumberPrestoreAmount;
    }

    public void setPhoneNumberPrestoreAmount(String phoneNumberPrestoreAmount) {
        this.phoneNumberPrestoreAmount = phoneNumberPrestoreAmount;
    }
    
    public String getPhoneNumberPrice() {
        return phoneNumberPrice;
    }

    public void setPhoneNumberPrice(String phoneNumberPrice) {
        this.phoneNumberPrice = phoneNumberPrice;
    }

    public String getExchangeStatusCode() {
        return exchangeStatusCode;
    }

    /**
     * Any string is accepted as a code; this class holds no list of allowed values.
     */
    public void setExchangeStatusCode(String exchangeStatusCode) {
        this.exchangeStatusCode = exchangeStatusCode;
    }

    public String getExchangeStatusDescription() {
        return exchangeStatusDescription;
    }

    public void setExchangeStatusDescription(String exchangeStatusDescription) {
        this.exchangeStatusDescription = exchangeStatusDescription;
    }

    public String getCommented() {
        return commented;
    }
    public void setCommented(String commented) {
        this.commented = commented;
    }
    
    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

	
	public String getComboDescription() {
		return comboDescription;
	}

	/**
	 * The three description fields are free text and pass through toString unchanged.
	 */
	public void setComboDescription(String comboDescription) {
		this.comboDescription = comboDescription;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}

	public String getGifts() {
		return gifts;
	}

	public void setGifts(String gifts) {
		this.gifts = gifts;
	}

	@Override
    public String toString() {
        // Concatenates every field in declaration order. With nothing set, each value prints as
        // null: count=null, remark=null, and so on up to gifts=null.
        return "QryOrderInfoItem [count=" + count + ", remark=" + remark
                + ", price=" + price + ", realPrice=" + realPrice
                + ", phoneNumber=" + phoneNumber + ", provinceCode="
                + provinceCode + ", salesProdType=" + salesProdType
                + ", salesProId=" + salesProId + ", salesProName="
                + salesProName + ", salesProCode=" + salesProCode
                + ", areaCode=" + areaCode + ", salesProIconUrl="
                + salesProIconUrl + ", phoneNumberPrestoreAmount="
                + phoneNumberPrestoreAmount + ", phoneNumberPrice="
                + phoneNumberPrice + ", exchangeStatusCode="
                + exchangeStatusCode + ", exchangeStatusDescription="
                + exchangeStatusDescription + ", commented=" + commented
                + ", newPhoneNumber=" + newPhoneNumber 
                + ", comboDescription=" + comboDescription 
                + ", contractDescription=" + contractDescription 
                + ", gifts=" + gifts 
                + "]";
    }
    
}
