/*
 * Holds one package's id, price, data and voice sizes, description and sort position as strings
 * that start empty. Because showSort is text, ordering by it needs parsing: as text, "10" sorts
 * before "9".
 */
package com.ct.client.communication.response.model;

public class Tc4gPackageItem {
	public String id = "";
	public String price = "";
	/** 流量大小 **/
	public String llSize = "";
	/** 语音大小 **/
	public String yySize = "";
	/** 套餐详情描述 **/
	public String detailDescription = "";
	/**
	 * 商品在列表中的排序
	 */
	public String showSort = "";
	
}
