/*
 * Requests product info of the given type under a fixed shop id and passes the response to the
 * callback as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.XhProductInfoRequest;
import com.ct.client.communication.response.XhProductInfoResponse;

public class ProductInfoTask extends BaseRequestTask {
	/**
	 * Defaults to an empty string, which is sent as is when setType is not called.
	 */
	private String type = "";
	private XhProductInfoResponse response;

	public ProductInfoTask(Context context) {
		super(context);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected Boolean doInBackground(String... params) {

		XhProductInfoRequest request = new XhProductInfoRequest();
		request.setShopId("20002");
		request.setType(type);
		response = request.getResponse();

		// The success flag becomes result in onPostExecute; both callback branches receive the
		// same response.
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
