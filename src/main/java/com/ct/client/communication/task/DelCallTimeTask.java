/*
 * Deletes one answer-time slot for the logged-in number, using the slot ID given through
 * setTimeId. The response goes to the callback whether the delete succeeds or fails.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.DelCallTimeRequest;
import com.ct.client.communication.response.DelCallTimeResponse;

/**
 * 类描述：用户删除接听时段配置<br>
 */
public class DelCallTimeTask extends BaseRequestTask {

    public DelCallTimeTask(Context context){
        super(context);
    }

    /**
     * Defaults to "", so a missing setTimeId call sends an empty ID rather than null.
     */
    private String timeId = "";

    private DelCallTimeResponse response;

    /**
     * 设置接听时段唯一标识
     * */
    public void setTimeId(String timeId){
        this.timeId = timeId;
    }

    @Override
    protected Boolean fetch(String... params) {
        DelCallTimeRequest request =
                new DelCallTimeRequest();
        // The owner number is taken from commManager rather than from a setter.
        request.setUserNo(MyApplication.commManager.phoneNumber);
        request.setTimeId(timeId);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * The stored response reaches the callback in both branches so callers can inspect the
     * failure.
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
}
