/*
 * Requests detail records of type "2" for the current phone number between startTime and endTime,
 * then passes the response to the inherited callback. Set the range and the random value before
 * the task runs, since fetch copies the fields as they stand at that point.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillDetailSmsRequest;
import com.ct.client.communication.response.JfyBillDetailSmsResponse;

public class BillDetailSmsTask extends BaseRequestTask {

    private JfyBillDetailSmsResponse response;

    /**
     * No setter exists, so this task always sends "2".
     */
    private String type = "2";
    /**
     * startTime, endTime and random default to empty and are sent as empty strings if never set.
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

    public BillDetailSmsTask(Context context) {
        super(context);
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
        JfyBillDetailSmsRequest request = new JfyBillDetailSmsRequest();
        request.setType(type);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setRandom(random);

        // Held for onTaskFinished, which runs after fetch and gives it to onSuccess or onFailure.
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
