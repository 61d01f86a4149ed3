/*
 * Keeps the package-purchase selections in static fields shared across the process: contract type,
 * period, name, chosen product codes, two DataInfo lists and a maximum value. Setters store
 * references as given, and getters return them unchanged. clear puts every field back to its start
 * value, which is not null for the two ints.
 */
package com.ct.client.communication.Cache;

import com.ct.client.communication.response.model.DataInfo;

import java.util.List;

/**
 * 套餐选购-缓存
 */
public class SetmealCache {
	/**
	 * Starts at 0 and clear restores 0, so getContractType reports 0 when no type has been set.
	 */
	private static int contractType = 0;// 合约类型
	private static String contractTime = null;// 合约协议期/购机绑定期
	private static String contractName = null;// 选到的合约名字
	private static List<String> optProductId = null;// 选到的合约编码
	private static List<DataInfo> dataInfo01 = null;
	private static List<DataInfo> dataInfo02 = null;
	/**
	 * Starts at -1 and clear restores -1, so callers get -1 until setMaxValue runs.
	 */
	private static int maxValue = -1;

	public static void clear() {
		contractType = 0;
		contractTime = null;
		contractName = null;
		optProductId = null;
		dataInfo01 = null;
		dataInfo02 = null;
		maxValue = -1;
	}

	public static void setMaxValue(int max) {
		maxValue = max;
	}

	public static int getMaxValue() {
		return maxValue;
	}

	public static void setDataInfo01(List<DataInfo> data) {
		dataInfo01 = data;
	}

	public static List<DataInfo> getDataInfo01() {
		return dataInfo01;
	}

	public static void setDataInfo02(List<DataInfo> data) {
		dataInfo02 = data;
	}

	public static List<DataInfo> getDataInfo02() {
		return dataInfo02;
	}

	public static void setContractType(int type) {
		contractType = type;
	}

	public static int getContractType() {
		return contractType;
	}

	public static void setContractTime(String time) {
		contractTime = time;
	}

	public static String getContractTime() {
		return contractTime;
	}

	public static void setContractName(String name) {
		contractName = name;
	}

	public static String getContractName() {
		return contractName;
	}

	public static void setOptProductId(List<String> id) {
		optProductId = id;
	}

	public static List<String> getOptProductId() {
		return optProductId;
	}
}
