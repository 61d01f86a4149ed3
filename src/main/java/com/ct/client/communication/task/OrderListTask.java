/*
 * Fetches the first page of exchange orders, five per page, for the points customer and passes the
 * response to the callback. When logged in, the customer id comes from PointsUserInfo, and a
 * missing id fails the task before any request is made. When not logged in, custId is sent as
 * null. Only dataType can be changed from outside.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgOrderListRequest;
import com.ct.client.communication.response.IgOrderListResponse;

public class OrderListTask extends BaseRequestTask {

	private String custId;
	private String pageIndex = "1";
	private String deviceType = "7";
	private String provinceId = "35";
	private String orderId = null;
	private String status = "1";
	private String dataType = "0";

	private String resultDesc;
	private IgOrderListResponse response;

	public OrderListTask(Context context) {
		super(context);
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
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

		IgOrderListRequest orderListRequest = new IgOrderListRequest();
		orderListRequest.setPageIndex(pageIndex);
		// The page index and page size are fixed, so only the first five orders are fetched.
		orderListRequest.setPageSize(String.valueOf(5));
		orderListRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
		orderListRequest.setDeviceType(deviceType);
		orderListRequest.setProvinceId(provinceId);
		orderListRequest.setCustId(custId);
		// The order id is added to the request only when it is non-null.
		if (orderId != null) {
			orderListRequest.setOrderId(orderId);
		}
		orderListRequest.setStatus(status);
		orderListRequest.setDataType(dataType);

		response = orderListRequest.getResponse();
		resultDesc = response.getResultDesc();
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
