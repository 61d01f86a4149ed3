/*
 * Fetches call-detail records for the current phone number, using a fixed type of "1" and the time
 * range and random value the caller sets first. executeRequest builds and sends the request, keeps
 * the response in callDetailResponse and returns its success flag. onRequestDone hands that stored
 * response to resultListener as success or failure, so it depends on executeRequest having run
 * first.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillDetailCallRequest;
import com.ct.client.communication.response.JfyBillDetailCallResponse;

public class CallDetailTask extends BaseTask {
    private JfyBillDetailCallResponse callDetailResponse;

    /**
     * Fixed at "1" with no setter, unlike NetDetailTask, whose type can be changed.
     */
    private String type = "1";
    private String startTime = "";
    private String endTime = "";
    /**
     * startTime, endTime and random start as empty strings and are sent as they are if no setter
     * is called.
     */
    private String random = "";

    public CallDetailTask(Context ctx) {
        super(ctx);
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
    protected Boolean executeRequest(String... args) {
        JfyBillDetailCallRequest request = new JfyBillDetailCallRequest();
        request.setType(type);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setRandom(random);
        callDetailResponse = request.getResponse();
        // Only the success flag is returned; the full response stays in callDetailResponse for
        // onRequestDone.
        return callDetailResponse.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(callDetailResponse);
            } else {
                resultListener.onFailure(callDetailResponse);
            }
        }
    }

}
