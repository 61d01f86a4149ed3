/*
 * Holds parsed ad settings: a main title, a subtitle and a list of ad entries.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;

/**
 * 广告配置解析的结果
 */
public class AdConfigItem {
	public String mainTitle = "";
	public String subTitle = "";
	public ArrayList<AdItem> adItemList = new ArrayList<>();
}
