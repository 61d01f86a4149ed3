/*
 * Looks up the customer service area code for a phone number given through setPhoneNumber. It
 * passes the response to the callback, and on failure logs an error before calling onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.CustServiceAreaCodeRequest;
import com.ct.client.communication.response.CustServiceAreaCodeResponse;

public class CustServiceAreaCodeTask extends BaseRequestTask {

    private String phoneNumber;
    private CustServiceAreaCodeResponse response;

    public CustServiceAreaCodeTask(Context context){
        super(context);
    }

    /**
     * 设置入网号码
     * */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * phoneNumber is sent as given; if setPhoneNumber was never called it is null.
     */
    @Override
    protected Boolean fetch(String... params) {
    	CustServiceAreaCodeRequest request =
        new CustServiceAreaCodeRequest();
        request.setPhoneNbr(phoneNumber);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * The error is logged only when a callback is set, because the log sits inside the callback
     * check.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
            	com.ct.client.common.Logger.e("数据查询异常~");
            	callback.onFailure(response);
            }
        }
    }
}
