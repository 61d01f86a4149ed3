/*
 * Plain serializable holder of one order's details, with no logic. All fields are public and are
 * set directly by whoever builds the order.
 */
package com.ct.client.promotion.comm;

import java.io.Serializable;

import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.response.model.QueryCouponInfoItem;

/**
 * Order data handed from the order callbacks through AccessNetworkInfoActivity to
 * ConfirmOrderInfoActivity as the "ConfirmOrderInfo" extra.
 */
public class ConfirmOrderInfo implements Serializable {

	public String orderId;
	public String productId;
	public int shopType;
	public int orderType;
	public String productName;
	public String salesProdType;
	public String realPrice;
	public String validity;
	public String comboDescription;
	public String optionalNames;
	public String phoneNumber;
	public String tariff;
	public String cardType;
	public String numberPrestoreFee;
	public String activationPrestoreFee;
	/**
	 * When set, coupon and customerInfo are serialized together with the order, so their classes
	 * must be Serializable as well.
	 */
	public QueryCouponInfoItem coupon;
	public CustomerInfo customerInfo;
	public String content;
	public String remark;
	public String description;
	public String extraData;
}
