/*
 * fetch sends a JfyFlowInfo2Request and keeps the response. onTaskFinished then calls onSuccess or
 * onFailure on the inherited callback, according to fetch's result. It does nothing when no
 * callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyFlowInfo2Request;
import com.ct.client.communication.response.JfyFlowInfo2Response;

/**
 * Queries flow info for the current phone number only. Unlike FlowInfoTask, it does not update
 * MyApplication.commManager or broadcast.
 */
public class FlowInfo2Task extends BaseRequestTask {
    
    private JfyFlowInfo2Response response;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public FlowInfo2Task(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyFlowInfo2Request request = new JfyFlowInfo2Request();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);

        // Stored because onTaskFinished runs after fetch and needs it for either callback branch.
        response = request.getResponse();

        // The task's result is the response's own flag, so an unsuccessful response is still
        // delivered through onFailure.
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
