/*
 * Fetches one page of change-history records for an account, five records per page, and passes the
 * response to the callback. The constructor sets the defaults: page 1, type "0", an empty account
 * and an empty time range. The setters override these, and fetch sends them with the user id from
 * the shared comm manager. Any exception while building or sending the request is caught and
 * printed, and fetch then returns false.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GrChangeHistoryRequest;
import com.ct.client.communication.response.GrChangeHistoryResponse;

public class GrChangeHistoryTask extends BaseRequestTask {

	private GrChangeHistoryResponse response;

	private String pageIndex;
	private String account; // 账号
	private String type;
	private String startTime;
	private String endTime;

	public GrChangeHistoryTask(Context context) {
		super(context);

		pageIndex = "1";
		account = "";
		type = "0";
		startTime = "";
		endTime = "";
	}

	public void setPageByOffset(int offset) {
		// Turns an item offset into a 1-based page number for pages of five, using integer
		// division. Offsets 0 to 4 give "1", offset 5 gives "2" and offset 12 gives "3". The
		// divisor must stay equal to the page size sent in fetch.
		pageIndex = offset / 5 + 1 + "";
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	protected Boolean fetch(String... param) {
		try {
			GrChangeHistoryRequest request = new GrChangeHistoryRequest();
			request.setPageIndex(pageIndex);
			request.setPageSize(String.valueOf(5));
			request.setUserId(MyApplication.commManager.userId);
			request.setAccount(account);
			request.setType(type);
			request.setStartTime(startTime);
			request.setEndTime(endTime);
			response = request.getResponse();
			return response.isSuccess();
		} catch (Exception e) {
			// After a caught exception fetch returns false. response then still holds whatever it
			// held before: null, or the response from an earlier run.
			e.printStackTrace();
		}

		return false;

	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				// The failure callback receives the stored response, which is null if no response
				// was ever obtained.
				callback.onFailure(response);
			}

		}

	}

}
