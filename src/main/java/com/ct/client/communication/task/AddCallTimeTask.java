/*
 * Asks the server to add an answer-time slot for the logged-in number, using the type, start and
 * end values set beforehand. fetch builds the request and keeps the response in a field.
 * onTaskFinished then hands that same response to the callback on both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.AddCallTimeRequest;
import com.ct.client.communication.response.AddCallTimeResponse;

/**
 * 类描述：用户增加接听时段配置<br>
 */
public class AddCallTimeTask extends BaseRequestTask {

    public AddCallTimeTask(Context context){
        super(context);
    }

    /**
     * These default to empty strings, so a value whose setter was never called is sent as ""
     * rather than null.
     */
    private String timeType = "";
    private String startTime = "";
    private String endTime = "";

    private AddCallTimeResponse response;

    /**
     * 设置接听时段类型
     * */
    public void setTimeType(String timeType){
        this.timeType = timeType;
    }

    /**
     * 设置接听开始时间
     * */
    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    /**
     * 设置接听结束时间
     * */
    public void setEndTime(String endTime){
        this.endTime = endTime;
    }

    @Override
    protected Boolean fetch(String... params) {
        AddCallTimeRequest request =
                new AddCallTimeRequest();
        // The user number comes from the shared commManager, not from a setter.
        request.setUserNo(MyApplication.commManager.phoneNumber);
        request.setTimeType(timeType);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        // The response is stored so onTaskFinished can pass it on; fetch only returns its success
        // flag.
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * Both branches pass the stored response object; without a callback nothing beyond the base
     * class handling happens.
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
