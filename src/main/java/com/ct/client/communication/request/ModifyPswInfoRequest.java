/*
 * Builds a modifyPswInfo request from a phone number, new and old passwords, password type,
 * account type and verification code, each passed to put under its own key. getResponse calls
 * httpPost and parses the reply into a new ModifyPswInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.ModifyPswInfoResponse;

public class ModifyPswInfoRequest extends Request<ModifyPswInfoResponse> {

	public ModifyPswInfoRequest() {
		super();
		getHeaderInfos().setCode("modifyPswInfo");
	}

	/**
	 * @param setPhoneNbr
	 *            手机号码
	 */
	public void setPhoneNbr(String setPhoneNbr) {
		put("PhoneNbr", setPhoneNbr);
	}

	/**
	 * @param setNewPassword
	 *            新密码
	 */
	public void setNewPassword(String setNewPassword) {
		put("NewPassword", setNewPassword);
	}

	/**
	 * @param setPasswordType
	 *            新密码类型, 见 CardAndRegionConfig.PasswordType
	 */
	public void setPasswordType(CardAndRegionConfig.PasswordType setPasswordType) {
		// The key here is PasswordType, while LoginInfoRequest sends the same enum under PswType.
		put("PasswordType", setPasswordType);
	}

	/**
	 * @param setAccountType
	 *            类型, 见 CardAndRegionConfig.AccountCode
	 */
	public void setAccountType(CardAndRegionConfig.AccountCode setAccountType) {
		put("AccountType", setAccountType);
	}

	/**
	 * @param setRandomCode
	 *            验证码
	 */
	public void setRandomCode(String setRandomCode) {
		// The passwords and code are passed to put as given; nothing here trims or checks them.
		put("RandomCode", setRandomCode);
	}

	/**
	 * @param setOldPassword
	 *            原密码
	 */
	public void setOldPassword(String setOldPassword) {
		put("OldPassword", setOldPassword);
	}

	@Override
	public ModifyPswInfoResponse getResponse() {
		ModifyPswInfoResponse response = new ModifyPswInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
