/*
 * Sends a JfyBoardInfoRequest for the phone number in MyApplication.commManager and reports the
 * response to the inherited callback. The phone number is the only input. fetch's boolean decides
 * between onSuccess and onFailure in onTaskFinished.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBoardInfoRequest;
import com.ct.client.communication.response.JfyBoardInfoResponse;

public class BoardInfoTask extends BaseRequestTask {
    
    private JfyBoardInfoResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public BoardInfoTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyBoardInfoRequest request = new JfyBoardInfoRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);

        // Kept so onTaskFinished can hand it over after fetch; failed responses go to onFailure
        // too.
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
