/*
 * One Hd income record for an order and phone number, with a CardAndRegionConfig RecommendType and
 * TransactionStatus that both start as null, while every string field starts as "".
 */
package com.ct.client.communication.response.model;

import com.ct.client.communication.CardAndRegionConfig;

public class MyHdIncomeItem { 

	public String id = "";
	public String orderId = "";
	public String phoneNumber = "";
	public CardAndRegionConfig.RecommendType type = null; 
	public String name = "";
	public String operation = "";
	public String point = "";
	public CardAndRegionConfig.TransactionStatus status = null;
	public String orderTime = ""; // 办理时间
	public String billTime = ""; // 账单时间
	public String errorMessage = "";
}
