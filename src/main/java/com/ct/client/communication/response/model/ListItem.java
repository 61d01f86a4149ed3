/*
 * Pairs a product offer name with its list of QueryPpaccuInfoItem entries; both fields start null
 * until set.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class ListItem 
{

	   
	private List<QueryPpaccuInfoItem> item;	
	   
	private String prodOfferName;

	public List<QueryPpaccuInfoItem> getItem() {
		return item;
	}

	public void setItem(List<QueryPpaccuInfoItem> item) {
		this.item = item;
	}

	public String getProdOfferName() {
		return prodOfferName;
	}

	public void setProdOfferName(String prodOfferName) {
		this.prodOfferName = prodOfferName;
	}


	
	/**
	 * Prints both fields under the label AccList; unset fields print as null.
	 */
	public String toString() {
		return "AccList [item=" + item + ", prodOfferName=" + prodOfferName + "]";
	}
}
