/*
 * Sends "createShopCartOrder" with a List of Item under "Items", shop and user strings, and an
 * OrderMode under GpFlag. The reply is parsed into a CreateShopCartOrderResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.Item;
import com.ct.client.communication.response.CreateShopCartOrderResponse;

import java.util.List;

public class CreateShopCartOrderRequest extends Request<CreateShopCartOrderResponse> {

	public CreateShopCartOrderRequest() {
		super();
		this.getHeaderInfos().setCode("createShopCartOrder");
	}

	/** Items节点  **/
	public void setItems(List<Item> list) {
		// The list is put as one value under "Items"; there is no empty or null check here.
		this.put("Items", list);
	}
	
	/** 用户店铺 **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 小G标识. **/
	public void setGpFlag(CardAndRegionConfig.OrderMode gpFlag) {
		this.put("GpFlag", gpFlag);
	}
	
	/** 用户Id  **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	@Override
	public CreateShopCartOrderResponse getResponse() {
		CreateShopCartOrderResponse response = new CreateShopCartOrderResponse();
		response.parseXML(this.httpPost());
		return response;
	}

	
}
