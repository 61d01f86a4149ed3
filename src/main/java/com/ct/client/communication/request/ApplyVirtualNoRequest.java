/*
 * Builds the applyVirtualNo request from a user number and a virtual number, then posts it and
 * parses the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ApplyVirtualNoResponse;

public class ApplyVirtualNoRequest extends Request<ApplyVirtualNoResponse> {

	public ApplyVirtualNoRequest() {

		getHeaderInfos().setCode("applyVirtualNo");
	}

	public void setUserNo(String userNo) {
		this.put("UserNo", userNo);
	}

	public void setVirtualNo(String virtualNo) {
		this.put("VirtualNo", virtualNo);
	}

	/**
	 * Each call posts the stored fields again.
	 */
	@Override
	public ApplyVirtualNoResponse getResponse() {

		ApplyVirtualNoResponse response = new ApplyVirtualNoResponse();
		response.parseXML(httpPost());

		return response;
	}

}
