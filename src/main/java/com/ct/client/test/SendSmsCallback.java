/*
 * Reports the outcome of a send-SMS request as a toast on the owning TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.communication.response.XhSendSmsResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class SendSmsCallback implements ResultCallback {

	final TestInterface testInterface;
	
	SendSmsCallback(TestInterface testInterface) {this.testInterface = testInterface;}
	
	@Override
	public void onSuccess(Object response) {
		// Any success payload other than XhSendSmsResponse throws ClassCastException here.
		final XhSendSmsResponse resp = (XhSendSmsResponse) response;

		ToastUtil.showToast(testInterface.context, resp.getResultDesc());
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload goes to ToastUtil without a cast.
		ToastUtil.showToast(testInterface.context, response);
	}
}
