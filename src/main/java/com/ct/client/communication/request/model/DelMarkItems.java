/*
 * Turns idList into consecutive Id elements in list order. A null or empty list gives an empty
 * string, and a null item writes the text null.
 */
package com.ct.client.communication.request.model;

import java.util.List;

public class DelMarkItems implements java.io.Serializable {
    public List<String> idList;

    /** One Id element per favourite to delete. */
    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();
        for (int i = 0; idList != null && i < idList.size(); i++) {
            xml.append("<Id>").append(idList.get(i)).append("</Id>");
        }
        return xml.toString();
    }
}
