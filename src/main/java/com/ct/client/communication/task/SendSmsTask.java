/*
 * Sends one SMS request with the sub number, called number and content from the setters and the
 * shared manager's phone number, then reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhSendSmsRequest;
import com.ct.client.communication.response.XhSendSmsResponse;

public class SendSmsTask extends BaseRequestTask {
	private String subNumber = "";
	private String calledNo = "";
	/**
	 * Passed to the request unchanged; no length or emptiness check happens in this task.
	 */
	private String content = "";
	private XhSendSmsResponse response;

	public SendSmsTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	public void setCalledNo(String calledNo) {
		this.calledNo = calledNo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhSendSmsRequest r = new XhSendSmsRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		r.setCalledNo(calledNo);
		r.setContent(content);
		response = r.getResponse();
		// Always true; onPostExecute decides success from the response itself.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// If no response was stored, onFailure receives null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
