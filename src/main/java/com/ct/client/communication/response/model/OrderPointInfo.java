/*
 * Holds one order record as nineteen string fields covering goods, prices, quantity, status,
 * times, delivery and buyer contact details. Every field starts as an empty string, so a getter
 * returns "" rather than null until a setter runs, though a setter given null stores null. Values
 * stay as text with no parsing or checks, so numeric fields such as BuyNum and TotalPrice must be
 * converted by the caller.
 */
package com.ct.client.communication.response.model;

public class OrderPointInfo {

	
	/**
	 * Field names begin with a capital letter while setter parameters begin lowercase, which keeps
	 * each assignment unambiguous.
	 */
	private String OrderId = "";
	private String CommodityName = "";
	/**
	 * IntegralPrice and MoneyPrice are separate price parts, both kept as text.
	 */
	private String IntegralPrice = "";
	private String MoneyPrice = "";
	private String BuyNum = "";
	/**
	 * TotalPrice is stored as given; nothing here computes it from BuyNum or the prices.
	 */
	private String TotalPrice = "";
	private String Status = "";
	private String CreateTime = "";
	private String PayTime = "";
	private String LoginName = "";
	private String ExPressStatus = "";
	private String EmsNO = "";
	private String EmsCompany = "";
	private String UserName = "";
	private String UserTelNo = "";
	private String Address = "";
	private String Email = "";
	private String SmsPhone = "";
	private String TypeId = "";

	public void setOrderId(String orderId) {
		this.OrderId = orderId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setCommodityName(String commodityName) {
		this.CommodityName = commodityName;
	}

	public String getCommodityName() {
		return CommodityName;
	}

	public void setIntegralPrice(String integralPrice) {
		this.IntegralPrice = integralPrice;
	}

	public String getIntegralPrice() {
		return IntegralPrice;
	}

	public void setMoneyPrice(String moneyPrice) {
		this.MoneyPrice = moneyPrice;
	}

	public String getMoneyPrice() {
		return MoneyPrice;
	}

	public void setBuyNum(String buyNum) {
		this.BuyNum = buyNum;
	}

	public String getBuyNum() {
		return BuyNum;
	}

	public void setTotalPrice(String totalPrice) {
		this.TotalPrice = totalPrice;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setPayTime(String payTime) {
		this.PayTime = payTime;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setLoginName(String loginName) {
		this.LoginName = loginName;
	}

	public String getLoginName() {
		return LoginName;
	}

	/**
	 * Accessor names copy the field's mixed case, so this property reads as ExPressStatus, not
	 * ExpressStatus.
	 */
	public void setExPressStatus(String expressStatus) {
		this.ExPressStatus = expressStatus;
	}

	public String getExPressStatus() {
		return ExPressStatus;
	}

	/**
	 * Likewise the accessors keep the capitals of EmsNO, while the parameter is emsNo.
	 */
	public void setEmsNO(String emsNo) {
		this.EmsNO = emsNo;
	}

	public String getEmsNO() {
		return EmsNO;
	}

	public void setEmsCompany(String emsCompany) {
		this.EmsCompany = emsCompany;
	}

	public String getEmsCompany() {
		return EmsCompany;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserTelNo(String userTelNo) {
		this.UserTelNo = userTelNo;
	}

	public String getUserTelNo() {
		return UserTelNo;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getAddress() {
		return Address;
	}

	public void setEmail(String email) {
		this.Email = email;
	}

	public String getEmail() {
		return Email;
	}

	public void setSmsPhone(String smsPhone) {
		this.SmsPhone = smsPhone;
	}

	public String getSmsPhone() {
		return SmsPhone;
	}

	public String getTypeId() {
		return TypeId;
	}

	/**
	 * No this. is needed because the parameter typeId differs in case from the field TypeId, so
	 * the assignment still reaches the field.
	 */
	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

}
