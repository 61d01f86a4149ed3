/*
 * Fetches configuration for a fixed shop id and the phone number held in commManager. The response
 * goes to the listener on both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.OlServiceConfigRequest;
import com.ct.client.communication.response.OlServiceConfigResponse;

public class OlServiceConfigTask extends BaseTask{
private OlServiceConfigResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    public OlServiceConfigTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean executeRequest(String... params) {
        OlServiceConfigRequest request = new OlServiceConfigRequest();
        request.setShopId("20002");
        // commManager.phoneNumber is filled in by the login task; run before login, this sends
        // whatever value the field holds at that moment.
        request.setPhoneNumber(MyApplication.commManager.phoneNumber);
        response = request.getResponse();

        return response.isSuccess();
    }
    @Override
    protected void onRequestDone(Boolean success) {
        super.onRequestDone(success);
        if(resultListener != null){
            if(success){
                resultListener.onSuccess(response);
            }else{
                // On failure the whole response object is passed on rather than a message, so the
                // listener can read its fields.
                resultListener.onFailure(response);
            }
        }
    }

}
