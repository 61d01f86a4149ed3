/*
 * Groups a package type's id and name with its list of package detail items; the list starts empty
 * rather than null.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class XhProductInfoTctypeItem {
	public String tcTypeId = "";
	public String tcTypeName = "";
	public List<XhProductInfoTctypeTcmxItem> tcmxs = new ArrayList<XhProductInfoTctypeTcmxItem>();
}
