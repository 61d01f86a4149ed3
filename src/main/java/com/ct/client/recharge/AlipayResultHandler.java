/*
 * Turns the raw result string that AlipayRunnable posts as message what 1 into feedback on the
 * PayConfirmActivity. Success refreshes the order status. A pending status only shows a toast. Any
 * other status opens the sales detail when chargeType is "7", or otherwise shows a failure toast,
 * and then logs the memo.
 */
package com.ct.client.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;

class AlipayResultHandler extends Handler {
	
	final PayConfirmActivity activity;
	
	AlipayResultHandler(PayConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				// msg.obj is the string returned by PayTask.pay, and parse must run before
				// getResultStatus reads it.
				AlipayResult aliResult = new AlipayResult((String) msg.obj);
				// 解析支付结果
				aliResult.parse();
				String resultStatus = aliResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功, 更新订单状态.
					ToastUtil.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
					activity.refreshOrderStatus();
					Logger.log("ali pay succ.");
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.makeText(activity, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
					} else {
						if ("7".equals(activity.chargeType)) {
							activity.openSalesDetail(1);
						} else {
							ToastUtil.makeText(activity, "支付失败",
									Toast.LENGTH_SHORT).show();
						}
						// The memo read is guarded so that a failure there still leaves a plain
						// failure line in the log.
						try {
							Logger.log("ali pay fail. " + aliResult.getMemo());
						} catch (Exception e) {
							e.printStackTrace();
							Logger.log("ali pay fail. ");
						}
					}
				}
				break;
			}
			default:
				break;
		}
	}
}
