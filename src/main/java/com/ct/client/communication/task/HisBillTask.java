/*
 * Requests the bill of type "1" for a given month for the current phone number, sending a random
 * value along with it. The response goes to the inherited callback. setMonth and setRandom must be
 * called before the task runs, since fetch copies the fields as they stand then.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyHisBillRequest;
import com.ct.client.communication.response.JfyHisBillResponse;

public class HisBillTask extends BaseRequestTask {
    private JfyHisBillResponse response;

    /**
     * No setter, so this always stays "1".
     */
    private String type = "1";
    /**
     * month and random default to empty and are sent unchanged if never set.
     */
    private String month = "";
    private String random = "";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public HisBillTask(Context context) {
        super(context);
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyHisBillRequest request = new JfyHisBillRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setType(type);
        request.setMonth(month);
        request.setRandom(random);

        // Stored so onTaskFinished can give it to onSuccess or onFailure after fetch returns.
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
