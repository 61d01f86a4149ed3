/*
 * One sub-order of a created order: its id, a type code, and the sales products and numbers it
 * covers. Both lists start empty, while gift starts null and needs a check before use.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 子订单下的数组
 *
 */
public class CreateOrderGRSubOrdersItem {
	public String subOrderId = ""; //  子订单编号
	public String subOrderType = ""; // 子订单类型  1 购机  2选号  3 宽带  4定制
	public List<CreateOrderGRSalesProdsItem> salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();
	public List<CreateOrderGRNumbersItem> numbers = new ArrayList<CreateOrderGRNumbersItem>();
	public CreateOrderGRGift gift = null;

}
