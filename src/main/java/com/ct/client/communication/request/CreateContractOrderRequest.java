/*
 * Sends "createContractOrder" with these values: string fields for user, shop, both phone numbers,
 * and the combo, product and contract IDs; an OrderMode enum under GpFlag; and a List of OptProdId
 * put as one value. getResponse posts them and parses the reply into a
 * CreateContractOrderResponse. CreateOrderJKRequest and CreateOrderUniRequest share most of these
 * keys but take a single OptPackages object instead of a list.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.OptProdId;
import com.ct.client.communication.response.CreateContractOrderResponse;

import java.util.List;

public class CreateContractOrderRequest extends Request<CreateContractOrderResponse> {
	
	public CreateContractOrderRequest() {
		super();
		this.getHeaderInfos().setCode("createContractOrder");
	}

	/** 用户店铺 **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 小G标识. **/
	public void setGpFlag(CardAndRegionConfig.OrderMode gpFlag) {
		this.put("GpFlag", gpFlag);
	}
	
	/** 可选包节点  **/
	public void setOptProdId(List<OptProdId> list) {
		// The List is put as a single value under "OptProdId"; an empty list is passed on like any
		// other, with no check here.
		this.put("OptProdId", list);
	}
	
	/** 用户Id  **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	/** 新号码  **/
	public void setNewPhoneNumber(String newPhoneNumber) {
		// NewPhoneNumber and PhoneNumber are separate keys. Each is put as given, with no check
		// that they differ.
		this.put("NewPhoneNumber", newPhoneNumber);
	}
	
	/** 用户号码  **/
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	
	/** 	预存活动Id  **/
	public void setComboId(String comboId) {
		this.put("ComboId", comboId);
	}
	
	/** 	可选商品id  **/
	public void setOptSalesProdId(String optSalesProdId) {
		this.put("OptSalesProdId", optSalesProdId);
	}

	/** 	标配商品id  **/
	public void setCashSalesProdId(String cashSalesProdId) {
		this.put("CashSalesProdId", cashSalesProdId);
	}
	
	/** 	订单合约id  **/
	public void setContractId(String contractId) {
		this.put("ContractId", contractId);
	}
	
	/** 	套餐id  **/
	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}
	
	@Override
	public CreateContractOrderResponse getResponse() {
		CreateContractOrderResponse response = new CreateContractOrderResponse();
		response.parseXML(this.httpPost());
		return response;
	}

	
}
