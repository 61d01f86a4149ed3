/*
 * Submits an order through a general ordering request, with the order type chosen by setType. The
 * fields match the other order tasks. Delivery, invoice and customer details are set only when
 * present, and the detail code only when non-empty. The user id follows the login state in
 * commManager, with "bank888" used when nobody is logged in. The response reaches the callback as
 * success or failure according to response.isSuccess().
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderCLDRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderCLDResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;

/**
 * 提交订单统一接口
 */
public class SubmitOrderCldTask extends BaseRequestTask {

	private String remark; // 备注
	private DayType deliveryTime; // 送货时间
	private String orderId; // 订单ID
	private int payMethod; // 支付方式
	private DeliveryInfo deliveryInfo; // 送货信息
	private InvoiceInfo invoiceInfo; // 发票信息
	private CustomerInfo customerInfo; // 客户信息
	private String referee; // 推荐人
	/**
	 * Sent as given with no default, so it should be set before the task runs.
	 */
	private String type; // 请求下单类型

	private String detailCode;// 商品明细编码

	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	private SubmitOrderCLDResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public SubmitOrderCldTask(Context context) {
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
	 * Maps 1, 2 and 3 to WORKING_DAYS, NONWORKING_DAYS and EVERYDAY. Other values keep the earlier
	 * setting, which is null if none was made.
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

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	@Override
	protected Boolean fetch(String... params) {
		
		String userId;
		// Login state picks the id here, not whether commManager.userId is empty. The "bank888"
		// fallback stays local, and commManager is not modified.
		if(MyApplication.commManager.isLoggedIn()){
			userId = MyApplication.commManager.userId;
		}else{
			userId = "bank888";
		}

		SubmitOrderCLDRequest request = new SubmitOrderCLDRequest();
		request.setRemark(remark);
		request.setDeliveryTime(deliveryTime);
		request.setUserId(userId);
		request.setOrderId(orderId);
		request.setPayMethod(payMethod);
		// type is forwarded exactly as set, with no fixed value here.
		request.setType(type);

		if (deliveryInfo != null) {
			request.setDeliveryInfo(deliveryInfo);
		}
		if (invoiceInfo != null) {
			request.setInvoiceInfo(invoiceInfo);
		}
		if (customerInfo != null) {
			request.setCustomerInfo(customerInfo);
		}

		request.setReferee(referee);
		// An empty detail code is left off the request rather than sent blank.
		if (!StringUtils.isEmpty(detailCode)) {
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
