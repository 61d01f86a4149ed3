/*
 * Cancels one order by id for the current user, sending a CancelOrderRequest and reporting the
 * outcome to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CancelOrderRequest;
import com.ct.client.communication.response.CancelOrderResponse;

/**
 * 订单取消
 */
public class CancelOrderTask extends BaseRequestTask {

    private String orderId;
    private CancelOrderResponse response;

    public CancelOrderTask(Context context) {
        super(context);
    }

    public void setOrderId(String orderId) {
        // Must be called before the task runs; otherwise the order id stays null in the request.
        this.orderId = orderId;
    }

    @Override
    protected Boolean fetch(String... params) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(orderId);
        request.setUserId(MyApplication.commManager.userId);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                // On failure the callback receives null rather than the response, so a failure
                // handler gets no result code or description.
                callback.onFailure(null);
            }
        }

    }
}
