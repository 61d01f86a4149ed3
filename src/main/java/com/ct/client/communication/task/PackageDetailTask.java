/*
 * Looks up details for one sales package by id and hands the response to the callback. Unlike the
 * other tasks here, it sends only the sales id, with no phone number or user id from shared state.
 * fetch returns the response's success flag, and onTaskFinished passes the same response to
 * onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.PackageDetailRequest;
import com.ct.client.communication.response.PackageDetailResponse;

public class PackageDetailTask extends BaseRequestTask {
	/**
	 * Defaults to an empty string, which is sent as is if setSalesId is never called.
	 */
	private String salesId = "";
	private PackageDetailResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public PackageDetailTask(Context context) {
		super(context);
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean fetch(String... params) {
		PackageDetailRequest packageDeailRequest = new PackageDetailRequest();
		packageDeailRequest.setSalesId(salesId);
		response = packageDeailRequest.getResponse();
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
