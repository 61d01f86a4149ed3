/*
 * Submits a data-package order. Setters collect the order id, pay method, delivery time, referee,
 * detail code and optional delivery, invoice and customer details, and fetch builds one request
 * from them. The user id comes from commManager or falls back to "bank888", and type and order
 * source are both fixed at "1". The response reaches the callback as success or failure according
 * to response.isSuccess().
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderBdRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderBdResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;

/** 流量包提交订单 */
public class SubmitOrderBdTask extends BaseRequestTask{

	private String remark; // 备注
	private DayType deliveryTime; // 送货时间
	private String orderId; // 订单ID
	private int payMethod; // 支付方式
	private DeliveryInfo deliveryInfo; // 送货信息
	private InvoiceInfo invoiceInfo; // 发票信息
	private CustomerInfo customerInfo; // 客户信息
	private String referee; // 推荐人
	
	private String detailCode;//商品明细编码
		
	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	private SubmitOrderBdResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public SubmitOrderBdTask(Context context) {
		super(context);
	}

	public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.customerInfo = customerInfo;
	}

	/**
	 * Maps 1 to WORKING_DAYS, 2 to NONWORKING_DAYS and 3 to EVERYDAY, so setDeliveryTime(2) stores
	 * NONWORKING_DAYS. Any other value keeps the earlier setting, which is null if none was made.
	 */
	public void setDeliveryTime(int deliveryTime) {

		switch (deliveryTime) {
		case 1:
			this.deliveryTime = DayType.WORKING_DAYS;
			break;
		case 2:
			this.deliveryTime = DayType.NONWORKING_DAYS;
			break;
		case 3:
			this.deliveryTime = DayType.EVERYDAY;
			break;
		}
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * The int goes to the request unchanged, with no mapping to an enum here.
	 */
	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	@Override
	protected Boolean fetch(String... params) {

		// If StringUtils reports the stored id empty, "bank888" is used for this request only and
		// commManager.userId is not changed.
		String currentUserId = MyApplication.commManager.userId;
		String userId = StringUtils.isEmpty(currentUserId) ? "bank888" : currentUserId;
		
		SubmitOrderBdRequest request = new SubmitOrderBdRequest();
		request.setRemark(remark);
		request.setDeliveryTime(deliveryTime);
		request.setUserId(userId);
		request.setOrderId(orderId);
		request.setPayMethod(payMethod);
		request.setType("1");
		request.setOrderSource("1");
		
		// The three detail objects are set only when present, so an unset one leaves the request's
		// own default.
		if(deliveryInfo != null){
			request.setDeliveryInfo(deliveryInfo);
		}
		if(invoiceInfo != null){
			request.setInvoiceInfo(invoiceInfo);
		}
		if(customerInfo != null){
			request.setCustomerInfo(customerInfo);
		}
		
		request.setReferee(referee);
		// The detail code is attached only when non-empty, while referee above is sent even when
		// null.
		if(!StringUtils.isEmpty(detailCode)){
			request.setDetailCode(detailCode);
		}
		
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		
		if (callback != null) {
			if (success) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
