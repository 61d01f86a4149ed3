/*
 * Logs in with the phone number, password and the two types set through the setters, then records
 * the session. doInBackground sends the login request. On success it stores the phone number,
 * returned token and password in MyApplication.commManager, initialises Request again with the
 * token, and calls publishProgress. onProgressUpdate then broadcasts ACTION_LOGIN_SUCC, saves the
 * phone number to preferences and starts the follow-up query tasks. onPostExecute reports the
 * response or the server's error text to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.LoginInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.LoginInfoResponse;

/**
 * [ 登录信息接口 ]
 * */
public class LoginInfoTask extends BaseTask {

	private String phoneNum = "";
	private String phonePsw = "";
	private CardAndRegionConfig.PasswordType pswType;
	private CardAndRegionConfig.AccountCode accType;

	private LoginInfoResponse mResponse;
	private String token = null;
	private String mErrMsg = null;

	public LoginInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		// Request is initialised with the phone number and no token before the login call, because
		// no token exists yet; after a successful login it is initialised again with the real
		// token.
		Request.init(phoneNum, "");

		LoginInfoRequest request = new LoginInfoRequest();
		request.setPhoneNbr(phoneNum);
		request.setPhonePsw(phonePsw);
		request.setPswType(pswType);
		request.setAccountType(accType);

		mResponse = request.getResponse();
		if (!mResponse.isSuccess()) {
			mErrMsg = mResponse.getResultDesc();
			return false;
		} else {
			token = mResponse.token;
			MyApplication.commManager.phoneNumber = phoneNum;
			MyApplication.commManager.token = token;
			Request.init(phoneNum, token);
			if (phoneNum != null) {
				MyApplication.commManager.loginType = 3;// 1-CTWAP自动登陆，2-电信用户识别，3-电信用户身份验证
				MyApplication.commManager.password = phonePsw;
			}
		}

		// Reached only on success, so the follow-up work in onProgressUpdate never runs after a
		// failed login.
		publishProgress();
		return true;

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Logger.info("进度更新:已登录成功");
		MyApplication.commManager.reset();
		Intent intent = new Intent();
		intent.setAction("ACTION_LOGIN_SUCC");
		mContext.sendBroadcast(intent);

		PreferenceUtil.savePhoneNum(mContext, MyApplication.commManager.phoneNumber);

		// 客户基本信息查询
		new CustInfoTask(mContext).execute();
		new QueryPpaccuFlowInfoTask(mContext).execute();
		// 拉取默认身份证接口
		new CustIdInfoTask(mContext).execute();
		
		// The balance and bill queries start only when fee queries are not disabled in
		// preferences; the other three tasks always start.
		if (!PreferenceUtil.isFeeQueryDisabled(mContext)) {
			
			// 查询用户帐户信息接口
			new QueryFeeBalanceTask(mContext).execute();
			
			// 账单查询接口
			new QueryThisMonthBillInfoTask(mContext).execute();
		}

		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			// On failure the listener receives the result description string, not the response
			// object.
			if (result) {
				mOnTaskFinished.onSucc(mResponse);
			} else {
				mOnTaskFinished.onFail(mErrMsg);
			}
		}

	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhonePsw() {
		return phonePsw;
	}

	public void setPhonePsw(String phonePsw) {
		this.phonePsw = phonePsw;
	}

	public CardAndRegionConfig.PasswordType getPswType() {
		return pswType;
	}

	public void setPswType(CardAndRegionConfig.PasswordType pswType) {
		this.pswType = pswType;
	}

	public CardAndRegionConfig.AccountCode getAccType() {
		return accType;
	}

	public void setAccType(CardAndRegionConfig.AccountCode accType) {
		this.accType = accType;
	}
}
