/*
 * Queries combo package info for a type and a shop id; both stay empty strings unless their
 * setters are called. fetch stores the response and returns its success. onTaskFinished passes
 * that response to the callback on either outcome and logs an error on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.QryComboInfoRequest;
import com.ct.client.communication.response.QryComboInfoResponse;

/**
 * @描述：套餐信息查询
 */
public class QryComboInfoTask extends BaseRequestTask {

    // 参数
    private String type = "";       // 类型
    private String shopId = "";         // 门店ID

    // 响应
    private QryComboInfoResponse response;
    private String resultDesc;

    public QryComboInfoTask(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    protected Boolean fetch(String... params) {
        QryComboInfoRequest request = new QryComboInfoRequest();
        request.setType(type);
        request.setShopId(shopId);

        response = request.getResponse();
        resultDesc = response.getResultDesc();
        if (response.isSuccess() == false) return false;
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (isOk) {
            if (callback != null) callback.onSuccess(response);
        } else {
            Logger.error("\u6570\u636e\u67e5\u8be2\u5f02\u5e38~");
            // Failure passes the response object here, not the result description string that
            // several other tasks send.
            if (callback != null) callback.onFailure(response);
        }
    }
}
