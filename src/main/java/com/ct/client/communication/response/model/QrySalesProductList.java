/*
 * Describes one sales product (price, type codes, stock status, icon URL, name, code and id) as
 * public strings left null until assigned. toString renders every field in declaration order.
 */
package com.ct.client.communication.response.model;

public class QrySalesProductList {
	public String price;
	public String abType;
	public String stockStatus;
	public String iconUrl;
	public String name;
	public String code;
	public String salesProdType;
	public String salesProdId;
	
	@Override
	public String toString() {
		return "QrySalesProductList [price=" + price + ", abType=" + abType
				+ ", stockStatus=" + stockStatus + ", iconUrl=" + iconUrl
				+ ", name=" + name + ", code=" + code + ", salesProdType="
				+ salesProdType + ", salesProdId=" + salesProdId + "]";
	}
	
}
