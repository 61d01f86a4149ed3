/*
 * Sends the current user id and a target url value, both run through CodecUtil.encode, and passes
 * the response to the callback. The url field starts as "0" and has no setter, so "0" is the value
 * that gets encoded. fetch overwrites both fields with their encoded forms before it builds the
 * request.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.request.GetSingleRequest;
import com.ct.client.communication.response.GetSingleResponse;

public class SingleTask extends BaseRequestTask {

	private String userId;
	private String targetUrl;

	private GetSingleResponse response;

	public SingleTask(Context context) {
		super(context);
		targetUrl = "0";
	}

	@Override
	protected Boolean fetch(String... params) {

		// 用户ID
		userId = MyApplication.commManager.userId;
		try {
			// Both encodes share one try block. If encoding userId throws, the stack trace is
			// printed, targetUrl is left unencoded, and the request is still sent with whatever
			// values the fields hold.
			userId = CodecUtil.encode(userId);
			targetUrl = CodecUtil.encode(targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		GetSingleRequest request = new GetSingleRequest();
		request.setUserId(userId);
		request.setTargetUrl(targetUrl);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
