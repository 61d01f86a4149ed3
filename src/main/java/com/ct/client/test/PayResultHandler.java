/*
 * Handler that turns payment messages into toasts on the test activity. what 1 carries an Alipay
 * result string that AlipayResult parses, what 2 carries a check result shown as-is, and other
 * codes are ignored.
 */
package com.ct.client.test;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct.client.recharge.AlipayResult;

class PayResultHandler extends Handler {
    final TestActivity activity;

    PayResultHandler(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.parse();
                // 获取返回结果状态信息
                String resultStatus = payResult.getResultStatus();
                // Status "9000" shows the success toast and "8000" the pending-confirmation toast.
                // Any other status, including null, shows the failure toast, and TextUtils.equals
                // compares null without throwing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // obj is joined by string concatenation, so a null obj is shown as the text
                // "null".
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
