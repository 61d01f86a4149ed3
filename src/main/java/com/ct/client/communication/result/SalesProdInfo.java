/*
 * Plain holder of eight public string fields, not Serializable, with no accessors, so it is filled
 * and read directly.
 */
package com.ct.client.communication.result;

/**
 * 收藏商品时上送的商品信息（addMark, Type 2）。
 */
public class SalesProdInfo {
	public String salesProdId;
	public String salesProdName;
	public String price;
	public String icon;
	public String titleShort;
	public String titleLong;
	public String salesProdType;
	public String description;
}
