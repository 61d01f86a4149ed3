/*
 * Reports the outcome of an Xh6MonthUsedInfo request as a toast on the owning TestInterface's
 * context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.Xh6MonthUsedInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class Month6UsedInfoCallback implements ResultCallback {

	final TestInterface testInterface;
	
	Month6UsedInfoCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// Any success payload other than Xh6MonthUsedInfoResponse throws ClassCastException here.
		final Xh6MonthUsedInfoResponse resp = (Xh6MonthUsedInfoResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload goes to ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
