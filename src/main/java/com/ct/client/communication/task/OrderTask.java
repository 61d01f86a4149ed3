/*
 * Places an order for a sales product for the logged-in user and returns the server reply through
 * the callback. fetch sends the user id and the salesProdId and random values set beforehand, then
 * keeps the response. onTaskFinished passes that response to onSuccess or onFailure according to
 * fetch's result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Ll4gllbOrderRequest;
import com.ct.client.communication.response.Ll4gllbOrderResponse;

public class OrderTask extends BaseRequestTask {

	private String salesProdId = "";
	/**
	 * Both values default to empty strings, so an order started without the setters sends them
	 * empty.
	 */
	private String random = "";
	private Ll4gllbOrderResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public OrderTask(Context context) {
		super(context);
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	@Override
	protected Boolean fetch(String... params) {
		Ll4gllbOrderRequest request = new Ll4gllbOrderRequest();
		request.setUserId(MyApplication.commManager.userId);
		request.setShopId("20002");
		request.setSalesProdId(salesProdId);
		request.setRandom(random);
		response = request.getResponse();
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
