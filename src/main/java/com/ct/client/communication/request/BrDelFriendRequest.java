/*
 * Builds the brDelFriend request from a user id, a phone number and a birthday id, then posts it
 * and parses the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrDelFriendResponse;

public class BrDelFriendRequest extends Request<BrDelFriendResponse> {

	public BrDelFriendRequest() {

		// The keys below match those of BrAddFriendHeedRequest; only this header code differs.
		getHeaderInfos().setCode("brDelFriend");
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
	public BrDelFriendResponse getResponse() {

		BrDelFriendResponse response = new BrDelFriendResponse();
		response.parseXML(httpPost());

		return response;
	}

}
