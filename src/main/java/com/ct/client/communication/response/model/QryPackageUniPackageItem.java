/*
 * Holds one package entry in the form that QryPackageJKPackageItem converts into: identifying
 * strings, a properties object, an optional package list, and the wxts and Tczk strings. All
 * fields start non-null. Each setter stores its argument directly, so objects passed in are
 * shared, not copied.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class QryPackageUniPackageItem {
	private String id = "";

	private String name = "";

	private String detailDescription = "";

	private String extentedProperties = "";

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
	 * Declared after the accessors; field order does not affect behaviour, and like the other
	 * fields these start as empty strings.
	 */
	private String wxts = "";

	private String Tczk = "";

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}

	public String getTczk() {
		return Tczk;
	}

	/**
	 * Tczk differs from the parameter tczk only in case, so the bare name on the left is the field
	 * and no this is needed.
	 */
	public void setTczk(String tczk) {
		Tczk = tczk;
	}
}
