/*
 * Holds four invoice strings that have no defaults, so each stays null until set.
 */
package com.ct.client.communication.response.model;

public class InvoiceInfo {
	
	public String invoiceInfo;
	public String invoiceType;
	public String invoiceInfoType;
	public String invoiceContentType;
	
	/**
	 * Lists every field by name; an unset field shows as the text "null".
	 */
	@Override
	public String toString() {
		return "InvoiceInfo [invoiceInfo=" + invoiceInfo + ", invoiceType="
				+ invoiceType + ", invoiceInfoType=" + invoiceInfoType
				+ ", invoiceContentType=" + invoiceContentType + "]";
	}
	
	

}
