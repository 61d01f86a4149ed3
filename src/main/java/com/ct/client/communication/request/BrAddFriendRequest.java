/*
 * Sends the "brAddFriend" operation with seven string fields and parses the reply into a
 * BrAddFriendResponse. BrUpdateFriendRequest puts the same keys and adds BirthdayId.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrAddFriendResponse;

public class BrAddFriendRequest extends Request<BrAddFriendResponse> {
	
	public BrAddFriendRequest(){
		super();
		this.getHeaderInfos().setCode("brAddFriend");
	}
	
	
		
	public void setName(String name) {
		this.put("Name", name);
	}
	
	public void setBirthdayType(String birthdayType) {
		this.put("BirthdayType", birthdayType);
	}

	public void setBirthday(String birthday) {
		this.put("Birthday", birthday);
	}
	
	
	/**
	 * IsNoYear and BirthdayType are put as raw strings; no format or flag value is checked here.
	 */
	public void setIsNoYear(String isNoYear) {
		this.put("IsNoYear", isNoYear);
	}
	
	public void setRemindTime(String remindTime) {
		this.put("RemindTime", remindTime);
	}
	
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setUserPhoneNum(String userPhoneNum) {
		this.put("UserPhoneNum", userPhoneNum);
	}
	
	@Override
	public BrAddFriendResponse getResponse() {
		BrAddFriendResponse response = new BrAddFriendResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
