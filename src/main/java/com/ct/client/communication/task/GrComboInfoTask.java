/*
 * Queries combo information for an account, using the fixed shop id "20002" and four string
 * filters that default to empty. fetch stores the response and its result description, and returns
 * true only when the response reports success. On failure onTaskFinished logs an error and then
 * calls onFailure; on success it calls onSuccess. Either call happens only when a callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.GrComboInfoRequest;
import com.ct.client.communication.response.GrComboInfoResponse;

public class GrComboInfoTask extends BaseRequestTask {

	private String resultDesc;
	private String account;
	private String querycombo;
	private String queryType;
	private String salesType;
	private GrComboInfoResponse response;

	public GrComboInfoTask(Context context) {
		super(context);

		account = "";
		querycombo = "";
		queryType = "";
		salesType = "";

	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setQuerycombo(String querycombo) {
		this.querycombo = querycombo;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public void setSalesType(String salesType) {
		this.salesType = salesType;
	}

	@Override
	protected Boolean fetch(String... param) {
		GrComboInfoRequest request = new GrComboInfoRequest();

		request.setShopId("20002");
		request.setAccount(account);
		request.setQuerycombo(querycombo);
		request.setQueryType(queryType);
		request.setSalesType(salesType);

		response = request.getResponse();
		// The description is copied before the success check, so it is also kept for failed
		// responses.
		resultDesc = response.getResultDesc();
		return response.isSuccess() ? response.isSuccess() : false;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (result) {
			if (callback != null) {
				callback.onSuccess(response);
			}
		} else {
			// This log line is written on every failure, even when no callback is registered.
			Logger.e("数据查询异常~");
			if (callback != null) {
				callback.onFailure(response);
			}
		}
	}

}
