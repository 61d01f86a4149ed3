/*
 * Groups a package's name and type with its content object and two item lists. The lists start
 * empty but packageInfo starts null, so callers must check it before reading nested data.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详细信息
 */
public class QryComboInfo {

	private String packageName = "";// 套餐名
	private String type = "";
	private QryComboInfoPackageInfo packageInfo = null;
	private List<QryComboInfoCashItem> cashList = new ArrayList<QryComboInfoCashItem>();// 资费政策列表
	private List<QryComboInfoUimItem> uimList = new ArrayList<QryComboInfoUimItem>();// Uim卡列表

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public QryComboInfoPackageInfo getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(QryComboInfoPackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this object's list.
	 */
	public List<QryComboInfoCashItem> getCashList() {
		return cashList;
	}

	/**
	 * Replaces the list reference; passing null makes later getCashList calls return null.
	 */
	public void setCashList(List<QryComboInfoCashItem> cashList) {
		this.cashList = cashList;
	}

	public List<QryComboInfoUimItem> getUimList() {
		return uimList;
	}

	public void setUimList(List<QryComboInfoUimItem> uimList) {
		this.uimList = uimList;
	}
	
}
