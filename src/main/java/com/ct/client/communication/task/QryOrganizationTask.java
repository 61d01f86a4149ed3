/*
 * Queries organizations of one service kind for a province and city, defaulting to LOGISTICS with
 * empty codes. executeRequest sends the three values in one blocking request on the background
 * thread and stores the response. onRequestDone then decides success from that stored response
 * rather than from its boolean argument, and passes null to onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig.ServiceKind;
import com.ct.client.communication.request.QryOrganizationRequest;
import com.ct.client.communication.response.QryOrganizationResponse;

/**
 * 查询机构信息Task
 * 
 * 
 */

public class QryOrganizationTask extends BaseTask {

	/**
	 * Each of these defaults is sent as is when its setter is not called before the task runs.
	 */
	private ServiceKind type = ServiceKind.LOGISTICS;
	private String provinceCode = ""; // 省份编码
	private String cityCode = ""; // 城市编码

	private QryOrganizationResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public QryOrganizationTask(Context context) {
		super(context);
	}

	/**
	 * 设置省份编码
	 */
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	/**
	 * 设置城市编码
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * 设置查询机构类型
	 */
	public void setType(ServiceKind type) {
		this.type = type;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		// 构造Request型请求
		QryOrganizationRequest request = new QryOrganizationRequest();
		request.setType(type);
		request.setCityCode(cityCode);
		request.setProvinceCode(provinceCode);
		// 发起服务调用，将请求发送出去，并等待响应
		response = request.getResponse();

		// 判断响应是否成功
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			// The outcome is read from the stored response, not from result. A null response goes
			// to onFailure with null instead of reaching isSuccess.
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(null);
			}
		}
	}
}
