/*
 * Holds one contract-order line: product, number, price, province and network-status fields, all
 * kept as strings.
 */
package com.ct.client.communication.response.model;

public class CreateContractOrderItem  {

	/**
	 * Unlike several sibling models, none of these fields has an initialiser, so any that are not
	 * filled in stay null and toString prints them as null.
	 */
	public String salesProCode ;  //  销售品代码
	public String comboDescription ;
	public String count ; // 号码数量
	public String remark ;
	public String areaCode ; //  区号
	public String phoneNumberPrestoreAmount ;//  预存话费
	public String provinceCode ; // 省份代码
	public String exchangeStatusDescription ;//  异网状态描述
	public String salesProId ;  // 销售品ID
	public String commented ;
	public String newPhoneNumber ;
	public String salesProdType ;
	public String exchangeStatusCode;//  异网状态编码
	public String price; // 价格
	public String salesProName ;// 销售品名称
	public String phoneNumber ; // 号码
	public String phoneNumberPrice ; // 号码价格
	public String contractDescription; // 合约描述
	public String realPrice ;
	public String salesProIconUrl ;
	/**
	 * prePaidFee carries the same label as phoneNumberPrestoreAmount; the two are separate fields
	 * and are printed separately.
	 */
	public String prePaidFee ; // 预存话费
	@Override
	public String toString() {
		// Lists every field in declaration order, so a newly added field shows up in the output
		// only if it is added here too.
		return "CreateContractOrderItem [salesProCode=" + salesProCode
				+ ", comboDescription=" + comboDescription + ", count=" + count
				+ ", remark=" + remark + ", areaCode=" + areaCode
				+ ", phoneNumberPrestoreAmount=" + phoneNumberPrestoreAmount
				+ ", provinceCode=" + provinceCode
				+ ", exchangeStatusDescription=" + exchangeStatusDescription
				+ ", salesProId=" + salesProId + ", commented=" + commented
				+ ", newPhoneNumber=" + newPhoneNumber + ", salesProdType="
				+ salesProdType + ", exchangeStatusCode=" + exchangeStatusCode
				+ ", price=" + price + ", salesProName=" + salesProName
				+ ", phoneNumber=" + phoneNumber + ", phoneNumberPrice="
				+ phoneNumberPrice + ", contractDescription="
				+ contractDescription + ", realPrice=" + realPrice
				+ ", salesProIconUrl=" + salesProIconUrl + ", prePaidFee="
				+ prePaidFee + "]";
	}

	
}
