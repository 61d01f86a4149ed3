/*
 * Sends an unsubscribe request for the phone number held by the communication manager, with no
 * other input. The response is then reported to the callback as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UnsubcribeVirtualNoRequest;
import com.ct.client.communication.response.UnsubcribeVirtualNoResponse;

/**
 * 退订虚拟号码
 */
public class UnsubscribeVirtualNoTask extends BaseRequestTask {
    private UnsubcribeVirtualNoResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public UnsubscribeVirtualNoTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        UnsubcribeVirtualNoRequest request = new UnsubcribeVirtualNoRequest();
        // The user number is the manager's phoneNumber as read when fetch runs.
        request.setUserNo(MyApplication.commManager.phoneNumber);
        response = request.getResponse();
        // This flag becomes the result that onTaskFinished receives.
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // Without a callback nothing is reported.
        if (null != callback) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
