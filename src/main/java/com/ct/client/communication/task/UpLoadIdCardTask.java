/*
 * Uploads an ID card photo tied to an order, with its file type, picture data, side and the
 * current user id. The response is then reported to the callback as success or failure. Each fetch
 * sends exactly one picture with one picType.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UpLoadIdCardRequest;
import com.ct.client.communication.response.UpLoadIdCardResponse;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;

public class UpLoadIdCardTask extends BaseRequestTask {
    private UpLoadIdCardResponse response;
    /**
     * The string fields default to empty strings, which are sent as-is when their setters are not
     * called.
     */
    private String orderId = "";
    private String fileType = "";
    private String picData = "";
    /**
     * Defaults to FRONT when setPicType is not called.
     */
    private IdCardPhotoType picType = IdCardPhotoType.FRONT;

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
    public UpLoadIdCardTask(Context context) {
        super(context);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public void setPicType(IdCardPhotoType picType) {
        this.picType = picType;
    }

    @Override
    protected Boolean fetch(String... params) {
        UpLoadIdCardRequest request = new UpLoadIdCardRequest();
        request.setOrderId(orderId);
        request.setFileType(fileType);
        // The user id is read from the communication manager when fetch runs, not stored on the
        // task.
        request.setUserId(MyApplication.commManager.userId);
        request.setPicData(picData);
        request.setPicType(picType);
        response = request.getResponse();
        // This flag becomes the result that onTaskFinished receives.
        return response.isSuccess();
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
