/*
 * Reports the outcome of a use-details request as a toast on the owning TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhUseDetailsResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class UseDetailsCallback implements ResultCallback {

	final TestInterface testInterface;
	
	UseDetailsCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// Any success payload other than XhUseDetailsResponse throws ClassCastException here.
		final XhUseDetailsResponse resp = (XhUseDetailsResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload goes to ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
