/*
 * Runs an Alipay PayTask for a fixed order string and hands the raw result string to the test
 * activity's handler. PayResultHandler parses a message with what 1 into a success, pending or
 * failure toast.
 */
package com.ct.client.test;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final TestActivity activity;

    AlipayPayRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay
                .pay("partner=\"YOUR_PARTNER_ID\"&seller_id=\"seller@shop.example\"&out_trade_no=\"600000000000008315031994832794\"&subject=\"测试产品勿下单小鲜 中兴 ZTE A880 智尚白\"&body=\"测试产品勿下单小鲜 中兴 ZTE A880 智尚白\"&total_fee=\"9999.0\"&notify_url=\"http%3A%2F%2F203.0.113.20%3A8002%2Ftymh_interface_alipay%2Fwallet%2FalipayPayBack\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&sign=\"w5YbyM8H4MB7nl9m0U8iKOd%2B%2FPTXI%2BkcTIXZlmdZHDP9ZrwfWl3N8KrrskTQ1IdJF3nHBi1enKAtMcR2WOSxzM8VPhgslbqyNA3UR06NeLqYiyHYaEXoitneCM1VwX6aep59a5skGjwS6I9aKx2zyfMJSc1%2FLnY9ZT5Biyep6hA%3D\"&sign_type=\"RSA\"");
        // Setting what to 1 selects PayResultHandler's parsing branch, and obj carries the
        // unparsed result string that branch casts back to String.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
