/*
 * Queries the details of a point card purchase by order id and hands the response to the callback
 * on both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CardBuyInfoRequest;
import com.ct.client.communication.response.CardBuyInfoResponse;

/**
 * 点卡查询
 */
public class CardBuyInfoTask extends BaseRequestTask {

    private String orderId;
    private String userId;
    private CardBuyInfoResponse response;
    private String resultCode;
    private String resultDesc;

    public CardBuyInfoTask(Context context) {
        super(context);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected Boolean fetch(String... params) {
        // Uses the same user id rule as card buying: the logged-in id, or else a fixed fallback id
        // that is also written into the shared comm manager.
        if (MyApplication.commManager.isLoggedIn()) {
            this.userId = MyApplication.commManager.userId;
        } else {
            MyApplication.commManager.userId = "bank888";
            userId = "bank888";
        }
        CardBuyInfoRequest request = new CardBuyInfoRequest();
        request.setOrderId(orderId);
        request.setUserId(userId);
        response = request.getResponse();
        // The result code and description are copied into fields, but nothing here reads them; the
        // callback gets the whole response.
        resultDesc = response.getResultDesc();
        resultCode = response.getResultCode();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
