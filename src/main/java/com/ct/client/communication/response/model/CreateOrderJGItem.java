package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * String fields default to empty, itemGifts starts empty, and blockInfo starts null.
 */
public class CreateOrderJGItem {
	public String salesProCode = ""; // 销售品代码
	public String comboDescription = ""; // 描述
	public String count = ""; // 数量
	public String remark = ""; // 备注
	public String areaCode = ""; // 区号
	public String phoneNumberPrestoreAmount = ""; // 号码预存
	public String provinceCode = ""; // 省份代码
	public String exchangeStatusDescription = ""; // 异网状态描述
	public String salesProId = ""; // 销售品ID
	public String commented = ""; // 标识
	public String newPhoneNumber = "";// 标识
	public String subPhoneNumber = "";// 标识
	public String salesProdType = ""; // 标识
	public String exchangeStatusCode = ""; // 标识
	public String price = ""; // 价格
	public String salesProName = ""; // 销售品名称
	public String phoneNumber = ""; // 号码
	public String phoneNumberPrice = ""; // 号码价格
	public String contractDescription = ""; // 合约描述
	public String realPrice = ""; // 裸机价格
	public String salesProIconUrl = ""; // 裸机图标url
	public String UimCode = ""; // UIM卡代码

	public String uimPrice = ""; // UIM卡价格

	public List<CreateOrderJGItemGiftItem> itemGifts = new ArrayList<CreateOrderJGItemGiftItem>();

	/**
	 * Null until a response supplies blocking codes. Check it before reading.
	 */
	public CreateOrderJGItemBlockInfo blockInfo = null;

}
