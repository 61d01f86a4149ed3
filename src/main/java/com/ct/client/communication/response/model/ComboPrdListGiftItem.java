/*
 * One gift product's ids, code, name, icon, count and remark, all as public text.
 */
package com.ct.client.communication.response.model;

public class ComboPrdListGiftItem implements java.io.Serializable {
    public String giftSalesProdId;
    public String giftSalesProdCode;
    public String name;
    public String iconUrl;
    public String count;
    public String remark;
}
