/*
 * Looks up a page of orders by a person's name and ID card number for the current user. On the
 * background thread, executeRequest resolves the user id from UserIdProvider, substituting a fixed
 * id when it is null, builds the request with page size 10 and the time range, and waits for the
 * response. onRequestDone passes the response to onSuccess, or the stored result description to
 * onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryOrderByReginfoRequest;
import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 根据订单基本信息查询订单详细信息Task类
 * 
 * 
 */
public class QryOrderByReginfoTask extends BaseTask {

	private String name;			        //用户姓名
	private String idCardNbr; 			    //证件号码
	private String userId;
	/**
	 * No method here updates pageIndex, so only the first page is fetched.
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

	public QryOrderByReginfoTask(Context context) {
		super(context);
	}

	/**
	 * 设置name
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**
	 * 设置证件号码
	 */
	public void setIdCardNbr(String idCardNbr) {
		this.idCardNbr = idCardNbr;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		userId = UserIdProvider.getUserId();

		// When no user is known, the query still runs, using the fixed fallback id.
		if(userId == null){
			userId = "bank888";
		}

		// 构造Request对象
		QryOrderByReginfoRequest request = new QryOrderByReginfoRequest();
		request.setUserId(userId);
		request.setName(name);
		request.setIdCardNbr(idCardNbr);
		request.setVsOnly(vsOnly);
		request.setPageIndex(pageIndex);
		request.setPageIndex(pageIndex);
		request.setPageSize("10");
		request.setStartTime(this.startTime);
		request.setEndTime(this.endTime);
		// 发起服务调用，将请求发送出去，并等待响应
		this.response = request.getResponse();

		// The description is read before the success check, so it is set on both paths for
		// onRequestDone.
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
