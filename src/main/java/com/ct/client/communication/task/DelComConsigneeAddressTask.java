/*
 * Deletes a saved consignee address by its ID for the current user. setAddressId must be called
 * before the task runs, because fetch reads the field at that point. The callback receives the
 * stored response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.DelComConsigneeAddressRequest;
import com.ct.client.communication.response.DelComConsigneeAddressResponse;

public class DelComConsigneeAddressTask extends BaseRequestTask {

    public DelComConsigneeAddressTask(Context context){
        super(context);
    }

    /**
     * Stays null until setAddressId is called, and is sent as null otherwise.
     */
    private String addressId;

    private DelComConsigneeAddressResponse response;

    @Override
    protected Boolean fetch(String... params) {
    	DelComConsigneeAddressRequest request =
        new DelComConsigneeAddressRequest();
        request.setAddressId(addressId);
        // The user ID comes from commManager as is; it is not checked for emptiness here.
        request.setUserId(MyApplication.commManager.userId);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * onSuccess and onFailure both receive the stored response object.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
    /**
     * 设置地址ID
     * */
    public void setAddressId(String addressId){
      this.addressId=addressId;
    }
}
