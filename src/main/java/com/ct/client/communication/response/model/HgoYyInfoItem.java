/*
 * Same shape as HgoLlInfoItem: a link pair, four HgoYyLlDxBaseInfoItem breakdowns and an
 * AdConfigItem, each object null until assigned.
 */
package com.ct.client.communication.response.model;

public class HgoYyInfoItem {
	
	public String linkType = "";
	public String link = "";
	
	public HgoYyLlDxBaseInfoItem totalInfo = null;
	
	public HgoYyLlDxBaseInfoItem provinceInfo = null;
	
	public HgoYyLlDxBaseInfoItem nationalInfo = null;
	
	public HgoYyLlDxBaseInfoItem localInfo = null;
	
	public AdConfigItem adConfig = null;
	
}
