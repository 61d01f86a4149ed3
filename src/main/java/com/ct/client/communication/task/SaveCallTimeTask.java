/*
 * Adds a call-reminder time rule for the phone number in MyApplication.commManager. The setters
 * supply the time type and the start and end times, and executeRequest copies them into the
 * request and keeps the response. onRequestDone passes that response to the listener whether the
 * call succeeded or not.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.AddCallTimeRequest;
import com.ct.client.communication.response.AddCallTimeResponse;

/**
 * 来电提醒：添加接电提醒规则
 */
public class SaveCallTimeTask extends BaseTask {

	private String timeType;
	private String startTime;
	private String endTime;
	
	private AddCallTimeResponse response;

	public SaveCallTimeTask(Context context) {
		super(context);
		// All three start as empty strings, so a value that was never set is sent as "" rather
		// than null.
		timeType = "";
		startTime = "";
		endTime = "";
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public void setStartTime(String start) {
		startTime = start;
	}

	public void setEndTime(String end) {
		endTime = end;
	}

	@Override
	protected Boolean executeRequest(String... params) {

		AddCallTimeRequest request = new AddCallTimeRequest();

		request.setUserNo(MyApplication.commManager.phoneNumber);
		request.setTimeType(timeType);
		request.setStartTime(startTime);
		request.setEndTime(endTime);

		response = request.getResponse();

		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (resultListener != null) {

			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}

}
