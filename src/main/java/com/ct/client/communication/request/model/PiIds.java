/*
 * Turns idList into consecutive PiId elements in list order. A null or empty list gives an empty
 * string, and a null item writes the text null.
 */
package com.ct.client.communication.request.model;

import java.util.List;

public class PiIds implements java.io.Serializable {
    public List<String> idList;

    /** One PiId element per package id. */
    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();
        for (int i = 0; idList != null && i < idList.size(); i++) {
            xml.append("<PiId>").append(idList.get(i)).append("</PiId>");
        }
        return xml.toString();
    }
}
