/*
 * Runs two requests in sequence: first the points query, whose integral is stored in commManager,
 * then the first page of five exchange orders. The order list is requested only after the points
 * query succeeds. Both responses are collected into one ResponseInfo, which goes to the callback
 * on success and on failure alike. A successful run also broadcasts ACTION_UPDATE_POINT.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.request.IgOrderListRequest;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.response.model.ResponseInfo;

/**
 * 积分查询和兑换记录查询
 */
public class PointAndOrderTask extends BaseRequestTask {

	private String custId;
	private String deviceType = "7";
	private String provinceId = "35";
	private String queryType = "0";
	private String pageIndex = "1";
	private String orderId = null;
	private String status = "1";
	private String dataType = "0";
	/**
	 * This field shares its name with onTaskFinished's parameter, which is why that method reads
	 * this.result.
	 */
	private ResponseInfo result;
	private IgInfoResponse infoResponse;// 积分查询
	private IgOrderListResponse orderListResponse;// 兑换记录列表查询

	public PointAndOrderTask(Context context) {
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
				// This early return happens before result is built by this call, and no failure
				// message is recorded.
				return false;
			}
		}
		result = new ResponseInfo();
		// 积分查询
		IgInfoRequest infoRequest = new IgInfoRequest();
		infoRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
		infoRequest.setDeviceType(deviceType);
		infoRequest.setProvinceId(provinceId);
		infoRequest.setCustId(custId);
		infoRequest.setQueryType(queryType);

		infoResponse = infoRequest.getResponse();
		// A failed points query ends the task with result still a fresh, empty ResponseInfo.
		if (!infoResponse.isSuccess()) {
			return false;
		} else {
			try {
				MyApplication.commManager.integral = infoResponse.integral;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 兑换记录列表查询
		IgOrderListRequest orderListRequest = new IgOrderListRequest();
		orderListRequest.setPageIndex(pageIndex);
		orderListRequest.setPageSize(String.valueOf(5));
		orderListRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
		orderListRequest.setDeviceType(deviceType);
		orderListRequest.setProvinceId(provinceId);
		orderListRequest.setCustId(custId);
		if (orderId != null) {
			orderListRequest.setOrderId(orderId);
		}
		orderListRequest.setStatus(status);
		orderListRequest.setDataType(dataType);

		orderListResponse = orderListRequest.getResponse();
		// Both responses are stored even when the order list failed, so onFailure can still reach
		// the points data.
		result.igInfoResponse = infoResponse;
		result.igOrderListResponse = orderListResponse;
		// infoResponse is already known to be successful here, so the outcome depends on the order
		// list.
		return infoResponse.isSuccess() && orderListResponse.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (result) {
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_POINT");
			context.sendBroadcast(intent);
			if (callback != null) {
				callback.onSuccess(this.result);
			}
		} else {
			Logger.error("数据查询异常~");
			if (callback != null) {
				callback.onFailure(this.result);
			}
		}
	}
}
