/*
 * Creates an order with package details (combo, voice, flow and SMS), a UIM code and a cash sales
 * product, then sends the response to the callback's success or failure method. It runs for the
 * current user or a fixed fallback id and sends a fixed shop id. fetch copies every field the
 * caller sets into a CreateOrderGRRequest.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.CreateOrderGRRequest;
import com.ct.client.communication.response.CreateOrderGRResponse;

public class CreateOrderGrTask extends BaseRequestTask {

	/**
	 * Overwritten on every fetch, so it holds the id actually sent by the last run.
	 */
	private String userId = "";
	/**
	 * All text fields start empty, so an unset value is sent as an empty string rather than null.
	 */
	private String salesProdId = "";
	private String phoneNumber = "";
	private String abType = "";
	private String salesType = "";
	private String comboId = "";
	private String voice = "";
	private String flow = "";
	private String sms = "";
	private String uimCode = "";
	private String cashSalesProdId = "";
	private CreateOrderGRResponse response;

	public CreateOrderGrTask(Context context) {
		super(context);
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setAbType(String abType) {
		this.abType = abType;
	}

	public void setSalesType(String salesType) {
		this.salesType = salesType;
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public void setUimCode(String uimCode) {
		this.uimCode = uimCode;
	}

	public void setCashSalesProdId(String cashSalesProdId) {
		this.cashSalesProdId = cashSalesProdId;
	}

	@Override
	protected Boolean fetch(String... params) {
		// 如果用户没登录，给默认用户名
		userId = MyApplication.commManager.userId;
		// The fallback id is used only in the request; the shared comm manager keeps its own
		// value.
		if (StringUtils.isEmpty(userId)) {
			userId = "bank888";
		}
		CreateOrderGRRequest request = new CreateOrderGRRequest();
		request.setShopId("20002");
		request.setUserId(userId);
		request.setSalesProdId(salesProdId);
		request.setPhoneNumber(phoneNumber);
		request.setAbType(abType);
		request.setSalesType(salesType);
		request.setComboId(comboId);
		request.setVoice(voice);
		request.setFlow(flow);
		request.setSms(sms);
		request.setUimcode(uimCode);
		request.setCashSalesProdId(cashSalesProdId);

		// The response is stored before the success check, so the callback can read it on failure
		// as well.
		response = request.getResponse();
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
