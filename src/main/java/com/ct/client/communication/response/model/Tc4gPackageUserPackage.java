/*
 * Holds a user's package name, code, start time and end time as strings that start empty.
 */
package com.ct.client.communication.response.model;

public class Tc4gPackageUserPackage {
	/**
	 * 套餐名称
	 */
	public String prodOfferName = "";
	/**
	 * 套餐编码
	 */
	public String prodOfferNbr = "";
	/**
	 * 开始时间
	 */
	public String startDt = "";
	/**
	 * 结束时间
	 */
	public String endDt = "";
}
