/*
 * Requests the password of one order, chosen through setOrderId, for the points customer and
 * reports the response to the callback. A logged-in user without a points user id fails before the
 * request. Every failure is written to the error log, whether or not a callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgGetOrderPwdRequest;
import com.ct.client.communication.response.IgGetOrderPwdResponse;

public class OrderPasswordTask extends BaseRequestTask {

	private String orderId;

	private String custId;

	private IgGetOrderPwdResponse response;

	private String resultDesc;

	public OrderPasswordTask(Context context) {
		super(context);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Boolean fetch(String... params) {
		if (!MyApplication.commManager.isLoggedIn()) {
			// 未登录用本机号码
		} else {
			// 已登录用关联号码
			custId = PointsUserInfo.getPointsUserId();
			if (custId == null) {
				resultDesc = PointsUserInfo.errorDesc;
				return false;
			}
		}

		IgGetOrderPwdRequest Request = new IgGetOrderPwdRequest();
		Request.setOrderId(orderId);
		Request.setCustId(custId);

		response = Request.getResponse();
		resultDesc = response.getResultDesc();
		if (!response.isSuccess()) {
			return false;
		}
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (result) {
			if (callback != null) {
				callback.onSuccess(response);
			}
		} else {
			Logger.error("数据查询异常~");
			if (callback != null) {
				// onFailure gets the response field, which is still null when this task failed
				// before its first request.
				callback.onFailure(response);
			}
		}
	}
}
