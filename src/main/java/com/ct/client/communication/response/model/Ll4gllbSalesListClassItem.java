/*
 * Top level of the Ll4gllb sales list: a typed, titled, sortable class owning
 * Ll4gllbSalesListClassItemItem entries, held in a list that starts empty.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class Ll4gllbSalesListClassItem {
	
	public String type = "";
	public String title = "";
	public String showSort = "";
	
	public List<Ll4gllbSalesListClassItemItem> classItemItems = new ArrayList<Ll4gllbSalesListClassItemItem>();

}
