/*
 * Carries one rule entry as five string fields with getters, setters and a toString. The fields
 * have no initializer, so each reads as null until it is set.
 */
package com.ct.client.communication.response.model;

/**
 * 查询业务领取规则
 */
public class QryBusinessObtainItem{
	  private String prodClassId;//产品类型
	  private String iconUrl;//图片url
	  private String prodName;//规则产品名称
	  private String prodDetial; //规则产品描述
	  private String turnId;//跳转编码

	  
	public String getProdClassId() {
		return prodClassId;
	}
	public void setProdClassId(String prodClassId) {
		this.prodClassId = prodClassId;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getProdDetial() {
		return prodDetial;
	}
	public void setProdDetial(String prodDetial) {
		this.prodDetial = prodDetial;
	}
	public String getTurnId() {
		return turnId;
	}
	public void setTurnId(String turnId) {
		this.turnId = turnId;
	}
	@Override
	public String toString() {
		// Lists all five fields in declaration order; the name prodDetial is printed with its
		// spelling as it stands, and unset fields show as null.
		return "QryBusinessObtainItem [prodClassId=" + prodClassId
				+ ", iconUrl=" + iconUrl + ", prodName=" + prodName
				+ ", prodDetial=" + prodDetial + ", turnId=" + turnId + "]";
	}
}
