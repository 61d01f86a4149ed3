/*
 * Requests the user's income grouped by category for a time window and transaction status, and
 * forwards the response to the callback. Filter values are set through setters before the task
 * starts. fetch copies them, along with the phone number and user id from
 * MyApplication.commManager, into the request. onTaskFinished passes the stored response to
 * onSuccess or onFailure according to its success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.MyHdIncomeCategoryRequest;
import com.ct.client.communication.response.MyHdIncomeCategoryResponse;
import com.ct.client.communication.CardAndRegionConfig.TransactionStatus;

public class HdIncomeCategoryTask extends BaseRequestTask {
	private MyHdIncomeCategoryResponse response;
	/**
	 * If no setter is called, start and end times are sent as empty strings, timeType as "1" and
	 * status as TransactionStatus.ALL.
	 */
	private String startTime = "";
	private String endTime = "";
	private String timeType = "1";
	private TransactionStatus status = TransactionStatus.ALL;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public HdIncomeCategoryTask(Context context) {
		super(context);
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public void setStatus(TransactionStatus status) {
		this.status = status;
	}

	@Override
	protected Boolean fetch(String... params) {
		MyHdIncomeCategoryRequest req = new MyHdIncomeCategoryRequest();
		req.setPhoneNum(MyApplication.commManager.phoneNumber);
		req.setShopId("20002");
		req.setUserId(MyApplication.commManager.userId);
		req.setStartTime(startTime);
		req.setEndTime(endTime);
		req.setTimeType(timeType);
		// status is sent as null if setStatus(null) was called, since the setter does not check
		// its argument.
		req.setStatus(status);
		response = req.getResponse();
		return response.isSuccess();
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
}
