/*
 * Fetches one order by order id for the current user on the background thread and reports it on
 * the UI thread. If enableDelay was called before execution, executeRequest first sleeps for five
 * seconds, then resolves the user id, using a fixed id when none is known, sends the request and
 * stores the response for onRequestDone.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryOrderInfoRequest;
import com.ct.client.communication.response.QryOrderInfoResponse;

/**
 * 查询订单信息Task类
 * 
 * 
 */
public class QryOrderInfoTask extends BaseTask {

	private String orderId; // 订单号
	private String userId;
	/**
	 * Only enableDelay changes this value, and only from false to true; nothing resets it on a
	 * task instance.
	 */
	private boolean delayed = false; // 是否延迟
	private QryOrderInfoResponse response = null;

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public QryOrderInfoTask(Context context) {
		super(context);
	}

	/**
	 * 设置订单号
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 设置延迟
	 */
	public void enableDelay() {
		this.delayed = true;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		// 延迟执行
		if (delayed) {
			// The sleep blocks the worker thread, not the UI. An interrupt is only printed, and
			// the request is still sent straight away.
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		userId = UserIdProvider.getUserId();

		// A null user id does not abort the lookup; the fixed id is used instead.
		if (userId == null) {
			userId = "bank888";
		}

		// 构造Request对象
		QryOrderInfoRequest request = new QryOrderInfoRequest();
		request.setOrderId(orderId);
		request.setUserId(userId);
		// 发起服务调用，将请求发送出去，并等待响应
		this.response = request.getResponse();

		// 判断响应是否成功
		if (!response.isSuccess()) {
			return false;
		}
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
				// On failure the listener receives the response, so it can read the server's result.
				resultListener.onFailure(response);
			}
		}
	}
}
