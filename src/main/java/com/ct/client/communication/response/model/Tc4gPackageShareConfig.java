/*
 * Carries the title, link URL, icon address and comment text for a share, all starting empty.
 */
package com.ct.client.communication.response.model;

public class Tc4gPackageShareConfig {
	/**
	 * 标题
	 */
	public String shareTitle = "";
	/**
	 * 分享链接的URL
	 */
	public String shareLink = "";
	/**
	 * 图标地址
	 */
	public String shareImg = "";
	/**
	 * 评论文字
	 */
	public String comString = "";
}
