/*
 * Renders one name/value pair as an Item element. For example, name a and value b give
 * <Item><Name>a</Name><Value>b</Value></Item>; both fields start as empty strings.
 */
package com.ct.client.communication.request.model;

public class AttributesItem {

    public String name = "";
    public String value = "";

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        xml.append("<Item><Name>").append(name).append("</Name>");
        xml.append("<Value>").append(value).append("</Value></Item>");

        return xml.toString();
    }
}
