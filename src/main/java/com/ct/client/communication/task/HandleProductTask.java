/*
 * Queries product info for the logged-in phone number and hands the response to the listener on
 * success, or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryProductInfoRequest;
import com.ct.client.communication.response.QryProductInfoResponse;

public class HandleProductTask extends BaseTask {

    private QryProductInfoResponse resp;

    public HandleProductTask(Context context) {
        super(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        QryProductInfoRequest request = new QryProductInfoRequest();
        // The number is read from MyApplication.commManager when the task runs. A login change
        // between building and executing the task therefore changes which user is queried.
        request.setPhoneNbr(MyApplication.commManager.phoneNumber);
        resp = request.getResponse();
        return resp.isSuccess();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (null != mOnTaskFinished) {
            if (result) {
                mOnTaskFinished.onSucc(resp);
            } else {
                mOnTaskFinished.onFail(null);
            }
        }
    }
}
