/*
 * Sends a scanned code, together with the current user id from MyApplication.commManager, and
 * reports the response. fetch stores the response and returns its success. onTaskFinished passes
 * that same response object to the callback on either outcome, so failure handlers can read its
 * fields.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QrCatchedRequest;
import com.ct.client.communication.response.QrCatchedResponse;

public class QrCatchedTask extends BaseRequestTask {

	// 参数
	private String code = "";

	// 响应
	private QrCatchedResponse response;

	public QrCatchedTask(Context context) {
		super(context);
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	protected Boolean fetch(String... params) {
		QrCatchedRequest request = new QrCatchedRequest();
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
