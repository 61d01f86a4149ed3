/*
 * Finishes a payment once the server returns prepay data. onSuccess copies the WxPayResponse
 * fields into the request object built by WeChatPayHelper and passes it to the api, and onFailure
 * shows a toast.
 */
package com.ct.client.common.util;

import android.content.Context;
import android.widget.Toast;

import com.ct.client.communication.response.WxPayResponse;
import com.ct.client.communication.task.ResultCallback;

final class WeChatPayCallback implements ResultCallback {
	final com.e.a.b.f.a_2 payReq;
	final com.e.a.b.g.a_2 api;
	final Context context;
	WeChatPayCallback(com.e.a.b.f.a_2 payReq, com.e.a.b.g.a_2 api, Context context) {
		this.payReq = payReq;
		this.api = api;
		this.context = context;
	}

	@Override
	public void onSuccess(Object result) {
		// The cast expects the task to deliver a WxPayResponse, and any other type throws
		// ClassCastException.
		WxPayResponse wxPayResponse = (WxPayResponse) result;

		payReq.c = wxPayResponse.appId;
		payReq.d = wxPayResponse.partnerId;
		payReq.e = wxPayResponse.prepayId;
		payReq.h = wxPayResponse.Package;
		payReq.f = wxPayResponse.nonceStr;
		payReq.g = wxPayResponse.timestamp;
		payReq.i = wxPayResponse.sign;

		api.a("YOUR_WECHAT_APP_ID");
		api.a(payReq);
	}

	@Override
	public void onFailure(Object result) {
		Toast.makeText(context, "获取预支付失败", Toast.LENGTH_SHORT).show();
	}
}
