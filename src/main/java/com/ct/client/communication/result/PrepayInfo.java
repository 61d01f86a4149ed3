/*
 * Plain public-field holder that is not Serializable. Every field is a string except typeId, which
 * uses the NumberCategory type nested in CardAndRegionConfig.
 */
package com.ct.client.communication.result;

import com.ct.client.communication.CardAndRegionConfig;

/**
 * 收藏号码时上送的号码信息（addMark, Type 1），字段与号码查询结果同名。
 */
public class PrepayInfo {
	public String salesProdId;
	public String phoneNumber;
	public String prepayment;
	public String minAmount;
	public String tipText;
	public String province;
	public String city;
	public String provinceCode;
	public String cityCode;
	public String specialOffers;
	public CardAndRegionConfig.NumberCategory typeId;
}
