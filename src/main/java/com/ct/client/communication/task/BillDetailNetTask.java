/*
 * Requests bill detail records for the current phone number between startTime and endTime, then
 * passes the response to the inherited callback. The type defaults to "3" but setType can change
 * it. Every setter must be called before the task runs, because fetch reads the fields only then.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillDetailNetRequest;
import com.ct.client.communication.response.JfyBillDetailNetResponse;

public class BillDetailNetTask extends BaseRequestTask {

    private JfyBillDetailNetResponse response;

    /**
     * Unlike the call and SMS variants, this value can be overridden, and it is sent without any
     * check.
     */
    private String type = "3";
    /**
     * Unset times and random go out as empty strings.
     */
    private String startTime = "";
    private String endTime = "";
    private String random = "";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public BillDetailNetTask(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyBillDetailNetRequest request = new JfyBillDetailNetRequest();
        request.setType(type);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setRandom(random);

        // Held for onTaskFinished, which reports it through onSuccess or onFailure once fetch
        // returns.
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
