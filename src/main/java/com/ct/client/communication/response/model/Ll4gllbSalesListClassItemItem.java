/*
 * Middle level of the Ll4gllb sales list, holding icon, background image, title, sort and default
 * markers as strings, with the Ll4gllbSalesListClassItemItemLlbItem products beneath it.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class Ll4gllbSalesListClassItemItem {
	
	public String iconUrl = "";
	public String bigIconUrl = "";
	public String backGroundImage = "";
	public String title = "";
	public String showSort = "";
	public String isDefault = "";
	
	/**
	 * Starts empty, so iterating needs no null check.
	 */
	public List<Ll4gllbSalesListClassItemItemLlbItem> llbItems = new ArrayList<Ll4gllbSalesListClassItemItemLlbItem>();
	
}
