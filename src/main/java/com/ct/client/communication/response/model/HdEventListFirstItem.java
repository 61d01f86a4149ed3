/*
 * Serializable holder for one top-level Hd event list entry, with its link, reward, map, icon and
 * share fields kept as strings that start as "". It also owns a nested list of HdEventListSndItem
 * second-level entries. Three private values, a background resource and two map point numbers, are
 * reached only through getters and setters.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HdEventListFirstItem implements Serializable{
	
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

    /**
     * Starts as an empty list rather than null, so readers can iterate at once unless a caller
     * assigns null to this public field.
     */
    public List<HdEventListSndItem> hdEventListSndItemList = new ArrayList<HdEventListSndItem>();

	/**
	 * These primitives hold 0 and 0.0f until their setters run.
	 */
	private int bgResource;
	private float mapWidthPoint;
	private float mapHieghtPoint;

	public int getBgResource() {
		return bgResource;
	}

	public void setBgResource(int bgResource) {
		this.bgResource = bgResource;
	}

	public float getMapWidthPoint() {
		return mapWidthPoint;
	}

	public void setMapWidthPoint(float mapWidthPoint) {
		this.mapWidthPoint = mapWidthPoint;
	}

	public float getMapHieghtPoint() {
		return mapHieghtPoint;
	}

	public void setMapHieghtPoint(float mapHieghtPoint) {
		this.mapHieghtPoint = mapHieghtPoint;
	}
}
