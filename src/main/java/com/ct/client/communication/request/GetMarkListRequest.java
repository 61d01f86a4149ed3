/*
 * Sends a getMarkList request that carries only a UserId, and getResponse turns the httpPost reply
 * into a fresh GetMarkListResponse through parseXML.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetMarkListResponse;

public class GetMarkListRequest extends Request<GetMarkListResponse> {

	public GetMarkListRequest() {
		super();
		getHeaderInfos().setCode("getMarkList");
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		// No check is made here; the string goes to put as given.
		put("UserId", setUserId);
	}

	@Override
	public GetMarkListResponse getResponse() {
		GetMarkListResponse response = new GetMarkListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
