/*
 * Pairs a PackageDetailHyListItemHyInfo with a PackageDetailHyListItemHyTcs, both created with the
 * object so neither starts as null.
 */
package com.ct.client.communication.response.model;

public class PackageDetailHyListItem {

	public PackageDetailHyListItemHyInfo hyInfo = new PackageDetailHyListItemHyInfo();
	
	public PackageDetailHyListItemHyTcs hyTcs = new PackageDetailHyListItemHyTcs();
}
