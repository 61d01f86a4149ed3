/*
 * Renders four invoice fields as same-named sibling XML elements in declaration order, with no
 * enclosing element.
 */
package com.ct.client.communication.request.model;

public class InvoiceInfo {

    public String InvoiceType;
    public String InvoiceContentType;
    public String InvoiceInfo;
    public String InvoiceInfoType;

    @Override
    public String toString() {
        // Fields are null until assigned, and an unassigned one is written as the text null.
        StringBuffer xml = new StringBuffer();
        xml.append("<InvoiceType>").append(InvoiceType).append("</InvoiceType>");
        xml.append("<InvoiceContentType>").append(InvoiceContentType).append("</InvoiceContentType>");
        xml.append("<InvoiceInfo>").append(InvoiceInfo).append("</InvoiceInfo>");
        xml.append("<InvoiceInfoType>").append(InvoiceInfoType).append("</InvoiceInfoType>");
        return xml.toString();
    }
}
