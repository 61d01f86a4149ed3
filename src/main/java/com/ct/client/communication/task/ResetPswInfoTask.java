/*
 * Resets an account password. The caller fills the phone number, account type, new password,
 * random code and password type through the setters, then executes. doInBackground sends these
 * values in a ResetPswInfoRequest, inside the Request.init and Request.revert pair. onPostExecute
 * calls onSucc only for a non-null successful response and onFail for anything else.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.request.ResetPswInfoRequest;
import com.ct.client.communication.response.ResetPswInfoResponse;

/**
 * Function  :  重置密码任务
 */

public class ResetPswInfoTask  extends BaseTask{
	

	/**
	 * Every field starts as null and the setters do no checking, so any field left unset is passed
	 * to the request as null.
	 */
	private String phoneNbr;
	
	private CardAndRegionConfig.AccountCode accountType;
	
	private String newPassword;
	
	private String randomCode;
	
	private CardAndRegionConfig.PasswordType passwordType;
	

	/**
	 * Written on the background thread and read in onPostExecute, which runs only after
	 * doInBackground has returned.
	 */
	private  ResetPswInfoResponse response;
	
	/**
	 * Request.init is paired with Request.revert right after the response. It takes the number
	 * whose password is reset and an empty second argument, and must run before the request is
	 * built.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		//重置固定为空
		Request.init(phoneNbr, "");
		ResetPswInfoRequest request = new ResetPswInfoRequest();
		request.setPhoneNbr(phoneNbr);
		request.setAccountType(accountType);
		request.setNewPassword(newPassword);
		request.setRandomCode(randomCode);
        request.setPasswordType(passwordType);
		response = request.getResponse();
		Request.revert();
        // Always true, so the result flag carries no outcome; the response alone decides it below.
        return true;
		
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(this.mOnTaskFinished!=null){
			// A missing response and a failed one both end in onFail, with the possibly null
			// response as its argument.
			if (response!=null&&response.isSuccess()) {
					mOnTaskFinished.onSucc(this.response);
				}else {
					mOnTaskFinished.onFail(this.response);
				}
				
			}
		
		
	}
	
	public ResetPswInfoTask(Context context) {
		super(context);
	}

	public CardAndRegionConfig.AccountCode getAccountType() {
		return accountType;
	}
	
	public String getPhoneNbr() {
		return phoneNbr;
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	public void setAccountType(CardAndRegionConfig.AccountCode accountType) {
		this.accountType = accountType;
	}

	
	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	
	public CardAndRegionConfig.PasswordType getPasswordType() {
		return passwordType;
	}

	public void setPasswordType(CardAndRegionConfig.PasswordType passwordType) {
		this.passwordType = passwordType;
	}

}
