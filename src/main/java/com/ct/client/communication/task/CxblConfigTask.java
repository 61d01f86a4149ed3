/*
 * Requests configuration for the logged-in number with its phone type from commManager and a fixed
 * shop ID. It stores the response so onTaskFinished can pass it to the callback on success or
 * failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CxblConfigRequest;
import com.ct.client.communication.response.CxblConfigResponse;

public class CxblConfigTask extends BaseRequestTask {

    private CxblConfigResponse response;

    @Override
    protected Boolean fetch(String... params) {
        CxblConfigRequest request =
                new CxblConfigRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setShopId("20002");
        // The phone type is read from commManager when fetch runs, not when the task is created.
        request.setPhoneType(MyApplication.commManager.phoneType);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * Both outcomes pass the stored response object to the callback.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            }
            else {
                callback.onFailure(response);
            }
        }
    }

    public CxblConfigTask(Context context) {
        super(context);
    }
}
