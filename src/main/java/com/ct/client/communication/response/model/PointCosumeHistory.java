/*
 * Records one points spending entry: points used, gift description and amount, store, gift state,
 * source, point type and time, all as text. None of the nine fields has an initial value, so
 * getters return null until a setter runs, and toString prints null for those.
 */
package com.ct.client.communication.response.model;

public class PointCosumeHistory {

	/**
	 * point is text, not a number, so sums or comparisons need parsing first.
	 */
	private String point;
	private String giftDes;
	private String giftAmount;
	private String storeID;
	private String storeName;
	private String giftState;
	private String exchangeSource;
	private String pointType;
	private String pointCosumeTime;
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getGiftDes() {
		return giftDes;
	}
	public void setGiftDes(String giftDes) {
		this.giftDes = giftDes;
	}
	public String getGiftAmount() {
		return giftAmount;
	}
	public void setGiftAmount(String giftAmount) {
		this.giftAmount = giftAmount;
	}
	public String getStoreID() {
		return storeID;
	}
	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getGiftState() {
		return giftState;
	}
	public void setGiftState(String giftState) {
		this.giftState = giftState;
	}
	public String getExchangeSource() {
		return exchangeSource;
	}
	public void setExchangeSource(String exchangeSource) {
		this.exchangeSource = exchangeSource;
	}
	public String getPointType() {
		return pointType;
	}
	public void setPointType(String pointType) {
		this.pointType = pointType;
	}
	/**
	 * The time is returned exactly as it was set; nothing here parses or formats it.
	 */
	public String getPointCosumeTime() {
		return pointCosumeTime;
	}
	public void setPointCosumeTime(String pointCosumeTime) {
		this.pointCosumeTime = pointCosumeTime;
	}
	/**
	 * Lists all nine fields in declaration order; unset ones print as null.
	 */
	@Override
	public String toString() {
		return "PointCosumeHistory [point=" + point + ", giftDes=" + giftDes
				+ ", giftAmount=" + giftAmount + ", storeID=" + storeID
				+ ", storeName=" + storeName + ", giftState=" + giftState
				+ ", exchangeSource=" + exchangeSource + ", pointType="
				+ pointType + ", pointCosumeTime=" + pointCosumeTime + "]";
	}

	
	
	
}
