/*
 * Result handler for SMS-code validation. On success it passes the stored phone number to
 * goToSetPwd; on failure it shows a fixed toast and leaves the user on the page.
 */
package com.ct.client.registered;

import com.ct.client.communication.task.ResultCallback;

class RegisterCodeCallback implements ResultCallback
{

	final CheckRegPhoneNumActivity activity;
	final String phoneNum;

	RegisterCodeCallback(CheckRegPhoneNumActivity activity, String phoneNum)
	{
		this.activity = activity;
		this.phoneNum = phoneNum;
	}

	@Override
	public void onSuccess(Object obj)
	{
		activity.goToSetPwd(phoneNum);
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.showShortToast("随机码验证失败");
	}

}
