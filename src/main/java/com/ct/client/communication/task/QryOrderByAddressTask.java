/*
 * Looks up a page of orders by recipient name and phone number for the current user.
 * executeRequest runs on the background thread: it takes the user id from UserIdProvider, falling
 * back to a fixed id when that is null, fills the request with the search fields, page size 10 and
 * the time range, and blocks for the response. onRequestDone then gives the listener the response
 * on success or the result description on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryOrderByAddressRequest;
import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 根据收件人地址查询订单详细信息Task类
 * 
 * 
 */
public class QryOrderByAddressTask extends BaseTask {

	private String name;			        //收件人姓名 
	private String phoneNumber; 			//收件人联系手机电话
	private String userId;
	/**
	 * Nothing in this class changes pageIndex, so each run requests page 1.
	 */
	private String pageIndex = "1"; 			// 当前页数
	private String vsOnly; 						// 可视渠道刷选标志。统计使用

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

	public QryOrderByAddressTask(Context context) {
		super(context);
	}

	/**
	 * 设置收件人姓名
	 */
	public void setName(String name) {
		this.name = name;
	};


	/**
	 * 设置收件人联系手机电话号
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		userId = UserIdProvider.getUserId();

		// A missing user id does not stop the query; the fixed fallback id is sent instead.
		if(userId == null){
			userId = "bank888";
		}

		// 构造Request对象
		QryOrderByAddressRequest request = new QryOrderByAddressRequest();
		request.setUserId(userId);
		request.setName(name);
		request.setVsOnly(vsOnly);
		request.setPhoneNumber(phoneNumber);
		request.setPageIndex(pageIndex);
		request.setPageIndex(pageIndex);
		request.setPageSize("10");
		request.setStartTime(this.startTime);
		request.setEndTime(this.endTime);
		// 发起服务调用，将请求发送出去，并等待响应
		this.response = request.getResponse();

		// The description is kept before the success check so that onFailure can report it.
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
