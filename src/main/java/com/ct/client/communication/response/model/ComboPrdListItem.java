/*
 * Plain record of one contract package offer, with all strings defaulting to empty and a gift list
 * that starts empty so entries can be added without a null check.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持混合开户的合约套餐信息
 */
public class ComboPrdListItem{
	public String abType = "";
	public String stock = "";
	public String iconUrl = "";
	public String salesProdType = "";
	public String salesProdId = "";
	public String name = "";
	public String disIcoUrl = "";
	public String disInfo = "";
	public String disPrice = "";
	public String marketPrice = "";
	public List<ComboPrdListGiftItem> giftItemList = new ArrayList<ComboPrdListGiftItem>();
}
