/*
 * Holds one configuration entry as text fields exposed through getters and setters: id, icon,
 * title, description, link, sort key and remarks. isNativiePage reads Remarks to tell whether the
 * entry is marked as a native page. goLink copies the title and link into a new CommonLinkItem and
 * calls its goTarget with the given Context.
 */
package com.ct.client.communication.request.model;

import android.content.Context;

import com.ct.client.communication.response.model.CommonLinkItem;

public class OlServiceConfigItem {

	/**
	 * Every field starts as an empty string, so getters return "" rather than null unless a setter
	 * stores null.
	 */
	private String Id = "";
	private String IconUrl = "";
	private String Title = "";
	private String Description = "";
	private String LinkUrl = "";
	private String Sort = "";
	private String Remarks = "";

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	/**
	 * True only for the exact, case-sensitive marker GOTO_NATIVE_PAGE; a null Remarks gives false
	 * instead of throwing.
	 */
	public boolean isNativiePage() {

		if (Remarks != null && Remarks.equals("GOTO_NATIVE_PAGE"))
			return true;
		else
			return false;

	}

	/**
	 * Always opens LinkUrl through a new CommonLinkItem titled with this item's Title. The link
	 * type is fixed and does not depend on this item's Remarks.
	 */
	public void goLink(Context context) {
		CommonLinkItem item = new CommonLinkItem();
		item.title = Title;
		item.linkType = "1";
		item.link = LinkUrl;
		item.goTarget(context);
	}

}
