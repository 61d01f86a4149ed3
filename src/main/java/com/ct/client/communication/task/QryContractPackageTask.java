/*
 * Sends a contract id and a sales product id in one blocking request on the background thread and
 * reports the outcome to the listener on the UI thread. executeRequest stores the response in a
 * field that onRequestDone reads. Success passes that response, while failure passes null, so the
 * listener gets no detail about why it failed.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryContractPackageRequest;
import com.ct.client.communication.response.QryContractPackageResponse;

/**
 * 查询商品/合约期套餐现状Task类
 * 
 *
 */
public class QryContractPackageTask extends BaseTask {

	/**
	 * Both fields start as null and are sent as null unless their setters run before the task
	 * executes.
	 */
	private String contractId; //合约期
	private String salesproductId; //商品ID
	private QryContractPackageResponse response;

	
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	public QryContractPackageTask(Context context) {
		super(context);
	}
	
	
	/**
	 * 设置合约期
	 */
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	
	/**
	 * 设置商品Id
	 */
	public void setSalesproductId(String salesproductId) {
		this.salesproductId = salesproductId;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		// 构造Request型请求
		QryContractPackageRequest request = new QryContractPackageRequest();
		request.setContractId(this.contractId);
		request.setSalesproductId(this.salesproductId);
		
		// 发起服务调用，将请求发送出去，并等待响应
		response = request.getResponse();
		
		// 判断响应是否成功
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// With no listener set, both outcomes are dropped without notice.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(null);
			}
		}
	}
}
