/*
 * Serializable push message record whose link type, link and title setters also copy the value
 * into a private CommonLinkItem, to which isLinkLegal and goTarget delegate. Id, Detail and
 * DeadLine stay only in this class.
 */
package com.ct.client.communication.response.model;

import android.content.Context;

import java.io.Serializable;

public class PushMsgItem implements Serializable {
	
	private static final long serialVersionUID = 8831101573982336185L;
	
	private String Id = "";
	private String LinkType = "";
	private String Link = "";
	private String Title = "";
	private String Detail = "";
	private String DeadLine = "";
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getLinkType() {
		return LinkType;
	}
	public void setLinkType(String linkType) {
		LinkType = linkType;
		// Mirrors into commonLinkItem; the empty defaults above are never copied, so the helper
		// only sees values passed to these setters.
		commonLinkItem.linkType = linkType;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
		commonLinkItem.link = link;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
		commonLinkItem.title = title;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getDeadLine() {
		return DeadLine;
	}
	public void setDeadLine(String deadLine) {
		DeadLine = deadLine;
	}
	
	/**
	 * Created with the object, before any setter can run, so the mirroring setters never find it
	 * null.
	 */
	private CommonLinkItem commonLinkItem = new CommonLinkItem();

	public boolean isLinkLegal(Context context) {
		return commonLinkItem.isLinkLegal(context);
	}
	
	public void goTarget(Context context) {
		commonLinkItem.goTarget(context);
	}

	@Override
	public String toString() {
		return "PushMsgItem [Id=" + Id + ", LinkType=" + LinkType + ", Link=" + Link + ", Title=" + Title + ", Detail="
				+ Detail + ", DeadLine=" + DeadLine + ", commonLinkItem=" + commonLinkItem + "]";
	}
}
