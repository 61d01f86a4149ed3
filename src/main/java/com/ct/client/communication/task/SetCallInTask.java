/*
 * Turns incoming-call handling on or off for the current number. The number from commManager is
 * sent as the user number, with the operation type from setOperType, and the response goes to the
 * callback. Set the operation type before running.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.SetCallInRequest;
import com.ct.client.communication.response.SetCallInResponse;

/**
 * 智能国代来电开关操作
 */
public class SetCallInTask extends BaseRequestTask {
	
	/**
	 * Starts empty, so a task run without setOperType sends an empty operation type.
	 */
	private String operType = "";
	
	public void setOperType(String operType) {
		this.operType = operType;
	}

    private SetCallInResponse response;


    public SetCallInTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... objects) {
        return this.fetch(objects);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.onTaskFinished(result);
    }

    @Override
    protected Boolean fetch(String... params) {
    	SetCallInRequest request  = new SetCallInRequest();
		request.setUserNo(MyApplication.commManager.phoneNumber);
		request.setOperType(operType);
		
		response = request.getResponse();
		return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);

        if (callback != null) {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }


}
