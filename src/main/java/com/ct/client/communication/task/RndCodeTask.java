package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgRndCodeRequest;
import com.ct.client.communication.response.IgRndCodeResponse;

/**
 * Sends a request for the user's phone number with smsCode fixed at "1". The number is read from
 * MyApplication.commManager when fetch runs, not when the task is built.
 */
public class RndCodeTask extends BaseRequestTask {
    
    private IgRndCodeResponse response;

    private String smsCode = "1";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public RndCodeTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        IgRndCodeRequest request = new IgRndCodeRequest();
        request.setDeviceNo(MyApplication.commManager.phoneNumber);
        request.setSmsCode(smsCode);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (callback != null) {
            // Checks the response instead of the flag, so a null response reaches onFailure.
            if (response != null && response.isSuccess()) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

}
