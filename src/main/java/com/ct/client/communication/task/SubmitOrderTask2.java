/*
 * Collects order details through setters, then submits them as one order request when the task
 * runs. doInBackground calls executeRequest, which resolves the user id, copies the stored fields
 * into a SubmitOrderRequest and keeps its response. onPostExecute then hands that response to the
 * result listener through onRequestDone on the UI thread. Setters only take effect if they are
 * called before executeRequest reads the fields in the background.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.SubmitOrderRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;

public class SubmitOrderTask2 extends BaseTask{

	//配送方式
	private DeliveryInfo deliveryInfo;
	private InvoiceInfo invoiceInfo;
	private CustomerInfo customerInfo;
	//运送时间
	private DayType deliveryTime;
	//工单号
	private String orderId;
	//支付方式
	private int payMethod;
	//备注
	private String remark;
	//介绍人
	private String referee;
	//工单类型
	private String type;
	//返回
	private SubmitOrderResponse response;
	/**
	 * 异步请求线程
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	/**
	 * UI主线程
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	public SubmitOrderTask2(Context context) {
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
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	/**
	 * Maps 1, 2 and 3 to working days, non-working days and every day, so setDeliveryTime(2)
	 * yields DayType.NONWORKING_DAYS; any other value is ignored and deliveryTime keeps its
	 * earlier value, or null if it was never set.
	 */
	public void setDeliveryTime(int time){
		switch (time) {
		case 1:
			deliveryTime = DayType.WORKING_DAYS;
			break;
		case 2:
			deliveryTime = DayType.NONWORKING_DAYS;
			break;
		case 3:
			deliveryTime = DayType.EVERYDAY;
			break;

		default:
			break;
		}
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayMethod(int payMethod){
		this.payMethod = payMethod;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}
	
	@Override
	protected Boolean executeRequest(String... params) {
		// A fixed default id is sent when no user is logged in; when a user is logged in, a null
		// id from UserIdProvider ends the task as a failure before any request is built, and
		// response is left unset.
		String userId = "bank888";
		//已登录时必须取到userId
		if(MyApplication.commManager.isLoggedIn()){
			userId = UserIdProvider.getUserId();
			if(userId == null){
				return false;
			}
		}
		SubmitOrderRequest request = new SubmitOrderRequest();
		request.setRemark(remark);
		request.setDeliveryTime(deliveryTime);
		request.setUserId(userId);
		request.setOrderId(orderId);
		request.setPayMethod(payMethod);
		//工单类型
		request.setType(type);
		request.setOrderSource("1");
		// Delivery, invoice and customer details are passed only when set, while remark, referee,
		// type and delivery time are passed even when null.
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
		// The response is kept in a field so onRequestDone can pass it to the listener on the UI
		// thread, and its success flag becomes the task result.
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean success) {
		// The base class handling runs first; only then does the listener, if one is set, get the
		// stored response.
		super.onRequestDone(success);
		if(resultListener!=null){
			if(success){
				resultListener.onSuccess(response);
			}else{
				// The failure listener receives the response, or null when no request was sent.
				resultListener.onFailure(response);
			}
		}
	}
	
}
