/*
 * Plain data holder for one package option, filled through setters and read by the check-box
 * listeners, which take it from a view's tag. Those listeners parse price as a number and, in
 * places, name as a count after removing a unit suffix, so both strings must hold parsable text.
 * id, type and isDefault have setters only in this class. remark starts as an empty string rather
 * than null.
 */
package com.ct.client.packagebuy;

public class PackageItem {
	/**
	 * 档位标号
	 */
	private String id;
	/**
	 * 档位提示语言，即提示文本
	 */
	private String title;
	/**
	 * 档位编码，即代码标识
	 */
	private String code;

	/**
	 * 档位的提示文本
	 */
	private String remark = "";
	/**
	 * 档位的价格
	 */
	private String price;
	/**
	 * 档位的产品名称
	 */
	private String name;

	/**
	 * 单位
	 */
	private String unit;

	/**
	 * 档位类型，是否默认档位
	 */
	private String type;
	private String isDefault;

	public PackageItem() {

	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {// 套餐id
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {// 套餐名称
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
