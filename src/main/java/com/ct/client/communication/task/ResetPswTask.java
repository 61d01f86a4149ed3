/*
 * Resets a password. The caller sets the phone number, account type, new password, verification
 * code and password type, and fetch sends them in one request. Request.init and Request.revert
 * wrap the request and stay paired around getResponse. fetch always returns true, so the
 * callback's choice rests on the stored response alone.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.Request;
import com.ct.client.communication.request.ResetPswInfoRequest;
import com.ct.client.communication.response.ResetPswInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;

/** 重置密码 */
public class ResetPswTask extends BaseRequestTask{
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}


	public void setAccountType(AccountCode accountType) {
		this.accountType = accountType;
	}


	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}


	/**
	 * The verification code is stored as randomCode, and fetch sends it through setRandomCode.
	 */
	public void setRandomCode(String verifyCode) {
		this.randomCode = verifyCode;
	}


	public void setPasswordType(PasswordType passwordType) {
		this.passwordType = passwordType;
	}

	private String phoneNbr;			//手机号码
	private AccountCode accountType;	//账户类型
	private String newPassword;			//新密码
	private String randomCode;			//随机数
	private PasswordType passwordType;	//密码类型
	
	private ResetPswInfoResponse response;
	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public ResetPswTask(Context context) {
		super(context);
	}

	/**
	 * Request.init gets the phone number and an empty second value before the request is built.
	 * The matching Request.revert call follows the response, before the callback runs.
	 */
	@Override
	protected Boolean fetch(String... params) {
		Request.init(phoneNbr, "");
		ResetPswInfoRequest request = new ResetPswInfoRequest();
		
		request.setPhoneNbr(phoneNbr);
		request.setAccountType(accountType);
		request.setNewPassword(newPassword);
		request.setRandomCode(randomCode);
		request.setPasswordType(passwordType);
		response = request.getResponse();
		Request.revert();
		// This flag does not decide the outcome: onTaskFinished checks the response instead, so a
		// failed reset still reaches onFailure.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if(callback!=null){
			// A null response is treated as failure, and onFailure may then receive null.
			if(response!=null&&response.isSuccess()){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}

	}


}
