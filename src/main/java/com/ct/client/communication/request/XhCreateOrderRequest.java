/*
 * Sends the xhCreateOrder operation to buy a XiaoHao. The constructor tags the header with that
 * operation code, and the setters add named parameters. getResponse posts them and parses the XML
 * reply into an XhCreateOrderResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.XhOptPackages;
import com.ct.client.communication.response.XhCreateOrderResponse;

/**
 * 购买小号请求
 */
public class XhCreateOrderRequest extends Request<XhCreateOrderResponse> {
	public XhCreateOrderRequest() {
		super();
		getHeaderInfos().setCode("xhCreateOrder");
	}
	
	/**
	 *商品ID
	 */
	public void setComboId(String comboId){
		put("ComboId", comboId);
	}
	
	/**
	 *店铺ID
	 */
	public void setShopId(String shopId){
		put("ShopId", shopId);
	}
	
	/**
	 *持有对象
	 */
	public void setType(String type){
		put("Type",  type);
	}
	
	/**
	 *套餐id
	 */
	public void setSalesProdId(String salesProdId){
		put("SalesProdId",  salesProdId);
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNumber(String phoneNumber){
		// The parameter key here is PhoneNumber, while the other requests in this package use
		// PhoneNum for the phone number.
		put("PhoneNumber", phoneNumber);
	}
	
	/**
	 *小号
	 */
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}
	
	/**
	 *用户id
	 */
	public void setUserId(String userId){
		put("UserId", userId);
	}
	
	/**
	 *附加包
	 */
	public void setOptPackages(XhOptPackages optPackages){
		// This is the only setter among these requests that passes a non-String value to put.
		put("OptPackages", optPackages);
	}
	
	@Override
	public XhCreateOrderResponse getResponse() {
		XhCreateOrderResponse response = new XhCreateOrderResponse();
		// Every call posts again and parses the reply into a fresh response object.
		response.parseXML(httpPost());
		return response;
	}
}
