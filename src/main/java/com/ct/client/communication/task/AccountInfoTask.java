/*
 * Requests account info for the phone number held in MyApplication.commManager and passes the
 * parsed response to the inherited callback. doInBackground runs fetch, and onPostExecute hands
 * fetch's boolean to onTaskFinished, which calls onSuccess or onFailure. Nothing is reported when
 * no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyAccountInfoRequest;
import com.ct.client.communication.response.JfyAccountInfoResponse;

public class AccountInfoTask extends BaseRequestTask {
    
    private JfyAccountInfoResponse response;

    /**
     * Private with no setter, so every request from this task sends "1".
     */
    private String type = "1";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public AccountInfoTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyAccountInfoRequest request = new JfyAccountInfoRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setType(type);

        // Kept in a field because onTaskFinished runs after fetch returns and must give it to the
        // callback, including on failure.
        response = request.getResponse();

        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (callback != null) {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
