/*
 * Holds an id and name plus a PackageDetailHyListItemHyInfoProperties, created with the object so
 * properties does not start as null.
 */
package com.ct.client.communication.response.model;

public class PackageDetailHyListItemHyInfo {

	public String id = "";
	public String name = "";
	public PackageDetailHyListItemHyInfoProperties properties = new PackageDetailHyListItemHyInfoProperties();

}
