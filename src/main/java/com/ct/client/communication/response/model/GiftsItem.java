/*
 * One gift product's count, code, id, icon, name and remark, as public text.
 */
package com.ct.client.communication.response.model;

public class GiftsItem implements java.io.Serializable {
    public String count;
    public String giftSalesProdCode;
    public String giftSalesProdId;
    public String iconUrl;
    public String name;
    public String remark;
}
