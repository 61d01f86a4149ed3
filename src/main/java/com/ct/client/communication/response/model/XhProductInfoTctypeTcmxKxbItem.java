/*
 * Holds one optional add-on's id, code, name, description and type as strings, with an isSelected
 * flag that starts false.
 */
package com.ct.client.communication.response.model;

/**
 * 套餐包中可选包项
 * 
 * 
 */
public class XhProductInfoTctypeTcmxKxbItem {
	public String id = "";
	/** 可选包编号 **/
	public String code = "";
	/** 可选包名称 **/
	public String name = "";
	/** 可选包描述 **/
	public String description = "";
	/** 可选包类型 **/
	public String type = "";

	/** 是否选择 **/
	public boolean isSelected = false;

}
