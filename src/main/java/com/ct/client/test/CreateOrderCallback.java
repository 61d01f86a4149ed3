/*
 * Reports the outcome of a create-order request as a toast on the owning TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhCreateOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class CreateOrderCallback implements ResultCallback {

	final TestInterface testInterface;
	
	CreateOrderCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// A success payload of any other type throws ClassCastException here.
		final XhCreateOrderResponse resp = (XhCreateOrderResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload is passed to ToastUtil as it is, with no cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
