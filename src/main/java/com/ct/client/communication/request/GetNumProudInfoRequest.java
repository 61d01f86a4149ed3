/*
 * Wraps a getNumProudInfo call with a shop ID and a phone number; getResponse posts via httpPost
 * and parses the reply into a new GetNumProudInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetNumProudInfoResponse;

public class GetNumProudInfoRequest extends Request<GetNumProudInfoResponse> {

	public GetNumProudInfoRequest() {
		super();
		getHeaderInfos().setCode("getNumProudInfo");
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setPhoneNumber
	 *            手机号码
	 */
	public void setPhoneNumber(String setPhoneNumber) {
		// The key here is PhoneNumber, where several sibling requests use PhoneNum or PhoneNbr.
		put("PhoneNumber", setPhoneNumber);
	}

	@Override
	public GetNumProudInfoResponse getResponse() {
		GetNumProudInfoResponse response = new GetNumProudInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
