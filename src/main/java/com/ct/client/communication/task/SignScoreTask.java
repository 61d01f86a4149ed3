/*
 * Submits a sign-in score request for the user id held in commManager and reports the response to
 * the callback. fetch returns the same value as response.isSuccess(). onTaskFinished uses that
 * flag to pick onSuccess or onFailure and does nothing when no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.SignScoreRequest;
import com.ct.client.communication.response.SignScoreResponse;

public class SignScoreTask extends BaseRequestTask {

    private SignScoreResponse response;

    @Override
    protected Boolean doInBackground(String... objects) {
        return this.fetch(objects);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.onTaskFinished(result);
    }

    public SignScoreTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        SignScoreRequest request = new SignScoreRequest();
        request.setUserId(MyApplication.commManager.userId);
        // The id from commManager is sent as it is, with no fallback id applied here.
        response = request.getResponse();
        if (!response.isSuccess()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (success) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            if (callback != null) {
                callback.onFailure(response);
            }
        }
    }
}
