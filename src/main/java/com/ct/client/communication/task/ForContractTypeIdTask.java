/*
 * Queries the optional packages for one sales product id. setSalesProductId supplies the id before
 * the task runs, and executeRequest sends it with no null check and keeps the response.
 * onRequestDone passes the response on success, or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.ForContractTypeIDRequest;
import com.ct.client.communication.response.ForContractTypeIDResponse;

/**
 * 根据套餐ID查询可选包信息
 */
public class ForContractTypeIdTask extends BaseTask {

	private ForContractTypeIDResponse response;
	private String salesProductId;

	public ForContractTypeIdTask(Context context) {
		super(context);
	}

	public void setSalesProductId(String pd) {
		salesProductId = pd;
	}

	@Override
	protected Boolean executeRequest(String... params) {
		ForContractTypeIDRequest request = new ForContractTypeIDRequest();
		request.setSalesproductid(salesProductId);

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
				// The response is dropped on this path, so the listener gets no error detail.
				resultListener.onFailure(null);
			}
		}
	}

}
