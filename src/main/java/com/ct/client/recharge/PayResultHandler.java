/*
 * Turns payment messages into toasts on the thread whose looper created the handler. A message
 * with what 1 carries an Alipay result string, which is parsed and mapped to success, pending or
 * failure. A message with what 2 carries a check result that is shown as is.
 */
package com.ct.client.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;

class PayResultHandler extends Handler {
	PayResultHandler(PayConfirmActivity activity) {
		this.activity = activity;
	}
	
	final PayConfirmActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			AlipayResult payResult = new AlipayResult((String) msg.obj);
			payResult.parse();
			
			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
				.show();
				
				// On success, the chosen payment's bank code is saved in preferences before the
				// order status is refreshed.
				PreferenceUtil.setBankCode(
						activity.activity, activity.selectedPayment.BankCode);
				activity.refreshOrderStatus();
				Logger.log("ali pay succ.");
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中",
							Toast.LENGTH_SHORT).show();
					
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
							.show();
					// Reading the memo is guarded, so an error there still logs the failure.
					try {
						String memo = payResult.getMemo();
						Logger.log("ali pay fail. " + memo);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.log("ali pay fail. ");
					}
				}
			}
			break;
		}
			
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
			
		default:
			break;
		}
	}
}
