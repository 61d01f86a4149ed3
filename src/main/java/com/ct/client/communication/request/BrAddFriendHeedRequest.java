/*
 * Builds the brAddFriendHeed request from a user id, a phone number and a birthday id, then posts
 * it and parses the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrAddFriendHeedResponse;

public class BrAddFriendHeedRequest extends Request<BrAddFriendHeedResponse> {

	public BrAddFriendHeedRequest() {

		// The keys below match those of BrDelFriendRequest; only this header code tells the two
		// apart.
		getHeaderInfos().setCode("brAddFriendHeed");
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setUserPhoneNum(String userPhoneNum) {
		this.put("UserPhoneNum", userPhoneNum);
	}

	public void setBirthdayId(String birthdayId) {
		this.put("BirthdayId", birthdayId);
	}

	@Override
	public BrAddFriendHeedResponse getResponse() {

		BrAddFriendHeedResponse response = new BrAddFriendHeedResponse();
		response.parseXML(httpPost());

		return response;
	}

}
