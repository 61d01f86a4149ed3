/*
 * Requests payment records for the current phone number and a month set through setMonth, then
 * reports the response to the inherited callback. setMonth must be called before the task runs,
 * because fetch reads the field only then. fetch's boolean picks onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyPayRecordRequest;
import com.ct.client.communication.response.JfyPayRecordResponse;

public class PayRecordTask extends BaseRequestTask {
    
    private JfyPayRecordResponse response;

    /**
     * Defaults to empty and is sent as an empty string if setMonth is never called.
     */
    private String month = "";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public PayRecordTask(Context context) {
        super(context);
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyPayRecordRequest request = new JfyPayRecordRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setMonth(month);

        // Kept so the callback can receive it after fetch returns, whether or not it succeeded.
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
