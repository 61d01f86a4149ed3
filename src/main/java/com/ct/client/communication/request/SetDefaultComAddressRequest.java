/*
 * Sends setDefaultComAddress with UserId and AddressId fields. Unlike most neighbouring requests,
 * it is keyed by ids rather than by a phone number.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.SetDefaultComAddressResponse;

public class SetDefaultComAddressRequest extends
		Request<SetDefaultComAddressResponse> {

	public SetDefaultComAddressRequest() {
		getHeaderInfos().setCode("setDefaultComAddress");
	}

	public void setUserId(String p) {
		this.put("UserId", p);
	}

	public void setAddressId(String p) {
		this.put("AddressId", p);
	}

	/**
	 * Each call posts anew and returns a freshly parsed response.
	 */
	@Override
	public SetDefaultComAddressResponse getResponse() {
		SetDefaultComAddressResponse response = new SetDefaultComAddressResponse();
		response.parseXML(httpPost());
		return response;

	}

}
