/*
 * Two public string fields, both starting as "", read and written directly.
 */
package com.ct.client.communication.response.model;

/**
 * 流量包跳转配置
 */
public class QryDiscountLlbConfig {
	public String linkType = "";
	public String link = "";
}
