/*
 * Holds a package name with its list of QryPackageJKPackageItem entries. parsetoQryPackageUni
 * turns them into a QryPackageUni, converting each entry with that entry's own conversion method.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class QryPackageJK {

	private String packageName = "";
	private List<QryPackageJKPackageItem> packageItem = new ArrayList<QryPackageJKPackageItem>();

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public List<QryPackageJKPackageItem> getPackageItem() {
		return packageItem;
	}

	public void setPackageItem(List<QryPackageJKPackageItem> packageItem) {
		this.packageItem = packageItem;
	}
	
	/**
	 * Builds a new list in the same order as packageItem, so an empty list yields an empty item
	 * list; a list set to null makes the loop throw NullPointerException.
	 */
	public QryPackageUni parsetoQryPackageUni(String type){
		
		QryPackageUni qryPackageUni = new QryPackageUni();
		qryPackageUni.setType(type);
		qryPackageUni.setPackageName(this.packageName);
		List<QryPackageUniPackageItem> item = new ArrayList<QryPackageUniPackageItem>();
		for(QryPackageJKPackageItem i:this.packageItem){
			item.add(i.parsetoQryPackageUniPackageItem());
		}
		qryPackageUni.setItem(item);
		return qryPackageUni;
	}

}
