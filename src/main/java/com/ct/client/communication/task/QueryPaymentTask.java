/*
 * Queries the payment status of an order: callers set shop, order and payment scene first,
 * executeRequest sends them with the current user id and keeps the response and its result
 * description, and onRequestDone reports the response on success or only the description on
 * failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.QryPaymentRequest;
import com.ct.client.communication.response.QryPaymentResponse;

public class QueryPaymentTask extends BaseTask {

    private String shopId = "";
    private String reserved = "";
    private String orderId = "";
    private String payScene = "";
    private QryPaymentResponse response;
    private String resultDesc;

    public QueryPaymentTask(Context context) {
        super(context);
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    @Override
    protected Boolean executeRequest(String... params) {
        QryPaymentRequest request = new QryPaymentRequest();
        request.setOrderId(orderId);
        request.setShopId(shopId);
        // A scene that Toolkits.isNullString reports as empty is sent as "0".
        if (Toolkits.isNullString(payScene)) {
            request.setPayScene("0");
        } else {
            request.setPayScene(payScene);
        }
        request.setUserId(UserIdProvider.getUserId());
        response = request.getResponse();
        // Saved before the success check so the failure path has a message to pass on.
        resultDesc = response.getResultDesc();
        return !response.isSuccess() ? false : true;
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        // On failure an error is logged even when no listener is set.
        if (result) {
            if (resultListener != null) {
                resultListener.onSuccess(response);
            }
        } else {
            Logger.error("数据查询异常~");
            if (resultListener != null) {
                resultListener.onFailure(resultDesc);
            }
        }
    }

}
