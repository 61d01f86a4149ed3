/*
 * Sends "createOrderJK" with these values: strings for shop, child type, SIM code, user, new and
 * current numbers, combo, cash product and package; an OrderMode under GpFlag; and one OptPackages
 * object. The reply is parsed into a CreateOrderJKResponse. It matches CreateOrderUniRequest,
 * except that the Uni request also sends ContractId, SubPhoneNumber and BlockInfo.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.response.CreateOrderJKResponse;

public class CreateOrderJKRequest extends Request<CreateOrderJKResponse> {

	public CreateOrderJKRequest() {
		super();
		this.getHeaderInfos().setCode("createOrderJK");
	}

	/** 用户店铺 **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 小G标识. **/
	public void setGpFlag(CardAndRegionConfig.OrderMode gpFlag) {
		this.put("GpFlag", gpFlag);
	}
	
	/** 子Type **/
	public void setChildType(String childType) {
		// ChildType is a free string; no set of allowed values is enforced here.
		this.put("ChildType", childType);
	}
	
	/**SIM卡编码**/
	public void setUimCode(String uimCode) {
		this.put("UimCode", uimCode);
	}
	
	/** 用户Id. **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	/** 新号码 **/
	public void setNewPhoneNumber(String newPhoneNumber) {
		this.put("NewPhoneNumber", newPhoneNumber);
	}
	
	/** 用户号码 **/
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	
	/**	预存活动Id  **/
	public void setComboId(String comboId) {
		this.put("ComboId", comboId);
	}
	
	/** 	标配商品id  **/
	public void setCashSalesProdId(String cashSalesProdId) {
		this.put("CashSalesProdId", cashSalesProdId);
	}
	
	/** 	套餐id  **/
	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}
	
	/** 可选包节点  **/
	public void setOptPackagesList(OptPackages packages) {
		// Despite the List in its name, this takes a single OptPackages object and puts it under
		// "OptPackages".
		this.put("OptPackages", packages);
	}
	
	@Override
	public CreateOrderJKResponse getResponse() {
		CreateOrderJKResponse response = new CreateOrderJKResponse();
		response.parseXML(this.httpPost());
		return response;
	}

	
}
