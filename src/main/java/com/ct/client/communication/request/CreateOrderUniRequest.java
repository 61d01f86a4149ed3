/*
 * Sends "createOrderUni", the widest order request here: it has all the CreateOrderJKRequest
 * fields plus ContractId, SubPhoneNumber and a BlockInfo object. Its response type is
 * CreateContractOrderUniResponse, whose name differs from the request's, so callers receive that
 * type from getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.response.CreateContractOrderUniResponse;

public class CreateOrderUniRequest extends Request<CreateContractOrderUniResponse> {

	public CreateOrderUniRequest() {
		super();
		this.getHeaderInfos().setCode("createOrderUni");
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
		this.put("ChildType", childType);
	}
	
	/** SIM卡编码  **/
	public void setUimCode(String uimCode) {
		this.put("UimCode", uimCode);
	}
	
	/**用户Id**/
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
	
	/** 	预存活动Id  **/
	public void setComboId(String comboId) {
		this.put("ComboId", comboId);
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
	
	/** 副号码  **/
	public void setSubPhoneNumber(String subPhoneNumber) {
		// SubPhoneNumber is sent next to PhoneNumber and NewPhoneNumber. All three are put
		// independently, and any left unset are simply not put by this class.
		this.put("SubPhoneNumber", subPhoneNumber);
	}
	
	/** 可选包节点  **/
	public void setOptPackagesList(OptPackages packages) {
		this.put("OptPackages", packages);
	}
	
	/** 号段信息节点  **/
	public void setBlockInfo(BlockInfo info) {
		// BlockInfo is put as an object under "BlockInfo". Together with OptPackages, these are
		// the only values in this request that are neither String nor enum.
		this.put("BlockInfo", info);
	}
	
	@Override
	public CreateContractOrderUniResponse getResponse() {
		// The parser type must match the class's type parameter, because getResponse has to return
		// the declared type; changing one without the other will not compile.
		CreateContractOrderUniResponse response = new CreateContractOrderUniResponse();
		response.parseXML(this.httpPost());
		return response;
	}

	
}
