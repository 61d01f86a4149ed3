/*
 * Builds a getPrestoresJK request from a product ID, a sales type, a combo type and a bound phone
 * number, all plain strings forwarded to put. getResponse parses the httpPost reply into a
 * GetPrestoresJKResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetPrestoresJKResponse;

public class GetPrestoresJKRequest extends Request<GetPrestoresJKResponse> {

	public GetPrestoresJKRequest() {
		super();
		getHeaderInfos().setCode("getPrestoresJK");
	}

	/**
	 * @param setSalesProdId
	 *            商品ID
	 */
	public void setSalesProdId(String setSalesProdId) {
		put("SalesProdId", setSalesProdId);
	}

	/**
	 * @param setSalesType
	 *            业务类型
	 */
	public void setSalesType(String setSalesType) {
		// SalesType and ComboType take free strings rather than the CardAndRegionConfig enums some
		// sibling setters use, so the caller supplies the exact codes.
		put("SalesType", setSalesType);
	}

	/**
	 * @param setComboType
	 *            套餐类型
	 */
	public void setComboType(String setComboType) {
		put("ComboType", setComboType);
	}

	/**
	 * @param setPhoneNumber
	 *            绑定的手机号码
	 */
	public void setPhoneNumber(String setPhoneNumber) {
		put("PhoneNumber", setPhoneNumber);
	}

	@Override
	public GetPrestoresJKResponse getResponse() {
		GetPrestoresJKResponse response = new GetPrestoresJKResponse();
		response.parseXML(httpPost());
		return response;
	}
}
