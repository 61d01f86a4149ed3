/*
 * Changes a password. The caller sets the phone number, account and password types, old and new
 * passwords and a random string through the setters, then executes. doInBackground builds a
 * ModifyPswInfoRequest from these values and stores the response. Success is decided only in
 * onPostExecute, from the stored response rather than from the Boolean result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.ModifyPswInfoRequest;
import com.ct.client.communication.response.ModifyPswInfoResponse;

/**
 * [修改密码接口]
 * */
public class ModifyPswInfoTask extends BaseTask {

	private String phoneNbr; // 手机号码
	private CardAndRegionConfig.AccountCode accountType; // 帐户号类型
	private String newPassword; // 新密码
	private String randomCode; // 随机串
	private CardAndRegionConfig.PasswordType passwordType; // 密码类型
	private String oldPassword; // 旧密码
	/**
	 * Written in doInBackground and read in onPostExecute.
	 */
	private ModifyPswInfoResponse response; // 应答数据包

	public ModifyPswInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		ModifyPswInfoRequest request = new ModifyPswInfoRequest();
		request.setPhoneNbr(phoneNbr);
		request.setAccountType(accountType);
		request.setNewPassword(newPassword);
		request.setRandomCode(randomCode);
		request.setPasswordType(passwordType);
		request.setOldPassword(oldPassword);
		
		response = request.getResponse();
		
		// Always true: the Boolean result is not used to judge success, because onPostExecute
		// checks the response instead.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			// A null response counts as failure. On failure the response object itself goes to
			// onFail, possibly null, so the listener can read the server's result.
			if (response != null && response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(response);
			}
		}

	}

	public String getPhoneNbr() {
		return phoneNbr;
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	public CardAndRegionConfig.AccountCode getAccountType() {
		return accountType;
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

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
