/*
 * Queries the payment status of an order for the current user under shop id 20002 and reports the
 * response to the callback. Set orderId, and optionally payScene, before the task runs.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryPayment2Request;
import com.ct.client.communication.response.QryPayment2Response;

/**
 * 支付状态查询
 *
 */
public class QueryPayment2Task extends BaseRequestTask {

	private String orderId = "";
	private String payScene = "";

	private QryPayment2Response response;

	public QueryPayment2Task(Context context) {
		super(context);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayScene(String payScene) {
		this.payScene = payScene;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryPayment2Request req = new QryPayment2Request();
		req.setOrderId(orderId);
		req.setShopId("20002");

		// 未指定支付场景时默认为 "0"
		if(StringUtils.isEmpty(payScene)){
			req.setPayScene("0");
		}else{
			req.setPayScene(payScene);
		}

		req.setUserId(MyApplication.commManager.userId);

		// The response is stored for onTaskFinished. The returned flag mirrors
		// response.isSuccess(), and that flag alone picks onSuccess or onFailure, both of which
		// receive the response.
		response = req.getResponse();
		if (!response.isSuccess()) {
			return false;
		}
		return true;
	}

	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		// The result is tested before the callback. With no callback set, the response is simply
		// dropped on either branch.
		if(result){
			if(callback!=null){
				callback.onSuccess(response);
			}
		}else{
			if(callback!=null){
				callback.onFailure(response);
			}
		}
	}

}
