/*
 * MarkItemListItem entry for one sales product, with id, name, price, icon, numbers, short and
 * long titles and product type, all as strings that start as "".
 */
package com.ct.client.communication.response.model;

public class MarkItemListSalesItem extends MarkItemListItem {

	public String id = "";
			
	public String salesProdId = "";
	public String salesProdName = "";
	public String price = "";
	public String icon = "";
	public String numbers = "";
	public String titleShort = "";
	public String titleLong = "";
	public String salesProdType = "";
		
}
