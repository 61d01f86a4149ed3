/*
 * Flat bag of twenty-three property strings, used as the type of both the properties and
 * extentedProperties fields of PackageDetailHyListItemHyTcs. Every field is public and starts as
 * "", so an unset value reads as an empty string rather than null.
 */
package com.ct.client.communication.response.model;

public class PackageDetailHyListItemHyTcsProperties {
	public String TS_BY4 = "";
	public String TS_BY3 = "";
	public String TS_CX = "";
	public String TS_MK_TITLE = "";
	public String KXBID = "";
	public String TS_CC_LL = "";
	public String TS_DX = "";
	public String KXBBM = "";
	public String TS_NAME = "";
	public String TS_BY5 = "";
	public String TS_MK_ZID = "";
	public String TS_SP_PRICE = "";
	public String TS_YY = "";
	public String TS_LL = "";
	public String TS_WIFI = "";
	public String TS_SP_ID = "";
	public String TS_SP_TXM = "";

	public String KXBNAME = "";
	public String TS_YYBD = "";
	public String TS_MK_ID = "";
	public String KXBCOUNT = "";
	public String TS_TCWZF = "";
	public String TS_JT_MF = "";
}
