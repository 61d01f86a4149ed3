/*
 * Renders one purchase line as an Item element holding the sales product id and the count, e.g.
 * <Item><SalesProId>p1</SalesProId><Count>2</Count></Item>.
 */
package com.ct.client.communication.request.model;

public class Item {
    public String salesProId; // 销售品标识
    /**
     * 购物数量
     */
    public String count;

    @Override
    public String toString() {
        StringBuffer xml = new StringBuffer();

        xml.append("<Item><SalesProId>").append(salesProId).append("</SalesProId>");
        xml.append("<Count>").append(count).append("</Count></Item>");

        return xml.toString();
    }
}
