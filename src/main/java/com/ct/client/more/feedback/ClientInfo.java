/*
 * Plain bean of six string fields with getters and setters that store values without checks, so
 * any field stays null until set; FeedBackConfig.buildClientInfo fills every field before a
 * feedback request.
 */
package com.ct.client.more.feedback;

/**
 * What the feedback server is told about the client and its user.
 */
public class ClientInfo {
	private String appVersion;
	/**
	 * buildClientInfo stores FeedBackConfig.applicationId here, not a version number of its own.
	 */
	private String protocolVersion;
	private String imei;
	private String imsi;
	private String mdn;
	/**
	 * Device model and OS release joined by a comma, as buildClientInfo builds it.
	 */
	private String clientInfo;

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
}
