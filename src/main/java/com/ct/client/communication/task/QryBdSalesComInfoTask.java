/*
 * Runs one query on a background thread and reports the outcome to the listener. doInBackground
 * calls executeRequest, which sends the id field with a fixed shop id, blocks on getResponse and
 * stores the response and its description in fields. onPostExecute then passes the boolean to
 * onRequestDone, which calls onSuccess with the response or onFailure with the description.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryBdSalesComInfoRequest;
import com.ct.client.communication.response.QryBdSalesComInfoResponse;

public class QryBdSalesComInfoTask extends BaseTask {
	
	/**
	 * Holds "7" until setId replaces it; the value is read only when executeRequest builds the
	 * request, so setId must be called before the task runs.
	 */
	private String id = "7";
	private QryBdSalesComInfoResponse response = null;	//查询信息
	
	
	private String resultDesc = null;
	

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}
	

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	public QryBdSalesComInfoTask(Context context) {
		super(context);
	}
	/**
	 * 设置id
	 */
	public void setId(String id) {
		this.id = id;
	}
	


	@Override
	protected Boolean executeRequest(String... args) {
		// 构造Request型请求
		QryBdSalesComInfoRequest request = new QryBdSalesComInfoRequest();
		request.setId(id);
		request.setShopId("20002");
		// 发起服务调用，将请求发送出去，并等待响应
		response = request.getResponse();
		// The description is kept before the success check so that onRequestDone can pass it to
		// onFailure.
		resultDesc = response.getResultDesc();
		
		// 判断响应是否成功
		if (!response.isSuccess()) {
			return false;
		}
		// 返回调用返回码，该参数交由onRequestDone进行处理
		return true;
		
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (result) {
			if (resultListener != null) {
				resultListener.onSuccess(response);
			}
		} else {
			if (resultListener != null) {
				resultListener.onFailure(resultDesc);
			}
		}
	}
}
