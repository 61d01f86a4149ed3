/*
 * Plain holder for one Hd exchange gift entry; all six gift fields are public strings that start
 * as "".
 */
package com.ct.client.communication.response.model;

public class HdExchangeListItem {
	public String giftName = "";
	public String giftId = "";
	public String giftCount = "";
	public String giftPrice = "";
	public String giftValue = "";
	public String giftBz = "";
}
