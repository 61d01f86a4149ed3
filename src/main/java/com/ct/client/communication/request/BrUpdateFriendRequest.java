/*
 * Sends "brUpdateFriend" with the same keys as BrAddFriendRequest plus BirthdayId, and parses the
 * reply into a BrUpdateFriendResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrUpdateFriendResponse;

public class BrUpdateFriendRequest extends Request<BrUpdateFriendResponse> {


	public BrUpdateFriendRequest(){
		super();
		this.getHeaderInfos().setCode("brUpdateFriend");
	}
	
	
		
	
	public void setBirthdayType(String birthdayType) {
		this.put("BirthdayType", birthdayType);
	}

	public void setBirthday(String birthday) {
		this.put("Birthday", birthday);
	}
	
	
	public void setIsNoYear(String isNoYear) {
		this.put("IsNoYear", isNoYear);
	}
	
	
	/**
	 * The method and parameter names differ from the key, but the value goes under "RemindTime",
	 * the key that setRemindTime uses in BrAddFriendRequest and BrUpdateRemindRequest. The value
	 * is put unchanged.
	 */
	public void setRemindTimeCode(String recommendRateCode) {
		this.put("RemindTime", recommendRateCode);
	}

	
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	
	public void setUserPhoneNum(String userPhoneNum) {
		this.put("UserPhoneNum", userPhoneNum);
	}
	
	
	/**
	 * BirthdayId is the one key that BrAddFriendRequest lacks. BrUpdateRemindRequest also sends
	 * it, together with UserId and UserPhoneNum.
	 */
	public void setBirthdayId(String birthdayId) {
		this.put("BirthdayId", birthdayId);
	}
	
	public void setName(String name) {
		this.put("Name", name);
	}
	
	@Override
	public BrUpdateFriendResponse getResponse() {
		
		BrUpdateFriendResponse response = new BrUpdateFriendResponse();

		response.parseXML(this.httpPost());
		
		return response;
	}

}
