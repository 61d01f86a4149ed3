package com.ct.client.communication.response.model;

import com.ct.client.communication.CardAndRegionConfig;

import java.io.Serializable;

/**
 * 用户优惠券信息
 * 
 * 
 */
public class QueryCouponInfoItem implements Serializable {
    /**
     * 领取/兑换日期
     */
    public String getDate = "";
    /**
     * 使用说明
     */
    public String useExplain = "";
    /**
     * 优惠券表ID
     */
    public String detailId = "";
    /**
     * 优惠券表编码
     */
    public String detailCode = "";
    /**
     * 优惠券信息表ID
     */
    public String couponId = "";
    /**
     * 优惠券编码
     */
    public String couponBh = "";
    /**
     * 优惠券标题
     */
    public String couponTitle = "";
    /**
     * 优惠券有效开始日期
     */
    public String couponBdate = "";
    /**
     * 优惠券有效结束日期
     */
    public String couponEdate = "";
    /**
     * 记录状态
     */
    public CardAndRegionConfig.CouponStatus couponStauts = null;
    /**
     * 优惠券面值
     */
    public String couponPrice = "";
}
