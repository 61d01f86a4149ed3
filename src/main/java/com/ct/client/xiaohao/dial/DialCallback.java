/*
 * Receives the server's answer to a xiaohao dial request. The response description is shown as a
 * toast, and a successful response starts LoadThreadTask to record the call and place it. A
 * failure callback only shows an error toast.
 */
package com.ct.client.xiaohao.dial;

import android.content.Context;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhDialResponse;
import com.ct.client.communication.task.ResultCallback;

class DialCallback implements ResultCallback {
	final CallManager manager;
	final Context context;
	final String number;
	DialCallback(CallManager manager, Context context, String number) {
		this.manager = manager;
		this.context = context;
		this.number = number;
	}
	@Override
	public void onSuccess(Object result) {
		// Results that are not an XhDialResponse are ignored without any feedback.
		if (result instanceof XhDialResponse) {
			XhDialResponse response = (XhDialResponse) result;
			ToastUtil.show(context, response.getResultDesc());
			if (response.isSuccess()) {
				new LoadThreadTask(this).execute();
			}
		}
	}

	@Override
	public void onFailure(Object result) {
		ToastUtil.show(context, "服务器异常！");
	}
}
