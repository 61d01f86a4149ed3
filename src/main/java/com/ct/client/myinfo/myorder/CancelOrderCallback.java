package com.ct.client.myinfo.myorder;

import android.app.Activity;

import com.ct.client.communication.task.ResultCallback;

/**
 * Handles an order-cancel reply. Success sets RESULT_OK so the caller can see the cancel, then
 * closes the screen. Failure only shows a toast, which leaves the screen open for another try.
 */
class CancelOrderCallback implements ResultCallback {

    final MyOrderInfoActivity activity;

    CancelOrderCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.showShortToast("已成功取消订单");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast("网络不给力啊，请重新提交");
    }
}
