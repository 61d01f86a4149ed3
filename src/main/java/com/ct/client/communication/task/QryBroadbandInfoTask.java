/*
 * Builds a paged query from an area id, name, page index and page size, runs it on the background
 * thread through doInBackground and executeRequest, and reports it on the UI thread through
 * onRequestDone. executeRequest stores the response and its description in fields that
 * onRequestDone reads. The listener gets the response on success; on failure an error is logged
 * and the listener gets the description.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.QryBroadbandInfoRequest;
import com.ct.client.communication.response.QryBroadbandInfoResponse;

/**
 * 查询宽带资料任务类
 * 
 * 
 */
public class QryBroadbandInfoTask extends BaseTask {

	private String areaId = ""; // 区域ID
	private String comName = "";  //小区名称
	/**
	 * Kept as strings because the request setters take strings; setPageIndexFromOffset parses
	 * pageSize to do its arithmetic.
	 */
	private String pageIndex = "1"; // 当前页数
	private String pageSize = "50"; // 页大小

	private QryBroadbandInfoResponse response = null;
	private String resultDesc = null;

	@Override
	protected Boolean doInBackground(String... params) {
		// The request uses the fields set by the setters.
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public QryBroadbandInfoTask(Context context) {
		super(context);
	}
	
	
	/**
	 * 设置区域ID
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	
	
	/**
	 * 设置小区名称
	 */
	public void setComName(String comName) {
		this.comName = comName;
	}
	

	/**
	 * 设置页码
	 */
	public void setPageIndexFromOffset(int offset) {
		// Turns an item offset into a 1-based page number using the current pageSize, so call
		// setPageSize first. For example, offset 100 with pageSize "50" gives 100/50+1 = 3, and
		// offset 49 gives 0+1 = 1. A non-numeric pageSize (NumberFormatException) or "0"
		// (ArithmeticException) is caught and printed, and pageIndex keeps its previous value.
		try {
			this.pageIndex = ""
					+ ((offset / Integer.valueOf(pageSize).intValue()) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 设置页大小
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	protected Boolean executeRequest(String... args) {


		// 构造Request对象
		QryBroadbandInfoRequest request = new QryBroadbandInfoRequest();

		request.setAreaId(areaId);
		request.setComName(comName);
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);


		// 发起服务调用，将请求发送出去，并等待响应
		response = request.getResponse();
		// The description is read before the success check so it is available to onFailure.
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
		if (result) {
			if (resultListener != null) {
				resultListener.onSuccess(response);
			}
		} else {
			Logger.e("数据查询异常~");
			if (resultListener != null) {
				resultListener.onFailure(resultDesc);
			}
		}
	}
}
