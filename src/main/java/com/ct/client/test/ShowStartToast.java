/*
 * Shows a toast with the text "开始" through ToastUtil on the held activity's context. ShowEndToast
 * shows "结束" the same way.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;

class ShowStartToast implements TestActivity.ClickAction {
    final TestActivity activity;

    ShowStartToast(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ToastUtil.show(activity.context, "开始");
    }
}
