/*
 * Retrieves the password for one order. The caller sets orderId; executeRequest resolves custId
 * when logged in, sends orderId and custId, and records the result description. onRequestDone logs
 * on failure and passes the stored response to resultListener whether the result is true or false.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgGetOrderPwdRequest;
import com.ct.client.communication.response.IgGetOrderPwdResponse;

/**
 * 获取订单密码
 * 
 */
public class OrderPwdTask extends BaseTask {
    private IgGetOrderPwdResponse orderPwdResponse;

    private String custId;
    private String orderId;

    private String errorMessage;

    public OrderPwdTask(Context ctx) {
        super(ctx);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Boolean executeRequest(String... args) {
        // 如果要发送会话刷新请求，则返回custId即代表刷新成功，否则失败
        if (MyApplication.commManager.isLoggedIn()) {
            // A null id ends the task before any request is sent. orderPwdResponse is not assigned
            // on that path, so onFailure receives whatever value that field already holds.
            custId = UserIdProvider.getPointsUserId();
            if (custId == null) {
                errorMessage = UserIdProvider.errorDesc;
                return false;
            }
        }

        IgGetOrderPwdRequest request = new IgGetOrderPwdRequest();
        request.setOrderId(orderId);
        request.setCustId(custId);
        orderPwdResponse = request.getResponse();
        errorMessage = orderPwdResponse.getResultDesc();
        // Both branches return the response's own success flag, so the result equals isSuccess().
        if (!orderPwdResponse.isSuccess()) { // 返回错误
            return false;
        } else { // 返回成功
            return orderPwdResponse.isSuccess();
        }
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (result) {
            if (resultListener != null) {
                resultListener.onSuccess(orderPwdResponse);
            }
        } else {
            Logger.e("数据查询异常~");
            if (resultListener != null) {
                // The listener receives the response object, not errorMessage.
                resultListener.onFailure(orderPwdResponse);
            }
        }
    }

}
