/*
 * Describes one sales product as strings that start empty: type, stock, icon, ids, name, and
 * discount and marker details. It also holds a list of gift items.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售品列表数据
 * 
 * 
 */
public class SlsPrdListItem {
    public String abType = "";
    public String stock = "";
    public String iconUrl = "";
    public String salesProdType = "";
    public String salesProdId = "";
    public String name = "";

    /** 优惠详细描述路径 **/
    public String disIcoUrl = "";
    /** 优惠信息 **/
    public String disInfo = "";
    /** 优惠后价格 **/
    public String disPrice = "";
    /** 市场价格 **/
    public String marketPrice = "";
    /** 标签 **/
    public String markId = "";
    /**
     * Starts empty rather than null, so a product with no gifts still yields a list that can be
     * iterated directly.
     */
    public List<SlsPrdListGiftItem> giftItemList = new ArrayList<SlsPrdListGiftItem>();

}
