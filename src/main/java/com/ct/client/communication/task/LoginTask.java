/*
 * Logs a user in with phone number and password, stores the session in MyApplication.commManager,
 * and starts the follow-up queries. fetch sends the login request, copies the token, user id and
 * region data from the response into the shared manager, and calls Request.init again with the
 * token. It then publishes progress, whose handler broadcasts login success, saves the phone
 * number and starts the dependent tasks. Finally, onTaskFinished hands the login response to the
 * callback, whether or not login succeeded.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.LoginInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;
import com.ct.client.supercall.VirtualNoManager;

public class LoginTask extends BaseRequestTask {

	private String phoneNum = "";
	private String password = "";
	private PasswordType pswType;
	private AccountCode accountType;
	private LoginInfoResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	/**
	 * Progress here is not a numeric stage; an update is published only after a successful login,
	 * and it runs handleProgress.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}

	public LoginTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {

		// Request is first initialised with the phone number and an empty token, before any token
		// exists.
		Request.init(phoneNum, "");

		LoginInfoRequest request = new LoginInfoRequest();
		request.setPhoneNbr(phoneNum);
		request.setPhonePsw(password);
		request.setPswType(pswType);
		request.setAccountType(accountType);
		response = request.getResponse();

		// On failure, commManager is left unchanged and no follow-up tasks start; the callback
		// gets the failed response.
		if (!response.isSuccess()) {
			return false;
		}

		MyApplication.commManager.loggedIn = true;
		MyApplication.commManager.phoneNumber = phoneNum;
		MyApplication.commManager.token = response.token;
		MyApplication.commManager.headerInitValue = phoneNum;
		MyApplication.commManager.userId = response.userId;

		MyApplication.commManager.levelInfo.level = response.UserType;
		// UserType "1" is the operator's own user, any other an other-network one (InsightTracker reads it the same way)
		MyApplication.commManager.isOwnNetwork = "1".equals(response.UserType);
		// The account kind comes from the value given to setAccountType, not from the response.
		MyApplication.commManager.isMobileAccount = accountType == AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH;
		MyApplication.commManager.directCon = response.getIsDirectCon();
		MyApplication.commManager.phoneType = response.getPhoneType();
		MyApplication.commManager.provinceCode = response.provinceCode;
		MyApplication.commManager.cityCode = response.cityCode;
		MyApplication.commManager.provinceName = response.provinceName;
		MyApplication.commManager.cityName = response.cityName;

		// This second init passes the token just received, in place of the empty one used for the
		// login request.
		Request.init(phoneNum, response.token);
		// phoneNum is "" by default and is null only if setPhoneNum(null) was called; loginType 3
		// and the stored password are set only when it is not null.
		if (phoneNum != null) {
			MyApplication.commManager.loginType = 3;
			MyApplication.commManager.password = password;
		}

		// An empty array is enough because handleProgress ignores the values; the update only has
		// to be triggered.
		publishProgress(new Integer[0]);
		return true;
	}

	protected void handleProgress(Integer... values) {
		Logger.e("进度更新:已登录成功");
		// clearUserData is called before any follow-up task is started here.
		MyApplication.commManager.clearUserData();
		Intent intent = new Intent();
		intent.setAction("ACTION_LOGIN_SUCC");
		context.sendBroadcast(intent);

		PreferenceUtil.savePhoneNum(context, MyApplication.commManager.phoneNumber);

		new CustInfoTask(context).start();
		new VipLevelTask(context).start();
		new Level4GTask(context).start();
		startHomeTask();
		new CustIdInfoTask(context).start();
		// Fee balance and bill queries are skipped when PreferenceUtil.isFeeQueryDisabled returns
		// true.
		if (!PreferenceUtil.isFeeQueryDisabled(context)) {
			new QueryFeeBalanceTask(context).start();
			new QueryBillInfoTask2(context).start();
		}
		VirtualNoManager.queryVirtualNo(context, null);
		TrackingHelper.trackLoginSuccess(context);
		MyApplication.preferences.sendEmptyMessage(0);
		MyApplication.kefuPushManager.registerTagsAndAlias();
		super.onProgressUpdate(values);
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);
		if (callback != null) {
			if (isTaskSucc) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

	/**
	 * Chooses the flow query by commManager.directCon, which fetch sets from the login response;
	 * called before a login, it uses whatever value the manager already holds.
	 */
	public void startHomeTask() {
		if (MyApplication.commManager.directCon) {
			new FlowInfoTask(context).start();
		} else {
			new QueryPpaccuFlowInfoTask(context).start();
		}
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPswType(PasswordType pswType) {
		this.pswType = pswType;
	}

	public void setAccountType(AccountCode accountType) {
		this.accountType = accountType;
	}
}
