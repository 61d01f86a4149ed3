/*
 * Holds a link pair, one HgoYyLlDxBaseInfoItem total and an AdConfigItem; both objects stay null
 * until assigned.
 */
package com.ct.client.communication.response.model;

public class HgoDxInfoItem {
	
	public String linkType = "";
	public String link = "";
	
	public HgoYyLlDxBaseInfoItem totalInfo = null;
		
	public AdConfigItem adConfig = null;
	
}
