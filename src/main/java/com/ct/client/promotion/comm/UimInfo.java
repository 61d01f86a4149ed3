package com.ct.client.promotion.comm;

import java.io.Serializable;

/**
 * The card and prestore chosen in EditUIMTypeActivity, returned as the "UimInfo" extra.
 */
public class UimInfo implements Serializable {

	public String uimCode;
	public String cardType;
	public String cardDesc;
	public String cashSalesProdId;
	public String cashPrestore;
	public String prestoreTip;
}
