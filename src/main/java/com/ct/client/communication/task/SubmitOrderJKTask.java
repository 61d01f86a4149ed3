/*
 * Submits an order from values the caller sets beforehand through the setters. fetch copies them
 * into a SubmitOrderJKRequest, sends it and keeps the response, and onTaskFinished reports that
 * response to the callback as success or failure. The user id comes from the login state, with the
 * fixed id "bank888" when no one is logged in.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderJKRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderJKResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;

/**
 * 提交订单
 */
public class SubmitOrderJKTask extends BaseRequestTask {
	/**
	 * Assigned in fetch and passed to the callback in onTaskFinished on both outcomes.
	 */
	private SubmitOrderJKResponse response;
	/** 创订单备注 */
	private String remark;
    /** 送货时间 */
	private DayType deliveryTime;
	/** 订单Id */
	private String orderId;
	/** 支付方式 */
	private int payMethod;
    /** 类型 */
	private String type;
	/** 送货信息 */
	private DeliveryInfo deliveryInfo;
	/** 发票信息 */
	private InvoiceInfo invoiceInfo;
	/** 与客户相关的 */
	private CustomerInfo customerInfo;
	
	private String referee;
	
	private String detailCode;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	/**
	 * 构造函数
	 */
	public SubmitOrderJKTask(Context context) {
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
	 * Maps 1, 2 and 3 to working days, non-working days and every day. Any other value leaves the
	 * field unchanged, so setDeliveryTimeType(0) on a new task keeps it null.
	 */
	public void setDeliveryTimeType(int deliveryTime) {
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
		default:
			break;
		}
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}
	public void setType(String type) {
		this.type = type;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}
	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	@Override
	protected Boolean fetch(String... params) {
		// 未登录时userId传bank888
		String userId =MyApplication.commManager.isLoggedIn() ? MyApplication.commManager.userId : "bank888";

		// Delivery, invoice and customer info reach the request only when non-null; otherwise the
		// request's setter is never called. The referee is always set, even when null.
		SubmitOrderJKRequest request = new SubmitOrderJKRequest();
        request.setRemark(remark);
        request.setDeliveryTime(deliveryTime);
		request.setUserId(userId);
        request.setOrderId(orderId);
        request.setPayMethod(payMethod);
        request.setType(type);
        if (deliveryInfo != null) {
			request.setDeliveryInfo(deliveryInfo);
		}
        if (invoiceInfo!= null) {
			request.setInvoiceInfo(invoiceInfo);
		}
		if (customerInfo != null) {
			request.setCustomerInfo(customerInfo);
		}
		request.setReferee(referee);

		// detailCode is passed only when StringUtils.isEmpty reports it non-empty.
		if (!StringUtils.isEmpty(detailCode)) {
			request.setDetailCode(detailCode);
		}

		response = request.getResponse();
		// This flag becomes the result that onTaskFinished receives.
		return response.isSuccess();
	}
	
	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		// Without a callback, nothing is reported after the base class handling.
		if (null != callback) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
