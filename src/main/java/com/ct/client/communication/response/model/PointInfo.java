/*
 * Describes one redeemable goods item as thirteen strings: identity, category and subcategory
 * codes and names, picture link, points price, extra money price, allowed channels, description,
 * custom attribute and type. Every field starts empty, so getters return "" until set, and setters
 * store any value, including null, without checks.
 */
package com.ct.client.communication.response.model;

public class PointInfo {
	
	private String CommodityID = "";//商品编码
	private String CategoryName="";//大类名称
	private String SmallCategoryName="";//小类名称
	/**
	 * PicUrl is kept as plain text; nothing here checks that it forms a link.
	 */
	private String PicUrl = "";//图片URL
	/**
	 * IntegralPrice and MoneyPrice are separate amounts kept as text; nothing here adds or
	 * compares them.
	 */
	private String IntegralPrice = "";//积分兑换价格
	private String MoneyPrice = "";//需补齐金额
	private String AllowChannel = "";//可兑换渠道
	private String CommodityInfo = "";//商品简介
	private String CustomAttribute = "";//自定义
	private String CommodityName = "";//商品名称
	private String TypeId = "";//类型
	/**
	 * The codes pair with CategoryName and SmallCategoryName, but nothing here keeps a code and
	 * its name in step.
	 */
	private String CategoryID ="";//大类编码
	private String SmallCategoryID ="";//小类编码
	
	/**
	 * Getter names keep the field capitals, so getCommodityID, getCategoryID and
	 * getSmallCategoryID end in ID, while setter parameters use the Id form.
	 */
	public String getCommodityID() {
		return CommodityID;
	}
	public void setCommodityID(String commodityId) {
		this.CommodityID = commodityId;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		this.CategoryName = categoryName;
	}
	public String getSmallCategoryName() {
		return SmallCategoryName;
	}
	public void setSmallCategoryName(String smallCategoryName) {
		this.SmallCategoryName = smallCategoryName;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		this.PicUrl = picUrl;
	}
	public String getIntegralPrice() {
		return IntegralPrice;
	}
	public void setIntegralPrice(String integralPrice) {
		this.IntegralPrice = integralPrice;
	}
	public String getMoneyPrice() {
		return MoneyPrice;
	}
	public void setMoneyPrice(String moneyPrice) {
		this.MoneyPrice = moneyPrice;
	}
	public String getAllowChannel() {
		return AllowChannel;
	}
	public void setAllowChannel(String allowChannel) {
		this.AllowChannel = allowChannel;
	}
	public String getCommodityInfo() {
		return CommodityInfo;
	}
	public void setCommodityInfo(String commodityInfo) {
		this.CommodityInfo = commodityInfo;
	}
	public String getCustomAttribute() {
		return CustomAttribute;
	}
	public void setCustomAttribute(String customAttribute) {
		this.CustomAttribute = customAttribute;
	}
	public String getCommodityName() {
		return CommodityName;
	}
	public void setCommodityName(String commodityName) {
		this.CommodityName = commodityName;
	}
	public String getTypeId() {
		return TypeId;
	}
	public void setTypeId(String typeId) {
		this.TypeId = typeId;
	}
	public String getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(String categoryId) {
		this.CategoryID = categoryId;
	}
	public String getSmallCategoryID() {
		return SmallCategoryID;
	}
	public void setSmallCategoryID(String smallCategoryId) {
		this.SmallCategoryID = smallCategoryId;
	}

}
