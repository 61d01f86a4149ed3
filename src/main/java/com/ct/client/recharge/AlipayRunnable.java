/*
 * Runs PayTask.pay, which waits for the payment result, and passes that result to the activity's
 * uiHandler as a what-1 message for AlipayResultHandler to parse.
 */
package com.ct.client.recharge;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ct.client.common.Logger;

class AlipayRunnable implements Runnable {
	
	final PayConfirmActivity activity;
	final String paymentString;
	
	AlipayRunnable(PayConfirmActivity activity, String paymentString) {
		this.activity = activity;
		this.paymentString = paymentString;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask aliPay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		Logger.log("", "paystring = " + paymentString);
		String result = aliPay.pay(paymentString);

		//alipay callback.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.uiHandler.sendMessage(msg);
	}
}
