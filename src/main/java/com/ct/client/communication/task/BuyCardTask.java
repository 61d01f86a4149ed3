/*
 * Buys a point card for a sales product id. The callback receives the response on success, or only
 * the server's result description text on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BuyCardRequest;
import com.ct.client.communication.response.BuyCardResponse;

/**
 * 点卡购买
 */
public class BuyCardTask extends BaseRequestTask {

    private String salesProId;
    private String shopId;
    private String userId;
    private BuyCardResponse response;
    private String resultCode;
    private String resultDesc;

    public BuyCardTask(Context context) {
        super(context);
    }

    public void setSalesProId(String salesProId) {
        // Setting the product also fixes the shop id. If setSalesProId is never called, both the
        // shop and the product stay null in the request.
        this.shopId = "20002";
        this.salesProId = salesProId;
    }

    @Override
    protected Boolean fetch(String... params) {
        // When nobody is logged in, a fixed fallback user id is used. It is also written into the
        // shared comm manager, so later reads of its userId see that value too.
        if (MyApplication.commManager.isLoggedIn()) {
            this.userId = MyApplication.commManager.userId;
        } else {
            MyApplication.commManager.userId = "bank888";
            userId = "bank888";
        }
        BuyCardRequest request = new BuyCardRequest();
        request.setChannelId("3001");
        request.setSalesProId(salesProId);
        request.setShopId(shopId);
        request.setUserId(userId);
        response = request.getResponse();
        // The result code and description are kept from the response; only the description is
        // used, as the failure payload.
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
                // Failure passes the description string, not the response object, unlike the
                // success branch.
                callback.onFailure(resultDesc);
            }
        }
    }
}
