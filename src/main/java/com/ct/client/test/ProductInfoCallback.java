/*
 * Reports the outcome of a product-info request as a toast on the owning TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhProductInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ProductInfoCallback implements ResultCallback {

	final TestInterface testInterface;
	
	ProductInfoCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// Any success payload other than XhProductInfoResponse throws ClassCastException here.
		final XhProductInfoResponse resp = (XhProductInfoResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload goes to ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
