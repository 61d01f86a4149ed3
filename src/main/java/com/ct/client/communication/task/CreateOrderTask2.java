/*
 * Places one order built from the combo, type, sales product, sub number and optional packages set
 * on the task. The phone number and user id come from the shared communication manager. The
 * response then goes to the callback as success or failure. Call the setters before the task runs,
 * since doInBackground reads the fields once.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhCreateOrderRequest;
import com.ct.client.communication.request.model.XhOptPackages;
import com.ct.client.communication.response.XhCreateOrderResponse;

public class CreateOrderTask2 extends BaseRequestTask {
	private String comboId = "";
	private String type = "";
	private String salesProdId = "";
	private String subNumber = "";
	private XhCreateOrderResponse response;
	/**
	 * Stays null unless setOptPackages is called, and is handed to the request unchanged.
	 */
	private XhOptPackages optPackages = null;

	public CreateOrderTask2(Context context) {
		super(context);
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	public void setOptPackages(XhOptPackages optPackages) {
		this.optPackages = optPackages;
	}

	@Override
	protected Boolean doInBackground(String... param) {
		XhCreateOrderRequest request = new XhCreateOrderRequest();
		request.setShopId("20002");
		request.setComboId(comboId);
		request.setType(type);
		request.setSalesProdId(salesProdId);
		request.setPhoneNumber(MyApplication.commManager.phoneNumber);
		request.setXiaoHao(subNumber);
		request.setUserId(MyApplication.commManager.userId);
		request.setOptPackages(optPackages);
		response = request.getResponse();

		// Becomes result in onPostExecute; both branches get the same response, so a failed order
		// still exposes the server reply.
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
