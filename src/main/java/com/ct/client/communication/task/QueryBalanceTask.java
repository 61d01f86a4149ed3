/*
 * Queries the account totals for the stored phone number, logs the total balance on success and
 * passes the response to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryAllRequest;
import com.ct.client.communication.response.QueryAllResponse;

public class QueryBalanceTask extends BaseTask {

	private QueryAllResponse response;

	public QueryBalanceTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		QueryAllRequest request = new QueryAllRequest();

		request.setPhoneNum(MyApplication.commManager.phoneNumber);

		response = request.getResponse();

		if (!response.isSuccess()) {
			return false;
		} else {
			Logger.info("用户余额 查询成功=" + response.getTotalBalance());
			return true;
		}

	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (resultListener != null) {
			// Checks the stored response rather than the result flag, and on failure still gives
			// the listener the response, which is null when executeRequest never set it.
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
