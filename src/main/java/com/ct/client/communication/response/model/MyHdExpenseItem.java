/*
 * Holds one Hd expense order: order id, offer name, count, price, value, offerBz and time, plus
 * send count, order type and target number, all as strings that start as "".
 */
package com.ct.client.communication.response.model;

public class MyHdExpenseItem {

	public String orderId = "";
	public String offerName = "";
	public String offerCount = "";
	public String offerPrice = "";
	public String offerValue = "";
	public String offerBz = "";
	public String offerTime = "";

	public String sendCount = "";
	public String qrderType = "";
	public String targetNumber = "";

}
