/*
 * One Hd income category with a CardAndRegionConfig.RecommendType, null until assigned, plus its
 * name, icon and point total as strings.
 */
package com.ct.client.communication.response.model;

import com.ct.client.communication.CardAndRegionConfig;

public class MyHdIncomeCategoryItem {

	public CardAndRegionConfig.RecommendType type = null;
	public String name = "";
	public String icon = "";
	public String totalPoint = "";
	

}
