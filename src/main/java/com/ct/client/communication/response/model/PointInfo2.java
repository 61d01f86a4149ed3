/*
 * Holds one item's data as plain strings: IDs, category names and IDs, picture URL, point and
 * money prices, channel, custom attribute, name and type. Every field starts as an empty string,
 * so a getter returns "" rather than null until its setter runs. Each setter stores its argument
 * unchanged, null included, with no parsing or validation. No field depends on another, so the
 * setters may be called in any order.
 */
package com.ct.client.communication.response.model;

/**
 * 积分兑换单品信息
 */
public class PointInfo2 {

	// 商品ID
	private String CommodityID = "";
	// 一级分类名称
	private String CategoryName = "";
	// 二级分类名称
	private String SmallCategoryName = "";
	// 商品图片URL
	private String PicUrl = "";
	// 商品积分价格
	private String IntegralPrice = "";
	//商品活动价格
	private String MoneyPrice = "";
	//渠道
	private String AllowChannel = "";
	//自定义属性
	private String CustomAttribute = "";
	//商品名称
	private String CommodityName = "";
	//类型
	private String TypeId = "";
	//商品对应的一级分类ID
	private String CategoryID = "";
	//商品对应的二级分类ID
	private String SmallCategoryID = "";

	public String getCommodityID() {
		return CommodityID;
	}

	/**
	 * The field name is capitalized and the parameter is not, so the bare assignment reaches the
	 * field; renaming the parameter to match the field would turn this into a self-assignment that
	 * leaves the field unchanged.
	 */
	public void setCommodityID(String commodityID) {
		CommodityID = commodityID;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getSmallCategoryName() {
		return SmallCategoryName;
	}

	public void setSmallCategoryName(String smallCategoryName) {
		SmallCategoryName = smallCategoryName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getIntegralPrice() {
		return IntegralPrice;
	}

	/**
	 * The point price stays a string, so a value such as "1500" is kept as text and any arithmetic
	 * needs the caller to parse it first.
	 */
	public void setIntegralPrice(String integralPrice) {
		IntegralPrice = integralPrice;
	}

	public String getMoneyPrice() {
		return MoneyPrice;
	}

	public void setMoneyPrice(String moneyPrice) {
		MoneyPrice = moneyPrice;
	}

	public String getAllowChannel() {
		return AllowChannel;
	}

	public void setAllowChannel(String allowChannel) {
		AllowChannel = allowChannel;
	}

	public String getCustomAttribute() {
		return CustomAttribute;
	}

	public void setCustomAttribute(String customAttribute) {
		CustomAttribute = customAttribute;
	}

	public String getCommodityName() {
		return CommodityName;
	}

	public void setCommodityName(String commodityName) {
		CommodityName = commodityName;
	}

	public String getTypeId() {
		return TypeId;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	public String getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}

	public String getSmallCategoryID() {
		return SmallCategoryID;
	}

	public void setSmallCategoryID(String smallCategoryID) {
		SmallCategoryID = smallCategoryID;
	}

}
