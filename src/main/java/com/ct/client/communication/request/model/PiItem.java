/*
 * Renders one type/id pair as an Item element holding Type then Id; both fields default to empty
 * strings, which give empty elements when unset.
 */
package com.ct.client.communication.request.model;

public class PiItem {

    public String type = "";
    public String id = "";

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        xml.append("<Item><Type>").append(type).append("</Type>");
        xml.append("<Id>").append(id).append("</Id></Item>");

        return xml.toString();
    }
}
