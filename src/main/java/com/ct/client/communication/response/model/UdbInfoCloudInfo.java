/*
 * Cloud storage space figures, request link and access token as strings starting empty.
 */
package com.ct.client.communication.response.model;

public class UdbInfoCloudInfo {

	/**
	 * 总空间
	 */
	public String capacity = "";
	/**
	 * 可用空间
	 */
	public String available = "";
	/**
	 * 请求链接
	 */
	public String link = "";	
	/**
	 * 接入令牌
	 */
	public String accessToken = "";
	
}
