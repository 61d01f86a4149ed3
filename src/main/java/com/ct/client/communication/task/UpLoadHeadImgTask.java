/*
 * Uploads a head image for the current user id, with image data and file type set beforehand. The
 * response is then passed to the callback with the success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UpLoadHeadImgRequest;
import com.ct.client.communication.response.UpLoadHeadImgResponse;

public class UpLoadHeadImgTask extends BaseRequestTask {
    private UpLoadHeadImgResponse response;
    /**
     * Both default to empty strings, so running without the setters sends empty data and an empty
     * type.
     */
    private String headImg = "";
    private String fileType = "";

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
    public UpLoadHeadImgTask(Context context) {
        super(context);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    protected Boolean fetch(String... params) {
        UpLoadHeadImgRequest request = new UpLoadHeadImgRequest();
        // The user id is read from the communication manager when fetch runs; login state is not
        // checked.
        request.setUserId(MyApplication.commManager.userId);
        request.setHeadImg(headImg);
        request.setFileType(fileType);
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
