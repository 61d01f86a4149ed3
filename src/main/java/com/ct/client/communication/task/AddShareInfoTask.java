/*
 * Sends a share record to the server for the logged-in user and reports the outcome to the
 * registered callback. Setters fill the share fields before the task starts. fetch then builds an
 * AddShareInfoRequest from those fields plus the phone number and user id held in
 * MyApplication.commManager, and stores the response. onTaskFinished hands that same response to
 * onSuccess or onFailure, so callers can read the server's reply either way.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.AddShareInfoRequest;
import com.ct.client.communication.response.AddShareInfoResponse;

public class AddShareInfoTask extends BaseRequestTask {

	/**
	 * Share fields default to empty strings; each setter replaces one of them, and fetch reads
	 * them all in one pass.
	 */
	private String title = "";
	private String content = "";
	private String introduct = "";
	private String link = "";
	private String sourceType = "";
	private String sourceId = "";
	private String destinationName = "";
	private AddShareInfoResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public AddShareInfoTask(Context context) {
		super(context);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIntroduct(String introduct) {
		this.introduct = introduct;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	@Override
	protected Boolean fetch(String... params) {
		AddShareInfoRequest addShareInfoRequest = new AddShareInfoRequest();
		addShareInfoRequest.setPhoneNum(MyApplication.commManager.phoneNumber);
		addShareInfoRequest.setShopId("20002");
		addShareInfoRequest.setUserId(MyApplication.commManager.userId);
		// Five fields go through StringUtils.nullToEmpty, while sourceType and destinationName are
		// passed as set, so a null given to those two setters reaches the request unchanged.
		addShareInfoRequest.setTitle(StringUtils.nullToEmpty(title));
		addShareInfoRequest.setContent(StringUtils.nullToEmpty(content));
		addShareInfoRequest.setIntroduct(StringUtils.nullToEmpty(introduct));
		addShareInfoRequest.setLink(StringUtils.nullToEmpty(link));
		addShareInfoRequest.setSourceType(this.sourceType);
		addShareInfoRequest.setSourceId(StringUtils.nullToEmpty(this.sourceId));
		addShareInfoRequest.setDestinationName(this.destinationName);
		// The response is kept in a field because onTaskFinished needs it after fetch returns.
		response = addShareInfoRequest.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);

		if (callback != null) {
			if (isTaskSucc) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
