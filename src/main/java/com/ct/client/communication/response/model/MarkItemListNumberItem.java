/*
 * MarkItemListItem entry for one phone number offer: the number, prepayment, minimum amount, tip,
 * province and city with their codes, and special offers, all as strings.
 */
package com.ct.client.communication.response.model;

import com.ct.client.communication.CardAndRegionConfig;

public class MarkItemListNumberItem extends MarkItemListItem {

	public String id = "";

	public String salesProdId = "";
	public String phoneNumber = "";
	public String prepayMent = "";
	public String minAmount = "";
	public String tipText = "";
	public String province = "";
	public String city = "";
	public String provinceCode = "";
	public String cityCode = "";
	public String specialOffers = "";
	/**
	 * A CardAndRegionConfig category enum, null until assigned, unlike the string fields, which
	 * start as "".
	 */
	public CardAndRegionConfig.NumberCategory typeId = null;
	
}
