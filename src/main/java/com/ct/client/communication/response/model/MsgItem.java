/*
 * Message record whose link-related setters copy linkType, link and title into a private
 * CommonLinkItem, so isLinkLegal and goTarget delegate to that item and act on the last values
 * set. The read state is kept as the string "true" or "false", not as a boolean.
 */
package com.ct.client.communication.response.model;

import android.content.Context;

public class MsgItem {
	private String Id;
	private String LinkType;
	private String Link;
	private String Title;
	private String Introduction;
	private String Usertype;
	private String IsRead = "false";
	private String IconUrl;
	private String ImageUrl;
	private String News;
	/**
	 * Created with the object and never replaced, so it stays in step only through setLinkType,
	 * setLink, setTitle and the three-argument constructor.
	 */
	private CommonLinkItem commonLinkItem = new CommonLinkItem();
	
	public MsgItem(){
		super();
		IsRead = "false"; // 已读flg
	}

	/**
	 * Sets link type "1" and fills the CommonLinkItem with the same title and link; the
	 * introduction is stored only on this object.
	 */
	public MsgItem(String title, String intro, String link) {
		super();
		LinkType = "1";
		commonLinkItem.linkType = "1";
		Title = title;
		commonLinkItem.title = title;
		Introduction = intro;
		Link = link;
		commonLinkItem.link = link;
		IsRead = "false"; // 已读flg
	}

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

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public String getUsertype() {
		return Usertype;
	}

	public void setUsertype(String usertype) {
		Usertype = usertype;
	}
	
	public boolean isLinkLegal(Context context) {
		return commonLinkItem.isLinkLegal(context);
	}

	public boolean isRead() {
		// 是否已读
		return IsRead.equalsIgnoreCase("true");
	}

	public void setReadFlg() {
		IsRead = "true"; // 设置成已读
	}

	/**
	 * Only the exact lowercase "true" marks the message read; null, "TRUE" or any other text
	 * resets it to "false".
	 */
	public void setRead(String isReadFlg) {
		// 阅读的话，设置成已读
		if (isReadFlg != null && isReadFlg.equals("true")) {
			IsRead = "true";
		} else {
			IsRead = "false";
		}
	}

	public String getRead() {
		return IsRead;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.IconUrl = iconUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getNews() {
		return News;
	}

	public void setNews(String news) {
		this.News = news;
	}

	/**
	 * Uses the values the setters or constructor last copied in; fields kept only here, such as
	 * the introduction or icon URL, play no part.
	 */
	public void goTarget(Context context) {
		commonLinkItem.goTarget(context);
	}

}
