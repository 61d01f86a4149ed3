/*
 * Fetches detail records of the kind given by type, which defaults to "3", for the current phone
 * number over the range and random value the caller sets. executeRequest stores the response in
 * netDetailResponse and returns its success flag. onRequestDone forwards that stored response to
 * resultListener under onSuccess or onFailure, so it must run after executeRequest.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillDetailNetRequest;
import com.ct.client.communication.response.JfyBillDetailNetResponse;

public class NetDetailTask extends BaseTask {
    private JfyBillDetailNetResponse netDetailResponse;

    private String type = "3";
    private String startTime = "";
    private String endTime = "";
    private String random = "";

    public NetDetailTask(Context ctx) {
        super(ctx);
    }

    /**
     * This is the only detail task in this package whose type can be replaced. The value is sent
     * without any check.
     */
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
    protected Boolean executeRequest(String... args) {
        JfyBillDetailNetRequest request = new JfyBillDetailNetRequest();
        request.setType(type);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setRandom(random);
        netDetailResponse = request.getResponse();
        // The result is simply the response's success flag; the response is kept for
        // onRequestDone.
        return netDetailResponse.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(netDetailResponse);
            } else {
                // Failure still passes the response object, so the listener can read the server's
                // result from it.
                resultListener.onFailure(netDetailResponse);
            }
        }
    }

}
