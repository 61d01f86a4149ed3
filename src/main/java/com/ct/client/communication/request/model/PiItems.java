/*
 * Concatenates the Item element of each PiItem in list order into one fragment without a wrapper.
 * A null or empty list renders as an empty string.
 */
package com.ct.client.communication.request.model;

import java.util.List;

public class PiItems {

    /**
     * PiItems信息
     */
    public List<PiItem> listPiItems = null;

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        if (null != listPiItems && listPiItems.size() > 0) {
            for (int i = 0; i < listPiItems.size(); i++) {
                PiItem item = listPiItems.get(i);
                xml.append(item.toString());
            }
        }

        return xml.toString();
    }
}
