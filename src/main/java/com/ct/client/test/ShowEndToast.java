/*
 * Shows a toast with the text "结束" through ToastUtil on the held activity's context.
 * ShowStartToast shows "开始" the same way.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;

class ShowEndToast implements TestActivity.ClickAction {
    final TestActivity activity;

    ShowEndToast(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ToastUtil.show(activity.context, "结束");
    }
}
