/*
 * Holds one package entry as strings, a properties object and an optional package list, and
 * converts itself into a QryPackageUniPackageItem that carries the same values. Every field starts
 * non-null, as an empty string, a new properties object or an empty list. A fresh instance
 * therefore returns no null until a setter is given null.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class QryPackageJKPackageItem{
	
	private String id = "";
	private String name = "";
	private String detailDescription = "";
	private String extentedProperties = "";
	private String wxts = "";
	private String tczk = "";

	/**
	 * Each instance creates its own properties object, so a caller that fills it through the
	 * getter changes this item's object in place.
	 */
	private QryPackageUniItemProperties qryPackageUniItemProperties = new QryPackageUniItemProperties();

	private List<QryPackageUniItemOptionalPackage> optionalPackageList = new ArrayList<QryPackageUniItemOptionalPackage>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getExtentedProperties() {
		return extentedProperties;
	}

	public void setExtentedProperties(String extentedProperties) {
		this.extentedProperties = extentedProperties;
	}

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}

	public String getTczk() {
		return tczk;
	}

	public void setTczk(String tczk) {
		this.tczk = tczk;
	}

	public QryPackageUniItemProperties getQryPackageUniItemProperties() {
		return qryPackageUniItemProperties;
	}

	public void setQryPackageUniItemProperties(
			QryPackageUniItemProperties qryPackageUniItemProperties) {
		this.qryPackageUniItemProperties = qryPackageUniItemProperties;
	}

	public List<QryPackageUniItemOptionalPackage> getOptionalPackageList() {
		return optionalPackageList;
	}

	public void setOptionalPackageList(
			List<QryPackageUniItemOptionalPackage> optionalPackageList) {
		this.optionalPackageList = optionalPackageList;
	}

	/**
	 * Copies all eight fields. The strings are immutable, but the properties object and the
	 * optional package list are handed over by reference, so later changes to either through this
	 * item also show in the converted item.
	 */
	public QryPackageUniPackageItem parsetoQryPackageUniPackageItem() {

		QryPackageUniPackageItem item = new QryPackageUniPackageItem();
		item.setId(this.id);
		item.setName(this.name);
		item.setDetailDescription(this.detailDescription);
		item.setExtentedProperties(this.extentedProperties);
		item.setOptionalPackageList(this.optionalPackageList);
		item.setQryPackageUniItemProperties(this.qryPackageUniItemProperties);
		item.setWxts(this.wxts);
		item.setTczk(this.tczk);

		return item;
	}

}
