/*
 * Queries a status for a phone number and time stamp. The setters fill the fields, executeRequest
 * sends them in one blocking request on the background thread and keeps the response, and
 * onRequestDone reports the outcome on the UI thread. Both success and failure give the listener
 * the whole response object, so a failure handler can inspect the server's reply.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryFlowRemindStateInfoRequest;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

/**
 * 查询流量提醒状态信息Task
 * 
 *
 */

public class QryFlowRemindTask extends BaseTask{
	
	private QryFlowRemindStateInfoResponse response;
	/**
	 * Both values are null unless set before the task runs, and they are passed to the request
	 * unchanged.
	 */
	private String timeStamp;
	private String phoneNum;
	
	
	
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	public QryFlowRemindTask(Context context) {
		super(context);
	}
	
	/**
	 * 设置phoneNum  
	 * 
	 */
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	/**
	 * 设置timeStamp  
	 * 
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
       
	@Override
	protected Boolean executeRequest(String... args) {
		// 构建Request参数
		QryFlowRemindStateInfoRequest request = new QryFlowRemindStateInfoRequest();
		request.setPhoneNum(phoneNum);
		request.setTimeStamp(timeStamp);
		// 发起服务调用，将请求发送出去，并等待响应
		response = request.getResponse();

		// 返回调用返回码，该参数交由onRequestDone进行处理
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}

}
