/*
 * Builds the brQryFriendList request from a user id and a phone number, then posts it and parses
 * the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrQryFriendListResponse;

public class BrQryFriendListRequest extends Request<BrQryFriendListResponse> {

	public BrQryFriendListRequest() {

		getHeaderInfos().setCode("brQryFriendList");
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setUserPhoneNum(String userPhoneNum) {
		this.put("UserPhoneNum", userPhoneNum);
	}

	/**
	 * Each call posts again and builds a new response.
	 */
	@Override
	public BrQryFriendListResponse getResponse() {

		BrQryFriendListResponse response = new BrQryFriendListResponse();
		response.parseXML(httpPost());

		return response;
	}

}
