/*
 * Holds a list of QueryPpaccuInfoItem entries with a product offer name; toString prints both
 * fields.
 */
package com.ct.client.communication.response.model;

import java.util.List;

/**
 * 该对象表示账户信息
 */
public class AccList{
	public List<QueryPpaccuInfoItem> item;
	public String prodOfferName;
	@Override
	public String toString() {
		return "AccList [item=" + item + ", prodOfferName=" + prodOfferName
				+ "]";
	}
	

}
