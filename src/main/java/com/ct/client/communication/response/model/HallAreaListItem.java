/*
 * Holds a code and name pair for one list entry, with a toString that joins both into one
 * bracketed line.
 */
package com.ct.client.communication.response.model;

/** 
 * ClassName: HallAreaListItem <br/> 
 * Function:   营业厅所在的地区列表项.<br/> 
 */
public class HallAreaListItem {
	
	private String Freight_area_code;// 编码
	private String	Freight_area_name;// 地点名称
	
	public String getFreight_area_code() {
		return Freight_area_code;
	}
	/**
	 * The setters assign to the capitalised fields directly; no this prefix is needed because the
	 * parameter names differ from the field names in case.
	 */
	public void setFreight_area_code(String freight_area_code) {
		Freight_area_code = freight_area_code;
	}
	public String getFreight_area_name() {
		return Freight_area_name;
	}
	public void setFreight_area_name(String freight_area_name) {
		Freight_area_name = freight_area_name;
	}
	@Override
	public String toString() {
		return "HallAreaListItem [Freight_area_code=" + Freight_area_code + ", Freight_area_name=" + Freight_area_name + "]";
	}
	
	
}
