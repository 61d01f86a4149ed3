/*
 * Result callback for the session login task. Both success and failure are ignored, so the request
 * gives no visible feedback.
 */
package com.ct.client.kefu.push;

import com.ct.client.communication.task.ResultCallback;

/**
 * 与服务端会话时的回调处理类
 */
class SilentRequestCallback implements ResultCallback {
	final PushManager owner;

	SilentRequestCallback(PushManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object server) {
	}

	@Override
	public void onFailure(Object server) {
	}

}
