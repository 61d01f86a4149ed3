/*
 * Records one payment's amount, time and method as strings that stay null until set. toString
 * prints all three, showing "null" for unset ones.
 */
package com.ct.client.communication.response.model;

/**
 * 支付记录详情
 */
public class QueryPaymentRecordItem {
	/**
	 * 缴费金额
	 */
	public String paymentAmount;
	/**
	 * 缴费时间
	 */
	public String paidTime;
	/**
	 * 支付方式
	 */
	public String paymentMethod;
	
	@Override
	public String toString() {
		return "QueryPaymentRecordItem [paymentAmount=" + paymentAmount
				+ ", paidTime=" + paidTime + ", paymentMethod="
				+ paymentMethod + "]";
	}
	
}
