/*
 * Fetches a page of orders of one filter type for the current user within a time range. Setters
 * fix the page, type and times before the task runs. executeRequest reads the user id, builds the
 * request with page size 10, blocks for the response and saves it together with its description.
 * onRequestDone reports success with the response, or failure with the description.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig.OrderFilter;
import com.ct.client.communication.request.QryOrderListRequest;
import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 根据手机号查询订单基本信息Task类
 * 
 * 
 */
public class QryOrderListTask extends BaseTask {

	private String userId;
	private String pageIndex = "1"; // 当前页数
	/**
	 * This stays null, and is sent as null, unless setType is called before the task runs.
	 */
	private OrderFilter type; // 查询订单的类型
	private QryOrderListResponse response = null;
	private String resultDesc = null;
	private String startTime = ""; // 开始时间
	private String endTime = ""; // 结束时间

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public QryOrderListTask(Context context) {
		super(context);
	}

	/**
	 * 设置页码
	 */
	public void setPageIndexFromOffset(int offset) {
		// The page size is fixed at 10 to match executeRequest. For example, offset 25 gives
		// 25/10+1 = 3, and offset 9 gives page 1.
		this.pageIndex = "" + ((offset / 10) + 1);
	}

	/**
	 * 设置查询订单的类型
	 */
	public void setType(OrderFilter type) {
		this.type = type;
	}

	/**
	 * 设置开始时间
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 设置结束时间
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		userId = UserIdProvider.getUserId();

		// With no user id nothing is sent, and onFailure then receives a null description, because
		// resultDesc has not been set yet.
		if (userId == null) {
			return false;
		}

		// 构造Request对象
		QryOrderListRequest request = new QryOrderListRequest();
		request.setUserId(userId);
		request.setPageIndex(pageIndex);
		request.setPageSize("10");
		request.setType(type);
		request.setStartTime(this.startTime);
		request.setEndTime(this.endTime);
		// 发起服务调用，将请求发送出去，并等待响应
		this.response = request.getResponse();

		// The description is read before the success check so that the failure path can pass it
		// on.
		resultDesc = response.getResultDesc();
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
				resultListener.onFailure(resultDesc);
			}
		}
	}
}
