/*
 * A typed, titled, sortable group whose markItemList holds MarkItemListItem entries, a type that
 * MarkItemListNumberItem and MarkItemListSalesItem extend.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class MarkItem {

	public String type = "";
	public String title = "";
	public String showSort = "";

	public List<MarkItemListItem> markItemList = new ArrayList<MarkItemListItem>();
	
}
