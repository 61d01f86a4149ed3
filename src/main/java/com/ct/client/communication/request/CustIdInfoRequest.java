/*
 * Sends "custIdInfo" with a shop, an account string and an AccountCode enum for the account type,
 * and parses the reply into a CustIdInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.CustIdInfoResponse;

public class CustIdInfoRequest extends Request<CustIdInfoResponse> {
	
	public CustIdInfoRequest() {
		super();
		this.getHeaderInfos().setCode("custIdInfo");
	}
	
	
	/** 省分标识	ShopId  **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	
	/** 用户的帐单id类型 **/
	public void setAccountType(CardAndRegionConfig.AccountCode accountType) {
		// AccountType takes the AccountCode constant, so callers can only pass values that this
		// enum defines.
		this.put("AccountType", accountType);
	}
	
	
	/** 充值的账号	**/
	public void setAccount(String account) {
		this.put("Account", account);
	}
	
	@Override
	public CustIdInfoResponse getResponse() {
		CustIdInfoResponse response = new CustIdInfoResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
