/*
 * Queries the flow reminder state for a phone number and a timestamp, both strings set before the
 * task runs. fetch keeps the response and returns its success. onTaskFinished forwards that
 * response to callback.onSuccess or onFailure, and does nothing when no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryFlowRemindStateInfoRequest;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

public class QryFlowRemindStateTask extends BaseRequestTask {

	private String phoneNum; // 手机号
	private String timeStamp; // 时间戳

	// 响应
	private QryFlowRemindStateInfoResponse response;

	public QryFlowRemindStateTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryFlowRemindStateInfoRequest request = new QryFlowRemindStateInfoRequest();
		request.setPhoneNum(phoneNum);
		request.setTimeStamp(timeStamp);
		// Stored in a field so onTaskFinished can hand the same object to the callback.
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
