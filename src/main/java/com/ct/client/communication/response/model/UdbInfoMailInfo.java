/*
 * Mail total and unread counts, request link and access token, all strings starting empty.
 */
package com.ct.client.communication.response.model;

public class UdbInfoMailInfo {

	/**
	 * 邮件总数
	 */
	public String mailTotalCount = "";
	/**
	 * 未读邮件数
	 */
	public String unreadCount = "";
	/**
	 * 请求链接
	 */
	public String link = "";
	/**
	 *  接入令牌
	 */
	public String accessToken = "";
	
}
