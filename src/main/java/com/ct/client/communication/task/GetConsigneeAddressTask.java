/*
 * Loads the current user's saved consignee addresses. The callback gets the response on success
 * and null on failure, so failure listeners get no server details from it.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GetConsigneeAddressRequest;
import com.ct.client.communication.response.GetConsigneeAddressResponse;

public class GetConsigneeAddressTask extends BaseRequestTask {

    public GetConsigneeAddressTask(Context context){
        super(context);
    }

    private GetConsigneeAddressResponse response;

    @Override
    protected Boolean fetch(String... params) {
    	GetConsigneeAddressRequest request =
        new GetConsigneeAddressRequest();
        // The user ID is read from commManager when fetch runs.
        request.setUserId(MyApplication.commManager.userId);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
