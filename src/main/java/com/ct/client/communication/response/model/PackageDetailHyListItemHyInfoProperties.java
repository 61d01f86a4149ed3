/*
 * Flat bag of fourteen property strings, kept under their upper-case names as they stand. Every
 * field is public and starts as "", so reading an unset one gives an empty string rather than
 * null.
 */
package com.ct.client.communication.response.model;

public class PackageDetailHyListItemHyInfoProperties {
	public String TS_SP_MYFH = "";
	public String TS_SP_YCHF = "";
	public String TS_NAME = "";
	public String TS_SP_ID = "";
	public String TS_SP_TXM = "";
	public String GJK = "";
	public String TS_BY5 = "";
	public String HYMS = "";
	public String TS_SP_PRICE = "";
	public String TS_BY3 = "";
	public String TS_BY4 = "";
	public String TS_SP_COUNT = "";
	public String TS_MK_ZID = "";
	public String TS_SP_BZ = "";
}
