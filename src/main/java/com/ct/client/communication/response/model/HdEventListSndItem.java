/*
 * Serializable holder for one second-level Hd event entry, with the same id, link, reward, map and
 * share string fields as HdEventListFirstItem but no nested list and no map point values; every
 * field starts as "".
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;

public class HdEventListSndItem implements Serializable{
	
	public String id = "";
	public String name = "";
	public String intro = "";
	public String linkType = "";
	public String link = "";
	public String rewardPoints = "";
	public String mapIcon = "";
	public String mapIconText = "";
	public String icon = "";
	public String image = "";
	public String showSort = "";
	public String mapAreaId = "";

	public String shareRichText = "";
	public String shareTitle = "";
	public String shareImage = "";
	public String shareIntro = "";
	public String shareLink = "";
	public String menuLevel = "";

}
