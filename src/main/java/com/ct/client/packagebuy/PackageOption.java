/*
 * Plain data holder for one selectable option shown in the grid; every field is a string apart
 * from the numeric id.
 */
package com.ct.client.packagebuy;

public class PackageOption {
	private String code;
	private String name;
	private String desc;
	private String price;
	private String unit;
	private String extra;
	private String value;
	/**
	 * Defaults to empty so a padding option created with no data shows a blank check box.
	 */
	private String text="";
	private String flag;
	/**
	 * The grid checks an option at build time only when this is exactly the string "true".
	 */
	private String selected;
	/**
	 * The grid overwrites this with the option's column index, and it becomes the check box's view
	 * id.
	 */
	private int id;
	
	public void setValue(String value) {
		this.value = value;
	}
	public String getSelected() {
		return selected;
	}
	public void setSelected(String selected) {
		this.selected = selected;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
