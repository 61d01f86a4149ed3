/*
 * Holds one item of an order-creation response as a plain mutable bean: each scalar value is a
 * String that starts as an empty string, and the gift list starts as an empty ArrayList. Getters
 * return the stored values directly and setters overwrite them with no checks, so an item that is
 * never set reads back as empty rather than null.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderJKItem
{
	/**生产品编码*/
	private String salesProCode = "";
	/**生产品名称*/
	private String salesProName = "";
	/**商品分类*/
	private String salesProId = "";
	/**生产品价格*/
	private String price = "";
	/**生产品类型*/
	private String salesProdType = "";
	/**搭售产品描述*/
	private String comboDescription = "";
	/**号码/终端 N0：号码1：终端*/
	private String commented = "";
	/**搭售数量*/
	private String count = "";
	/**原业务号码 终端为空*/
	private String phoneNumber = "";
	/**终端底价/业务号码费用*/
	private String phoneNumberPrestoreAmount = "";
	/**业务号码费用，终端合约价格*/
	private String phoneNumberPrice = "";
	/**号码归属地区编码*/
	private String provinceCode = "";
	/**号码归属地区名称*/
	private String areaCode = "";
	/**备注*/
	private String remark = "";
	/**搭售商品合约描述*/
	private String contractDescription = "";
	/**搭售商品真实的价格*/
	private String realPrice = "";
	/**生产品图片*/
	private String salesProIconUrl = "";
	
	
	/**新业务号码*/
	private String newPhoneNumber = "";
	/** 换机状态编码*/
	private String exchangeStatusCode = "";
	/** 换机状态描述*/
	private String exchangeStatusDescription = "";
	
	/**积极预选赠品信息*/
	private List<CreateOrderJKItemGiftItem> itemGiftList = new ArrayList<CreateOrderJKItemGiftItem>();

	
	/**
	 * Returns the stored value as is, which is an empty string until a setter replaces it.
	 */
	public String getSalesProCode()
	{
		return salesProCode;
	}
	/**
	 * Setters store whatever is passed, so passing null replaces the empty-string default and
	 * later reads return null; the same holds for every setter here.
	 */
	public void setSalesProCode(String salesProCode)
	{
		this.salesProCode = salesProCode;
	}
	public String getComboDescription()
	{
		return comboDescription;
	}
	public void setComboDescription(String comboDescription)
	{
		this.comboDescription = comboDescription;
	}
	/**
	 * The count stays a String and is never parsed here, so a caller needing a number must parse
	 * it and handle the empty default, which is not a valid integer.
	 */
	public String getCount()
	{
		return count;
	}
	public void setCount(String count)
	{
		this.count = count;
	}
	public String getRemark()
	{
		return remark;
	}
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public String getAreaCode()
	{
		return areaCode;
	}
	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}
	public String getPhoneNumberPrestoreAmount()
	{
		return phoneNumberPrestoreAmount;
	}
	public void setPhoneNumberPrestoreAmount(String phoneNumberPrestoreAmount)
	{
		this.phoneNumberPrestoreAmount = phoneNumberPrestoreAmount;
	}
	public String getProvinceCode()
	{
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode)
	{
		this.provinceCode = provinceCode;
	}
	public String getExchangeStatusDescription()
	{
		return exchangeStatusDescription;
	}
	public void setExchangeStatusDescription(String exchangeStatusDescription)
	{
		this.exchangeStatusDescription = exchangeStatusDescription;
	}
	public String getSalesProId()
	{
		return salesProId;
	}
	public void setSalesProId(String salesProId)
	{
		this.salesProId = salesProId;
	}
	/**
	 * Any string is accepted; nothing checks the value against the codes listed on the field.
	 */
	public String getCommented()
	{
		return commented;
	}
	public void setCommented(String commented)
	{
		this.commented = commented;
	}
	public String getNewPhoneNumber()
	{
		return newPhoneNumber;
	}
	public void setNewPhoneNumber(String newPhoneNumber)
	{
		this.newPhoneNumber = newPhoneNumber;
	}
	public String getSalesProdType()
	{
		return salesProdType;
	}
	public void setSalesProdType(String salesProdType)
	{
		this.salesProdType = salesProdType;
	}
	public String getExchangeStatusCode()
	{
		return exchangeStatusCode;
	}
	public void setExchangeStatusCode(String exchangeStatusCode)
	{
		this.exchangeStatusCode = exchangeStatusCode;
	}
	/**
	 * The price is kept as text with no numeric check, and nothing links it to realPrice, which is
	 * set separately.
	 */
	public String getPrice()
	{
		return price;
	}
	public void setPrice(String price)
	{
		this.price = price;
	}
	public String getSalesProName()
	{
		return salesProName;
	}
	public void setSalesProName(String salesProName)
	{
		this.salesProName = salesProName;
	}
	/**
	 * Nothing enforces the empty value the field comment expects for a terminal; the caller must
	 * set it that way.
	 */
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	public String getPhoneNumberPrice()
	{
		return phoneNumberPrice;
	}
	public void setPhoneNumberPrice(String phoneNumberPrice)
	{
		this.phoneNumberPrice = phoneNumberPrice;
	}
	public String getContractDescription()
	{
		return contractDescription;
	}
	public void setContractDescription(String contractDescription)
	{
		this.contractDescription = contractDescription;
	}
	public String getRealPrice()
	{
		return realPrice;
	}
	public void setRealPrice(String realPrice)
	{
		this.realPrice = realPrice;
	}
	public String getSalesProIconUrl()
	{
		return salesProIconUrl;
	}
	public void setSalesProIconUrl(String salesProIconUrl)
	{
		this.salesProIconUrl = salesProIconUrl;
	}
	/**
	 * Returns the live list rather than a copy, so adding or removing gifts through the result
	 * changes this item.
	 */
	public List<CreateOrderJKItemGiftItem> getItemGiftList()
	{
		return itemGiftList;
	}
	/**
	 * Replaces the list reference outright; passing null makes getItemGiftList return null instead
	 * of the empty default.
	 */
	public void setItemGiftList(List<CreateOrderJKItemGiftItem> itemGiftList)
	{
		this.itemGiftList = itemGiftList;
	}
	
}
