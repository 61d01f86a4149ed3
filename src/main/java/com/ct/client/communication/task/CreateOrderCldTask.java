/*
 * Creates an order carrying a sales product, phone number, cash sales product, UIM code and order
 * mode, sent with the current user id and a fixed shop id. The response is then passed to the
 * callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.OrderMode;
import com.ct.client.communication.request.CreateOrderCLDRequest;
import com.ct.client.communication.response.CreateOrderCLDResponse;

public class CreateOrderCldTask extends BaseRequestTask {

	/**
	 * The string fields default to empty and the order mode to GENERAL_ORDER, so an unset value
	 * never goes out as null.
	 */
	private String salesProdId = "";
	private String phoneNumber = "";
	private String cashSalesProdId = "";
	private String uimCode = "";
	private OrderMode gpFlag = OrderMode.GENERAL_ORDER;
	private CreateOrderCLDResponse response;

	public CreateOrderCldTask(Context context) {
		super(context);
	}

    public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

    public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

    public void setCashSalesProdId(String cashSalesProdId) {
		this.cashSalesProdId = cashSalesProdId;
	}

    public void setUimCode(String uimCode) {
		this.uimCode = uimCode;
	}

    /**
     * Lets the caller replace the default general order mode.
     */
    public void setGpFlag(OrderMode gpFlag) {
		this.gpFlag = gpFlag;
	}

	@Override
	protected Boolean fetch(String... params) {
		CreateOrderCLDRequest request = new CreateOrderCLDRequest();
		request.setShopId("20002");
		// There is no fallback here: if nobody is logged in, the shared user id is sent as it
		// stands.
		request.setUserId(MyApplication.commManager.userId);
		request.setSalesProdId(salesProdId);
		request.setPhoneNumber(phoneNumber);
		request.setCashSalesProdId(cashSalesProdId);
		request.setUimCode(uimCode);
		request.setGpFlag(gpFlag);
		response = request.getResponse();
		// Either path returns the response's success flag: false on failure and true otherwise.
		if (!response.isSuccess()) {
			return false;
		}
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
