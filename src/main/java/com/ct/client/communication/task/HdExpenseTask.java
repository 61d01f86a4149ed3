/*
 * Fetches one page of the user's expense records, using page size and query type settings, then
 * reports the response to the callback. Paging values are held as strings because the request
 * takes strings. setPageByIndex turns an item index into the page number that fetch later sends.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.MyHdExpenseRequest;
import com.ct.client.communication.response.MyHdExpenseResponse;

public class HdExpenseTask extends BaseRequestTask {

	private MyHdExpenseResponse response;
	/**
	 * Unlike the other paging fields, pageNo is public, so callers may also set it directly.
	 */
	public String pageNo = "1";
	private String pageSize = "50";
	private String qytype = "0";

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public HdExpenseTask(Context context) {
		super(context);
	}

	/**
	 * Turns an item index into a one-based page: with pageSize "50", indexes 0 to 49 give page
	 * "1", and index 120 gives 120 / 50 = 2, plus 1 = "3". If pageSize is not a number or is "0",
	 * the exception is caught and pageNo keeps its previous value.
	 */
	public void setPageByIndex(int index) {
		try {
			pageNo = "" + (index / Integer.valueOf(pageSize) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call this before setPageByIndex, since the page number is computed from the size current at
	 * that moment.
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setQytype(String qytype) {
		this.qytype = qytype;
	}

	@Override
	protected Boolean fetch(String... params) {
		MyHdExpenseRequest myHdExpenseRequest = new MyHdExpenseRequest();
		myHdExpenseRequest.setPhoneNum(MyApplication.commManager.phoneNumber);
		myHdExpenseRequest.setShopId("20002");
		myHdExpenseRequest.setUserId(MyApplication.commManager.userId);
		myHdExpenseRequest.setPageNo(pageNo);
		myHdExpenseRequest.setPageSize(pageSize);
		myHdExpenseRequest.setQytype(qytype);

		response = myHdExpenseRequest.getResponse();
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
