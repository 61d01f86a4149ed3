/*
 * Holds a result value and the SMS, flow, voice and combo entries, all as strings, each read and
 * written through a plain getter and setter pair with no parsing or checks.
 */
package com.ct.client.communication.response.model;

public class GrComboInfoUserComboInfo {
	/**
	 * Every field starts as an empty string, so getters return empty text rather than null until a
	 * setter stores another value.
	 */
	private String result = "";
	private String smsCount = "";
	private String flowCount = "";
	private String voiceCount = "";
	private String comboInfo = "";
	
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getSmsCount() {
		return smsCount;
	}
	public void setSmsCount(String smsCount) {
		this.smsCount = smsCount;
	}
	public String getFlowCount() {
		return flowCount;
	}
	public void setFlowCount(String flowCount) {
		this.flowCount = flowCount;
	}
	public String getVoiceCount() {
		return voiceCount;
	}
	public void setVoiceCount(String voiceCount) {
		this.voiceCount = voiceCount;
	}
	public String getComboInfo() {
		return comboInfo;
	}
	public void setComboInfo(String comboInfo) {
		this.comboInfo = comboInfo;
	}
	
}
