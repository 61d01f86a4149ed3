/*
 * Receives the result of an add-share request for a ShareDialog; success only casts the data to
 * AddShareInfoResponse, and failure is ignored.
 */
package com.ct.client.share.selfecomshare;

import com.ct.client.communication.response.AddShareInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 *分享回调方法
 */
class AddShareCallback implements ResultCallback {
	final ShareDialog owner;
	AddShareCallback(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	@Override
	public void onSuccess(Object data) {
		AddShareInfoResponse response = (AddShareInfoResponse) data;

	}

	@Override
	public void onFailure(Object data) {
	}
}
