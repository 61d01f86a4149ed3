/*
 * Holds one order entry as plain text. Every field is a String that is set and read through a
 * matching setter and getter, with no parsing, checks or defaults, so each field stays null until
 * its setter is called. Amounts such as price, realPrice and phoneNumberPrice, and the count, are
 * kept as the raw strings given, so any arithmetic or formatting falls to the caller. toString is
 * the only method that reads all fields at once, to build one line for logging.
 */
package com.ct.client.communication.response.model;

/**
 * Does not implement Serializable, unlike QryOrderListItem, which has the same fields, so an
 * instance cannot be written through Java object serialization as it stands.
 */
public class QryOrderInfoItem {
    /**
     * Kept as text: a value such as "2" has to be parsed by the caller before it is used as a
     * number, and a non-numeric string is accepted here unchanged.
     */
    private String count ;
    private String remark;
    /**
     * price and realPrice are separate strings with no link between them in this class; nothing
     * here derives one from the other or checks how they compare.
     */
    private String price;
    private String realPrice;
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
    private String exchangeStatusCode;
    private String exchangeStatusDescription;
    /**
     * A String rather than a boolean, so whatever marker was set is stored verbatim; null means
     * the setter was never called.
     */
    private String commented;
	

	/**
	 * Held apart from phoneNumber; setting one leaves the other unchanged.
	 */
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
     * Setters store the given reference as is, null included, with no trimming or validation in
     * any of them.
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

    /**
     * exchangeStatusCode and exchangeStatusDescription are set independently, so nothing keeps the
     * description in step with the code.
     */
    public String getExchangeStatusCode() {
        return exchangeStatusCode;
    }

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
        // Joins every field in declaration order. A null field appears as the text null, for
        // example count=null when setCount was never called.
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
