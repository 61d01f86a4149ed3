/*
 * Queries user info for the phone number and phone type held by the shared communication manager.
 * The response is kept for onTaskFinished, which passes it to the callback as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UdbInfoRequest;
import com.ct.client.communication.response.UdbInfoResponse;

/**
 * 查询UDB用户信息
 */
public class UdbInfoTask extends BaseRequestTask {

    private UdbInfoResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public UdbInfoTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        // Both values are read when fetch runs, so they reflect the manager's state at that
        // moment, not at construction.
        UdbInfoRequest request = new UdbInfoRequest();
        request.setPhoneNbr(MyApplication.commManager.phoneNumber);
        request.setPhoneType(MyApplication.commManager.phoneType);
        response = request.getResponse();

        // The returned flag equals response.isSuccess().
        if (response.isSuccess()) {
            return true;
        }

        return false;
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // Without a callback nothing is reported.
        if (null != callback) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
