/*
 * Holds the order-form state in static fields shared across the process: a delivery-info map and
 * four lists of city and county names and codes. Each setter keeps the reference passed in, so the
 * getter returns that same object. clear nulls all five fields together.
 */
package com.ct.client.communication.Cache;

import java.util.List;
import java.util.Map;

/**
 * 写订单-缓存
 */
public class WriteOrderCache {
	private static Map<String, Object> deliveryInfo= null;// 物流信息
	private static List<String> cityName = null;
	/**
	 * Names and codes for cities and for counties are kept as separate lists, and no link between
	 * them is enforced.
	 */
	private static List<String> cityCode = null;
	private static List<String> countyName = null;
	private static List<String> countyCode = null;
	
	public static void clear(){
		deliveryInfo= null;
		cityName = null;
		cityCode = null;
		countyName = null;
		countyCode = null;
	}
	
	public static void setCityName(List<String> list) {
		cityName=list;
	}

	public static List<String> getCityName() {
		return cityName;
	}
	
	public static void setCityCode(List<String> list) {
		cityCode=list;
	}

	public static List<String> getCityCode() {
		return cityCode;
	}
	
	public static void setCountyName(List<String> list) {
		countyName=list;
	}

	public static List<String> getCountyName() {
		return countyName;
	}
	
	public static void setCountyCode(List<String> list) {
		countyCode=list;
	}

	public static List<String> getCountyCode() {
		return countyCode;
	}

	public static void setDeliveryInfo(Map<String, Object> map) {
		deliveryInfo=map;
	}

	public static Map<String, Object> getDeliveryInfo() {
		return deliveryInfo;
	}
}
