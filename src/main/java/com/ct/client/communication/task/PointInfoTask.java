/*
 * Queries the points balance for the current phone number and points customer, then stores the
 * returned integral in commManager. On success it broadcasts ACTION_UPDATE_POINT and passes the
 * response to the callback. On failure it logs an error and passes resultDesc, a message string,
 * to onFailure instead of the response.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.response.IgInfoResponse;

public class PointInfoTask extends BaseRequestTask {

	private String custId;
	private String deviceType = "7";
	private String provinceId = "35";
	private String queryType = "0";

	private String resultDesc;
	private IgInfoResponse response;

	public PointInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		if (!MyApplication.commManager.isLoggedIn()) {
			// 未登录用本机号码
		} else {
			// 已登录用关联号码
			custId = PointsUserInfo.getPointsUserId();
			if (custId == null) {
				// When the lookup fails, the request is skipped and PointsUserInfo's error text is
				// reported.
				resultDesc = PointsUserInfo.errorDesc;
				return false;
			}
		}

		IgInfoRequest infoRequest = new IgInfoRequest();
		infoRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
		infoRequest.setDeviceType(deviceType);
		infoRequest.setProvinceId(provinceId);
		infoRequest.setCustId(custId);
		infoRequest.setQueryType(queryType);

		response = infoRequest.getResponse();
		// The server's description is kept for the failure path.
		resultDesc = response.getResultDesc();
		if (!response.isSuccess()) {
			return false;
		} else {
			try {
				MyApplication.commManager.integral = response.integral;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response.isSuccess();
		}
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		// The broadcast is sent whether or not a callback is set.
		if (result) {
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_POINT");
			context.sendBroadcast(intent);

			if (callback != null) {
				callback.onSuccess(response);
			}
		} else {
			Logger.error("数据查询异常~");
			if (callback != null) {
				callback.onFailure(resultDesc);
			}
		}
	}
}
