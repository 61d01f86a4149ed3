/*
 * Holds one specification entry as string fields plus an int position, each with a getter and a
 * setter. String fields start as "" and floor starts at 0, so a new entry returns no null until a
 * setter stores one.
 */
package com.ct.client.communication.response.model;

/**
 * 规格项
 */
public class QryBdSpecItem{

	private String columns = "";//值的数目
	private String specValue = "";//值 或者名称内容
	private String picUrl = "";//规格图片Url
	private int floor = 0;//序号
	private String specName = "";//规格名称
	private String picFlag = "";//是否图片
	private String pid = "";//父节点规格编码
	private String pcode = "";//规格编码
	
	/**
	 * Columns is kept as a string, so a count such as "3" must be parsed by the caller before it
	 * can be used as a number.
	 */
	public String getColumns() {
		return columns;
	}
	public void setColumns(String columns) {
		this.columns = columns;
	}
	public String getSpecValue() {
		return specValue;
	}
	public void setSpecValue(String specValue) {
		this.specValue = specValue;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getFloor() {
		return floor;
	}
	public void setFloor(int floor) {
		this.floor = floor;
	}
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getPicFlag() {
		return picFlag;
	}
	public void setPicFlag(String picFlag) {
		this.picFlag = picFlag;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
	
}
