/*
 * Reports the outcome of a used-days query as a toast on the owning TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhQueryUsedDaysResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class QueryUsedDaysCallback implements ResultCallback {

	final TestInterface testInterface;
	
	QueryUsedDaysCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// Any success payload other than XhQueryUsedDaysResponse throws ClassCastException here.
		final XhQueryUsedDaysResponse resp = (XhQueryUsedDaysResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload goes to ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
