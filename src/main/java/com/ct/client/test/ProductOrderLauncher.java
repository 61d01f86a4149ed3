/*
 * Starts a WeChat payment through WeChatPayHelper for the fixed id "8341510300004126", using the
 * activity's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.WeChatPayHelper;

class ProductOrderLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ProductOrderLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        WeChatPayHelper.startWeChatPay(activity.context, "8341510300004126");
    }
}
