/*
 * Carries one line of a shopping cart calculation result as plain string fields. Each field is
 * read and written through a matching getter and setter, with no checks or conversion. Every field
 * starts as null, so callers must allow for null until a setter has run. toString joins all twenty
 * fields into a single line of text.
 */
package com.ct.client.communication.response.model;

public class CalcShoppingCartItem {

	/**
	 * Quantity is kept as text, and nothing here parses it, so a non-numeric value passes through
	 * unchanged.
	 */
	private String count;
	private String remark;
	/**
	 * price and realPrice are both strings with no enforced format; any comparison or arithmetic
	 * between them must parse them first.
	 */
	private String price;
	private String realPrice;
	/**
	 * Phone number, province code and area code are plain text, with no format or length check.
	 */
	private String phoneNumber;
	private String provinceCode;
	/**
	 * Product type, id, name, code and icon URL describe the product on this line; none is checked
	 * against the others.
	 */
	private String salesProdType;
	private String salesProId;
	private String salesProName;
	private String salesProCode;
	private String areaCode;
	private String salesProIconUrl;
	private String phoneNumberPrestoreAmount;   //预存金额，积分换购有值 ，常态号码不需要预存
	private String phoneNumberPrice;   //代收手机费，积分换购有值 ，常态号码不需要收费
	private String exchangeStatusCode;//换套餐成功 Y,换套餐失败 N
	/**
	 * Free text that goes with exchangeStatusCode; the class does not keep the two consistent.
	 */
	private String exchangeStatusDescription;
	private String commented;                     // 0 ; 有评论  1 ； 无评论
	/**
	 * Kept separate from phoneNumber; nothing in this class links one to the other or copies
	 * between them.
	 */
	private String newPhoneNumber;
	/**
	 * Combo and contract descriptions are stored and returned exactly as given.
	 */
	private String comboDescription;
	private String contractDescription;
	
	/**
	 * Getters return the stored reference directly, which is null until the matching setter has
	 * been called.
	 */
	public String getCount() {
		return count;
	}
	/**
	 * Setters overwrite the field without validation, so null and empty strings are both accepted.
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
	public String getExchangeStatusCode() {
		return exchangeStatusCode;
	}
	/**
	 * Accepts any string, not only the two codes noted on the field.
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
	/**
	 * Stores whatever is passed; the meanings of 0 and 1 noted on the field are not enforced here.
	 */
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
	/**
	 * Last setter; like the others, it replaces any earlier value.
	 */
	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}
	/**
	 * Built by string concatenation, so an unset field shows as the word null. For example, the
	 * output contains count=null if setCount was never called.
	 */
	@Override
	public String toString() {
		return "CalcShoppingCartItem [count=" + count + ", remark=" + remark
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
				+ ", newPhoneNumber=" + newPhoneNumber + ", comboDescription="
				+ comboDescription + ", contractDescription="
				+ contractDescription + "]";
	}
	

}
