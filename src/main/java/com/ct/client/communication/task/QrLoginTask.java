/*
 * Sends a login request made of a code, set before the task runs, and the current user id taken
 * from MyApplication.commManager. fetch keeps the response and returns whether it succeeded.
 * onTaskFinished then gives that response object to onSuccess or onFailure and does nothing when
 * no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QrLoginRequest;
import com.ct.client.communication.response.QrLoginResponse;

public class QrLoginTask extends BaseRequestTask {

	// 参数
	private String code = "";

	// 响应
	private QrLoginResponse response;

	public QrLoginTask(Context context) {
		super(context);
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	protected Boolean fetch(String... params) {
		QrLoginRequest request = new QrLoginRequest();
		request.setCode(code);
		request.setUserId(MyApplication.commManager.userId);

		response = request.getResponse();

		if (response.isSuccess() == false)
			return false;

		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);

		if (callback != null) {
			if (isOk) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
