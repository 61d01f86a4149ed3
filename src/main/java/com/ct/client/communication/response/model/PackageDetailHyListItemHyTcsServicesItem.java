/*
 * One service entry of a PackageDetailHyListItemHyTcs, given by id and name.
 */
package com.ct.client.communication.response.model;

public class PackageDetailHyListItemHyTcsServicesItem {
	public String id = "";
	public String name = "";
}
