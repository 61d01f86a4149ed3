/*
 * Logs in with a phone number and password. On a pool thread, fetch resets the request layer with
 * no token and sends the login. On success it stores the session in the shared login state and
 * re-inits the request layer with the new token. It then calls publishProgress, so onLoginSuccess
 * runs on the main thread and starts the follow-up work: the broadcast, the saved user name, the
 * customer and location queries, the virtual number query, tracking and push registration.
 * onTaskFinished then gives the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.request.YwUserLoginRequest;
import com.ct.client.communication.response.YwUserLoginResponse;
import com.ct.client.supercall.VirtualNoManager;

public class YwUserLoginTask extends BaseRequestTask {

	private String phoneNum = "";
	private String password = "";
	
	private YwUserLoginResponse response;

	public YwUserLoginTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected Boolean fetch(String... params) {
		// Sets the request layer to this number with an empty token before the login request is
		// built.
		Request.init(phoneNum, "");
		YwUserLoginRequest request = new YwUserLoginRequest();
		request.setPhoneNum(phoneNum);
		request.setPassword(password);

		response = request.getResponse();
		if (response.isSuccess()) {
			MyApplication.commManager.loggedIn = true;
			MyApplication.commManager.phoneNumber = phoneNum;
			MyApplication.commManager.token = response.token;
			MyApplication.commManager.userId = response.userId;
			// the other-network login: a mobile number of another operator
			MyApplication.commManager.isOwnNetwork = false;
			MyApplication.commManager.isMobileAccount = true;

			// Location fields are blanked here and refilled by the lookup that onLoginSuccess
			// starts.
			MyApplication.commManager.provinceCode = "";
			MyApplication.commManager.cityCode = "";
			MyApplication.commManager.provinceName = "";
			MyApplication.commManager.cityName = "";

			// 更新Request中的账号token
			Request.init(phoneNum, response.token);
			// Queued on the main thread ahead of onPostExecute, so the login side effects start
			// before the callback hears of success.
			publishProgress();
			return true;
		}
		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		onLoginSuccess(progress);
	}

	protected void onLoginSuccess(Integer... progress) {
		Logger.e("进度更新:已登录成功");
		// 清掉原有账号的全部数据
		MyApplication.commManager.clear();
		Intent intent = new Intent();
		intent.setAction("ACTION_LOGIN_SUCC");
		context.sendBroadcast(intent);
		// 存储用户名
		PreferenceUtil.saveUserName(context, MyApplication.commManager.phoneNumber);
		// 用户登录成功，启动数据查询
		new CustIdInfoTask(context).start();

		queryLocation(MyApplication.commManager.phoneNumber);

		VirtualNoManager.queryVirtualNo(context, null);
		// 统计
		TrackingHelper.trackLoginSuccess(context);

		MyApplication.preferences.sendEmptyMessage(0);

		MyApplication.kefuPushManager.registerTagsAndAlias();
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			if (param) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

	private void queryLocation(final String number) {
		// 请求号码 地址信息
		LocationByPhoneTask locTask = new LocationByPhoneTask(context);
		locTask.setPhoneNbr(number);
		// This lookup shows its own loading dialog, separate from this task's.
		locTask.setShowLoading(true);
		locTask.setCallback(new UserLoginLocationCallback(this));
		locTask.start();
	}
}
