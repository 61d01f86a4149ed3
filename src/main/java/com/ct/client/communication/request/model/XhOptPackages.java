/*
 * Renders one optional package as an OptPackage element holding the product id, then the sales
 * product id. Both default to empty strings, so unset values give empty elements.
 */
package com.ct.client.communication.request.model;

import java.io.Serializable;

public class XhOptPackages implements Serializable {

    public String optProdId = "";
    public String optSalesProdId = "";

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        xml.append("<OptPackage><OptProdId>").append(optProdId).append("</OptProdId>");
        xml.append("<OptSalesProdId>").append(optSalesProdId).append("</OptSalesProdId></OptPackage>");

        return xml.toString();
    }
}
