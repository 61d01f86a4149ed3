/*
 * Two-way outcome callback that the tasks here call once a request ends, passing a response, null
 * or a message.
 */
package com.ct.client.communication.task;

public interface ResultCallback {
	void onSuccess(Object responseObj);
	void onFailure(Object result);
}
