/*
 * Holds one sales product entry as public strings that start empty: the xsp-prefixed fields plus
 * titles, market price, discount text and marker fields. isMarker is a string rather than a
 * boolean, so callers have to compare its text.
 */
package com.ct.client.communication.response.model;

/**
 * 根据优惠券CODE查询销售品列表项
 * 
 * 
 */
public class QuerySalesListByCouponItem {
    public String xspPicture = "";
    public String displaySequence = "";
    public String xspMoney = "";
    public String xspName = "";
    public String xspBh = "";
    public String xspId = "";
    public String xspUrl = "";
    /** 主标题 **/
    public String mainTitle = "";
    /** 副标题 **/
    public String subHead = "";
    /** 市场价格  **/
    public String marketPrice = "";

    /** 优惠信息  **/
    public String discountInfo = "";
    /**标签是否点亮**/
    public String isMarker = "";
    /**标签名称**/
    public String markId = "";
    
    
	
}
