/*
 * Sends "brUpdateRemind" with only four fields: RemindTime, UserId, UserPhoneNum and BirthdayId.
 * It parses the reply into a BrUpdateRemindResponse and is a narrower form of
 * BrUpdateFriendRequest.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BrUpdateRemindResponse;

public class BrUpdateRemindRequest extends Request<BrUpdateRemindResponse> {
	

 	public BrUpdateRemindRequest(){
 		super();
 		this.getHeaderInfos().setCode("brUpdateRemind");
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
	
	
	public void setBirthdayId(String birthdayId) {
		this.put("BirthdayId", birthdayId);
	}
	
	
	@Override
	public BrUpdateRemindResponse getResponse() {
		// Each call builds a new response and calls httpPost again, so two calls to getResponse
		// give two separate posts.
		BrUpdateRemindResponse response = new BrUpdateRemindResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
