/*
 * Serializable record of one queried order: status, payment and creation details as strings, plus
 * the list of QryOrderListItem lines it contains. toString prints every field, including the item
 * list.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询订单相关信息
 */
public class DataList implements Serializable{


	/**
	 * A fixed version id lets previously serialised instances be read after compatible class
	 * changes; it needs changing only when the serialised form becomes incompatible.
	 */
	public static final long serialVersionUID = -7060210544600464482L;
	public String abType;
	public String price;
	public String orderPayedDate ;
	public String payConfirmedTime;
	public String exchangeStatus;
	public String consigneeName;
	public String orderType;
	public String payConfirmed;
	public String orderCreatedDate;
	public String orderStatusDescription;
	public String orderStatusCode;
	public String shopId;
	public String gifts;
	public String orderId;
	/**
	 * There is no initialiser, so items is null until assigned, and toString then prints null for
	 * it.
	 */
	public List<QryOrderListItem> items;

	@Override
	public String toString() {
		return "DataList [abType=" + abType + ", price=" + price
				+ ", orderPayedDate=" + orderPayedDate + ", payConfirmedTime="
				+ payConfirmedTime + ", exchangeStatus=" + exchangeStatus
				+ ", consigneeName=" + consigneeName + ", orderType="
				+ orderType + ", payConfirmed=" + payConfirmed
				+ ", orderCreatedDate=" + orderCreatedDate
				+ ", orderStatusDescription=" + orderStatusDescription
				+ ", orderStatusCode=" + orderStatusCode + ", shopId=" + shopId
				+ ", gifts=" + gifts + ", orderId=" + orderId + ", items="
				+ items + "]";
	}

}
