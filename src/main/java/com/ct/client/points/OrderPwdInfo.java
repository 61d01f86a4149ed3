/*
 * Plain holder for one row of order data (name, id, password, time) that OrderPwdInfoAdapter
 * shows. Every field starts as an empty string, so a getter returns "" rather than null unless a
 * setter was given null.
 */
package com.ct.client.points;

public class OrderPwdInfo {

	private String orderName = "";
	private String orderId = "";
	private String orderPwd = "";
	private String orderTime = "";

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderPwd() {
		return orderPwd;
	}

	public void setOrderPwd(String orderPwd) {
		this.orderPwd = orderPwd;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

}
