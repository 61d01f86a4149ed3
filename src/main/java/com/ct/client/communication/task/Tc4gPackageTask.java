/*
 * Requests 4G package data for the current phone number and phone type, sending the fixed shop id.
 * Province and city codes come from the communication manager only for a logged-in user and are
 * empty strings otherwise. The response is kept for onTaskFinished, which passes it to the
 * callback on either outcome.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Tc4gPackageRequest;
import com.ct.client.communication.response.Tc4gPackageResponse;

public class Tc4gPackageTask extends BaseRequestTask {

    private Tc4gPackageResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return this.fetch(params);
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
    public Tc4gPackageTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        Tc4gPackageRequest request = new Tc4gPackageRequest();
        request.setShopId("20002");
        // The phone number is sent whether or not a user is logged in.
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        // Both setters are called on both paths, with empty strings when logged out.
        if (MyApplication.commManager.isLoggedIn()) {
            request.setProvinceCode(MyApplication.commManager.provinceCode);
            request.setCityCode(MyApplication.commManager.cityCode);
        } else{
            request.setProvinceCode("");
            request.setCityCode("");
        }
        request.setPhoneType(MyApplication.commManager.phoneType);
        response = request.getResponse();

        // The result simply mirrors response.isSuccess().
        if (!response.isSuccess()) {
            return false;
        }

        return true;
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
