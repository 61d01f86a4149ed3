/*
 * Holds a product's name, number and status as strings that start empty.
 */
package com.ct.client.communication.response.model;

public class ServiceListItem {
	/**
	 * 产品名称
	 */
	public String productName = "";
	/**
	 * 产品Id
	 */
	public String productNbr = "";
	/**
	 * 状态
	 */
	public String status = "";
}
