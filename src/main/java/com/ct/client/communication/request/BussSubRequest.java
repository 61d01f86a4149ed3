/*
 * Sends "bussSub". Besides string fields for user, shop, number, ID card, name and type, it puts
 * two structured values, a PiIds object and an Attributes object. The reply is parsed into a
 * BussSubResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.Attributes;
import com.ct.client.communication.request.model.PiIds;
import com.ct.client.communication.response.BussSubResponse;

public class BussSubRequest extends Request<BussSubResponse> {
	
	public BussSubRequest() {
		super();
		this.getHeaderInfos().setCode("bussSub");
	}

	/** 用户实例. **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	/** 用户店铺 **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 业务标识. **/
	public void setNumber(String number) {
		this.put("Number", number);
	}
	
	/**
	 * The PiIds object itself is put, not a string; how it is written out depends on put and on
	 * PiIds.
	 */
	public void setPiIds(PiIds ids) {
		this.put("PiIds", ids);
	}
	
	/** 各属性名以及值. **/
	public void setAttributes(Attributes attributes) {
		this.put("Attributes", attributes);
	}
	
	
	/** 身份证号码. **/
	public void setIdCardNbr(String idCardNbr) {
		this.put("IdCardNbr", idCardNbr);
	}
	
	/** 姓名. **/
	public void setCustName(String custName) {
		this.put("CustName", custName);
	}
	
	/**
	 * Type is a plain String here, unlike the ChargeType-typed Type setters in the charge
	 * requests.
	 */
	public void setType(String type) {
		this.put("Type", type);
	}
	
	@Override
	public BussSubResponse getResponse() {
		BussSubResponse response = new BussSubResponse();

		response.parseXML(this.httpPost());
		
		return response;
	}

}
