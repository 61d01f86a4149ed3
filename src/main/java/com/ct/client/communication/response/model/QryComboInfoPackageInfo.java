/*
 * Holds a package's base item, three item lists and three string extras. base starts null while
 * the lists start empty and the strings start as "", so only getBase can yield null before any
 * setter runs. Getters hand out the stored references and setters replace them without copying.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐内容：基本套餐、短信、语音、流量列表
 */
public class QryComboInfoPackageInfo {

	private QryComboInfoPackageInfoBaseItem base = null;
	private List<QryComboInfoPackageInfoSmsItem> smsList = new ArrayList<QryComboInfoPackageInfoSmsItem>();
	private List<QryComboInfoPackageInfoVoiceItem> voiceList = new ArrayList<QryComboInfoPackageInfoVoiceItem>();
	private List<QryComboInfoPackageInfoFlowItem> flowList = new ArrayList<QryComboInfoPackageInfoFlowItem>();

	private String hfBack = "";//话费返还
	private String jtmf = "";
	private String tcwzf = "";

	public QryComboInfoPackageInfoBaseItem getBase() {
		return base;
	}

	public void setBase(QryComboInfoPackageInfoBaseItem base) {
		this.base = base;
	}

	/**
	 * Callers may fill the returned list in place, because it is the same list this object keeps.
	 */
	public List<QryComboInfoPackageInfoSmsItem> getSmsList() {
		return smsList;
	}

	public void setSmsList(List<QryComboInfoPackageInfoSmsItem> smsList) {
		this.smsList = smsList;
	}

	public List<QryComboInfoPackageInfoVoiceItem> getVoiceList() {
		return voiceList;
	}

	public void setVoiceList(List<QryComboInfoPackageInfoVoiceItem> voiceList) {
		this.voiceList = voiceList;
	}

	public List<QryComboInfoPackageInfoFlowItem> getFlowList() {
		return flowList;
	}

	public void setFlowList(List<QryComboInfoPackageInfoFlowItem> flowList) {
		this.flowList = flowList;
	}

	public String getHfBack() {
		return hfBack;
	}

	public void setHfBack(String hfBack) {
		this.hfBack = hfBack;
	}

	public String getJtmf() {
		return jtmf;
	}

	/**
	 * jtmf and tcwzf are stored as given; nothing here interprets their content.
	 */
	public void setJtmf(String jtmf) {
		this.jtmf = jtmf;
	}

	public String getTcwzf() {
		return tcwzf;
	}

	public void setTcwzf(String tcwzf) {
		this.tcwzf = tcwzf;
	}

}
