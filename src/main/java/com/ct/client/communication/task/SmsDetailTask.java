/*
 * Fetches detail records with a fixed type of "2" for the current phone number, over the range set
 * by setStartTime and setEndTime and with setRandom's value. executeRequest stores the response in
 * smsDetailResponse and returns its success flag. onRequestDone gives that stored response to
 * resultListener as success or failure, so it needs executeRequest to have run first.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillDetailSmsRequest;
import com.ct.client.communication.response.JfyBillDetailSmsResponse;

public class SmsDetailTask extends BaseTask {
    private JfyBillDetailSmsResponse smsDetailResponse;

    /**
     * type has no setter, so every request uses "2". The other three fields are sent as empty
     * strings unless set.
     */
    private String type = "2";
    private String startTime = "";
    private String endTime = "";
    private String random = "";

    public SmsDetailTask(Context ctx) {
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
        JfyBillDetailSmsRequest request = new JfyBillDetailSmsRequest();
        request.setType(type);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setRandom(random);
        smsDetailResponse = request.getResponse();
        // The success flag decides which listener callback onRequestDone uses.
        return smsDetailResponse.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(smsDetailResponse);
            } else {
                // Failure hands over the response itself rather than a message.
                resultListener.onFailure(smsDetailResponse);
            }
        }
    }

}
