/*
 * Queries marketing activity info for an id, default "7", at the fixed shop id 20002. fetch stores
 * the response and its result description. onTaskFinished gives the callback the response on
 * success but only the description string on failure, so failure handlers receive a String.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryBdSalesComInfoRequest;
import com.ct.client.communication.response.QryBdSalesComInfoResponse;

/**
 * @描述：营销活动查询
 */
public class QryBdSalesComTask extends BaseRequestTask {

    // 参数
    private String id = "7";

    // 响应
    private QryBdSalesComInfoResponse response;
    private String resultDesc;

    public QryBdSalesComTask(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Boolean fetch(String... params) {
        QryBdSalesComInfoRequest request = new QryBdSalesComInfoRequest();
        request.setId(id);
        request.setShopId("20002");

        response = request.getResponse();
        // Read before the success check, so the description is kept for the failure case.
        resultDesc = response.getResultDesc();
        if (response.isSuccess() == false) return false;
        return true;
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (isOk) {
            if (callback != null) callback.onSuccess(response);
        } else {
            if (callback != null) callback.onFailure(resultDesc);
        }
    }
}
