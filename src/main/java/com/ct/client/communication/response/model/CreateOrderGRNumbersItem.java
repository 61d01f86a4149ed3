package com.ct.client.communication.response.model;

public class CreateOrderGRNumbersItem  {
	public String generalType = ""; // 赠送类型 1购机送号 2选号赠送 3定制赠送
	public String subNumber = ""; // 子号码 购机送宽带的号码  通用
	public String oldNumber = "";//标识
	public String uimType = "";//标识 0 裸号  1 合约号
	//名区合一
	public String number = ""; // 号码  上机送宽带的号码
	public String prestoreAmount = ""; // 应预存话费 （标识销售品的价格）
	public String provinceCode = ""; // 省份CODE
	public String cityCode = ""; // 区号
	public String provinceName = ""; // 省份名称
	public String cityName = ""; // 地市名称
	public String opCode = ""; // 操作类型 0欠费 1捆绑 去拆单 秒杀去活动  不用处理
	public String minExpense  = "";// 最低消费  不用处理

	/**
	 * Null until set. Unlike the string fields it has no empty default, so check it before use.
	 */
	public  CreateOrderGRGift gift = null;
}
