/*
 * Sends the current phone number, an access token and a user-info source type to obtain a redirect
 * link. The response is kept and then passed by onTaskFinished to the callback as success or
 * failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UdbRedirectUrlRequest;
import com.ct.client.communication.response.UdbRedirectUrlResponse;
import com.ct.client.communication.CardAndRegionConfig.UserInfoSource;

/**
 * 换取重定向到要获取用户信息的维度的连接
 */
public class UdbRedirectUrlTask extends BaseRequestTask {

    private UdbRedirectUrlResponse response;
    /**
     * Defaults: an empty token and GET_USER_PRIVILEGE are sent when the setters are not called
     * before the task runs.
     */
    private String accessToken = "";
    private UserInfoSource type = UserInfoSource.GET_USER_PRIVILEGE;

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
    public UdbRedirectUrlTask(Context context) {
        super(context);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public void setType(UserInfoSource type) {
        this.type = type;
    }

    @Override
    protected Boolean fetch(String... params) {
        UdbRedirectUrlRequest request = new UdbRedirectUrlRequest();
        // The phone number is read from the communication manager when fetch runs, not stored on
        // the task.
        request.setPhoneNbr(MyApplication.commManager.phoneNumber);
        request.setAccessToken(accessToken);
        request.setType(type);
        response = request.getResponse();

        // The returned flag equals response.isSuccess().
        if (response.isSuccess()) {
            return true;
        }

        return false;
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
