/*
 * Starts a payment for an order: it checks support through the api, then runs a WxPayTask that
 * fetches prepay data and hands it to WeChatPayCallback.
 */
package com.ct.client.common.util;

import android.content.Context;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.task.WxPayTask;

/**
 * 微信支付工具类
 */
public class WeChatPayHelper {
	public static void startWeChatPay(Context context, String orderId) {
		com.e.a.b.g.a_2 api = com.e.a.b.g.c_2.a(context, null);
		// The value from api.a() must be at least 0x22000001. Below that, only a toast is shown
		// and no task starts.
		boolean isPaySupported = api.a() >= 0x22000001;// 判断 sdk 是否支持微信支付

		if(! isPaySupported){
			Toast.makeText(context,context.getString(R.string.wechat_client_inavailable_two) ,Toast.LENGTH_LONG).show();
		}else{
			// The same payReq and api instances go to the callback, which fills and uses them once
			// the task succeeds.
			com.e.a.b.f.a_2 payReq = new com.e.a.b.f.a_2();
			api.a("YOUR_WECHAT_APP_ID");
			WxPayTask task = new WxPayTask(context);
			task.setOrderId(orderId);
			task.setShowLoading(true);
			task.setLoadingMessage("请稍候...");
			task.setCallback(new WeChatPayCallback(payReq, api, context));
			task.start();
		}
	}

}
