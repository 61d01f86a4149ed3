/*
 * Holds the number-selection state in static fields, so every caller in the process reads and
 * writes one shared copy and no instance is needed. Each setter stores the reference it is given,
 * and each getter hands back that same reference, so later changes to a passed list or map show
 * through the getters. clear resets all eight fields to null, the same state as at class load.
 */
package com.ct.client.communication.Cache;

import java.util.List;
import java.util.Map;

/**
 * 号码-缓存
 */
public class NumberCache {
	/**
	 * Every field starts as null, so the getters return null until the matching setter runs, and
	 * again after clear.
	 */
	private static String province = null;// 当前省份
	private static String city = null;// 当前归属地
	private static String header = null;// 当前号段
	private static String number = null;// 当前号码
	private static Map<String, Object> userInfo = null;
	/**
	 * cityName and cityCode are set by separate calls, and nothing here keeps the two lists the
	 * same length.
	 */
	private static List<String> cityName = null;
	private static List<String> cityCode = null;
	private static List<Map<String, Object>> numberMapList=null;
	
	public static void clear() {
		province = null;
		city = null;
		header = null;
		number = null;
		userInfo = null;
		cityName = null;
		cityCode = null;
		numberMapList=null;
	}
	
	public static void setUserInfo(Map<String, Object> user) {
		userInfo = user;
	}

	public static Map<String, Object> getUserInfo() {
		return userInfo;
	}

	public static void setNumber(String num) {
		number = num;
	}

	public static String getNumber() {
		return number;
	}

	public static void setNumberMapList(List<Map<String, Object>> list) {
		numberMapList=list;
	}

	public static List<Map<String, Object>> getNumberMapList() {
		return numberMapList;
	}
	public static void setCityCode(List<String> list) {
		cityCode = list;
	}

	public static List<String> getCityCode() {
		return cityCode;
	}

	public static void setCityName(List<String> list) {
		cityName = list;
	}

	public static List<String> getCityName() {
		return cityName;
	}

	public static void setProvince(String pro) {
		province = pro;
	}

	public static String getProvince() {
		return province;
	}

	public static void setCity(String cit) {
		city = cit;
	}

	public static String getCity() {
		return city;
	}
	
	public static void setHeader(String head) {
		header = head;
	}

	public static String getHeader() {
		return header;
	}
	
}
