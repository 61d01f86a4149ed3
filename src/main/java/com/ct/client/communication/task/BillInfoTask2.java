/*
 * doInBackground delegates to fetch, and onPostExecute passes fetch's result to onTaskFinished.
 * onTaskFinished gives the stored response to the inherited callback's onSuccess or onFailure.
 * When no callback is set, nothing is reported.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillInfoRequest;
import com.ct.client.communication.response.JfyBillInfoResponse;

/**
 * Queries bill info for the current phone number with type fixed at "1". The number is read from
 * MyApplication.commManager when fetch runs.
 */
public class BillInfoTask2 extends BaseRequestTask {
    
    private JfyBillInfoResponse response;

    private String type = "1";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public BillInfoTask2(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyBillInfoRequest request = new JfyBillInfoRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setType(type);

        // Stored because the callback receives it after fetch returns, whether the query succeeded
        // or not.
        response = request.getResponse();

        // The response's own success flag becomes the task's result, so a failed response still
        // reaches onFailure.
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
