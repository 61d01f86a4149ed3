/*
 * Requests a page of the user's income records filtered by time window, recommendation type and
 * transaction status, then reports the response to the callback. Setters adjust the filters before
 * the task starts. fetch copies every field, plus the phone number and user id from
 * MyApplication.commManager, into a MyHdIncomeRequest. The response is kept so onTaskFinished can
 * pass it to onSuccess or onFailure, depending on its success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.MyHdIncomeRequest;
import com.ct.client.communication.response.MyHdIncomeResponse;
import com.ct.client.communication.CardAndRegionConfig.RecommendType;
import com.ct.client.communication.CardAndRegionConfig.TransactionStatus;

/**
 * 我的收益
 */

public class HdIncomeTask extends BaseRequestTask {
	private MyHdIncomeResponse response;
	private String pageNo = "1";
	/**
	 * pageSize stays "50" because this class has no setter for it; only the page number varies.
	 */
	private String pageSize = "50";
	private String startTime = "";
	private String endTime = "";
	private String timeType = "1";
	/**
	 * Both enum filters default to ALL, so a task started without these setters sends ALL for type
	 * and status.
	 */
	private RecommendType type = RecommendType.ALL;
	private TransactionStatus status = TransactionStatus.ALL;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public HdIncomeTask(Context context) {
		super(context);
	}

	/**
	 * Takes a page number directly, not an item index; for example, setPageNo(2) sends "2".
	 */
	public void setPageNo(int pageNo) {
		try {
			this.pageNo = String.valueOf(pageNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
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

	public void setType(RecommendType type) {
		this.type = type;
	}

	public void setStatus(TransactionStatus status) {
		this.status = status;
	}

	@Override
	protected Boolean fetch(String... params) {
		MyHdIncomeRequest req = new MyHdIncomeRequest();
		req.setPhoneNum(MyApplication.commManager.phoneNumber);
		req.setShopId("20002");
		req.setUserId(MyApplication.commManager.userId);
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		req.setStartTime(startTime);
		req.setEndTime(endTime);
		req.setTimeType(timeType);
		req.setType(type);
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
