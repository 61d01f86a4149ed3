/*
 * Sends "cxblConfig" with a phone number, a shop and a SetmealType under PhoneType, and parses the
 * reply into a CxblConfigResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.CxblConfigResponse;

public class CxblConfigRequest extends Request<CxblConfigResponse> {

	public CxblConfigRequest(){
		super();
		this.getHeaderInfos().setCode("cxblConfig");
	}
	
	/** 电话号码. **/
	public void setPhoneNum(String phoneNum) {
		this.put("PhoneNum", phoneNum);
	}
	
	/** 用户店铺. **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 手机类型.**/
	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType) {
		// PhoneType uses SetmealType, the same enum that ResultInfo2 holds in its phoneType field,
		// which starts as DEFAULT.
		this.put("PhoneType", phoneType);
	}
	
	@Override
	public CxblConfigResponse getResponse() {
		CxblConfigResponse response = new CxblConfigResponse();
		response.parseXML(this.httpPost());
		return response;
	}
}
