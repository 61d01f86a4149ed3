/*
 * Builds the Attributes XML fragment by joining the toString output of each AttributesItem in list
 * order, with no enclosing element.
 */
package com.ct.client.communication.request.model;

import java.util.List;

/**
 * Attributes信息
 *
 */
public class Attributes {

    public List<AttributesItem> listAttributes = null;

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        // A null or empty list gives an empty string.
        if (null != listAttributes && listAttributes.size() > 0) {
            for (int i = 0; i < listAttributes.size(); i++) {
                AttributesItem item = listAttributes.get(i);
                xml.append(item.toString());
            }
        }

        return xml.toString();
    }
}
