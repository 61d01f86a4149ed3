/*
 * Queries the list of gifts available for one sales product id. setSalesProdId supplies the id,
 * and executeRequest sends it and keeps the response along with its result code and description.
 * onRequestDone gives the listener the response on success.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetGiftsRequest;
import com.ct.client.communication.response.GetGiftsResponse;

/**
 * 查询可抢赠品列表
 * 
 */
public class SearchTextWatcher extends BaseTask {

	private GetGiftsResponse response;
	private String resultCode;
	private String resultDesc;
	private String salesProdId;

	public SearchTextWatcher(Context context) {
		super(context);
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	@Override
	protected Boolean executeRequest(String... params) {

		GetGiftsRequest request = new GetGiftsRequest();

		request.setSalesProdId(salesProdId);

		response = request.getResponse();
		resultDesc = response.getResultDesc();
		resultCode = response.getResultCode();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (resultListener != null) {

			if (result) {
				resultListener.onSuccess(response);
			} else {
				// Failure hands over the description string instead of the response object, so a
				// listener sees a String on this path and the response on success.
				resultListener.onFailure(resultDesc);
			}
		}
	}

}
