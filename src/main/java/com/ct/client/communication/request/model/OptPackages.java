/*
 * Renders the optional sales product id, then an OptProdId element wrapping the XML of each
 * OptProdId in list order.
 */
package com.ct.client.communication.request.model;

import java.util.List;

/**
 * 可选产品信息
 * 
 * 
 */
public class OptPackages {

	public String optSalesProdId;
	/**
	 * 可选产品ID
	 */
	public List<OptProdId> optProdId;

	@Override
	public String toString() {
		StringBuffer xml = new StringBuffer();

		xml.append("<OptSalesProdId>").append(optSalesProdId).append("</OptSalesProdId>");
		xml.append("<OptProdId >");

		// A null or empty list still emits the opening and closing OptProdId tags, with nothing
		// between them.
		if (null != optProdId && optProdId.size() > 0) {
			for (int i = 0; i < optProdId.size(); i++) {
				OptProdId item = optProdId.get(i);
				xml.append(item.toString());
			}
		}
		xml.append("</OptProdId>");

		return xml.toString();
	}
}
