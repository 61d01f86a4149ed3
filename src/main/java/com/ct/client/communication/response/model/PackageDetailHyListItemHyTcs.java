/*
 * Describes one Tcs package with ids, name, description, selected package fields and added-service
 * counts as strings. Two separate PackageDetailHyListItemHyTcsProperties objects back properties
 * and extentedProperties, and services holds its PackageDetailHyListItemHyTcsServicesItem entries.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailHyListItemHyTcs {
	public String comboId = "";
	public String selectPackageCode = "";
	public String name = "";
	public String detailDescription = "";
	public String id = "";
	public String maxValueAddedServiceCount = "";
	
	public PackageDetailHyListItemHyTcsProperties properties = new PackageDetailHyListItemHyTcsProperties();
	public String selectPackageId = "";
	public String totalValueAddedServiceCount = "";
	
	/**
	 * A separate instance from properties, so a change to one does not show in the other.
	 */
	public PackageDetailHyListItemHyTcsProperties extentedProperties = new PackageDetailHyListItemHyTcsProperties();
	
	/**
	 * Starts empty, so iterating needs no null check.
	 */
	public List<PackageDetailHyListItemHyTcsServicesItem> services = new ArrayList<PackageDetailHyListItemHyTcsServicesItem>();

}
