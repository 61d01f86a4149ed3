/*
 * Validates a phone number, set through setPhoneNumber, with a fixed shop ID and reports the
 * result to the callback. On success the callback gets the response object; on failure it gets the
 * errorMessage field instead.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.FlowValidateRequest;
import com.ct.client.communication.response.FlowValidateResponse;

public class FlowValidateTask extends BaseRequestTask {

    /**
     * Read by fetch at run time, so it must be set before the task starts.
     */
    private String phoneNumber;
    private String errorMessage;

    private FlowValidateResponse response;

    public FlowValidateTask(Context context){
        super(context);
    }

    /**
     * 设置入网号码
     * */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected Boolean fetch(String... params) {
        FlowValidateRequest request =
                new FlowValidateRequest();
        request.setShopId("20002");
        request.setPhoneNumber(phoneNumber);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * The failure branch passes the string field, not the response, so failure listeners cannot
     * read the response from this call.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(errorMessage);
            }
        }
    }
}
