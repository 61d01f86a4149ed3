/*
 * Private message count, request link and access token, as strings starting empty.
 */
package com.ct.client.communication.response.model;

public class UdbInfoPriInfo {
	/**
	 * 私信总数
	 */
	public String priCount = "";
	/**
	 * 请求链接
	 */
	public String link = "";
	/**
	 * 接入令牌
	 */
	public String accessToken = "";
	
}
