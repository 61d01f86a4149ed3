/*
 * Queries broadband special-price info for an id, which stays empty if setId is not called. fetch
 * keeps both the response and its result description. Success passes the response to the callback;
 * failure passes only the description string and logs nothing.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryBdSpecRequest;
import com.ct.client.communication.response.QryBdSpecResponse;

/**
 * @描述：宽带特价查询
 */
public class QryBdSpecTask extends BaseRequestTask {

    // 参数
    private String id = "";

    // 响应
    private QryBdSpecResponse response;
    private String resultDesc;

    public QryBdSpecTask(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Boolean fetch(String... params) {
        QryBdSpecRequest request = new QryBdSpecRequest();
        request.setId(id);

        response = request.getResponse();
        // Kept for every outcome, because the failure callback sends this string and not the
        // response.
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
