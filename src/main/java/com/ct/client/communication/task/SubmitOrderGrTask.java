/*
 * Submits a product order. Setters turn integer codes into DayType and PaymentMethod values and
 * collect the order id, order type, referee, detail code and optional delivery, invoice and
 * customer details. fetch then builds one request with shop code "20002" fixed. The user id comes
 * from commManager, or "bank888" when that id is empty. The response reaches the callback as
 * success or failure according to response.isSuccess().
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderGRRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderGRResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;
import com.ct.client.communication.CardAndRegionConfig.PaymentMethod;

/** 产品提交订单 */
public class SubmitOrderGrTask extends BaseRequestTask{

	private String remark; // 备注
	private DayType deliveryTime; // 送货时间
	private String orderId; // 订单ID
	/**
	 * The payment is held as a PaymentMethod value set through setPayType, not as a raw int.
	 */
	private PaymentMethod payType; // 支付方式
	private DeliveryInfo deliveryInfo; // 送货信息
	private InvoiceInfo invoiceInfo; // 发票信息
	private CustomerInfo customerInfo; // 客户信息
	private String referee; // 推荐人
	private String type; // 请求下单类型
	private String detailCode;//商品明细编码
		
	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	private SubmitOrderGRResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public SubmitOrderGrTask(Context context) {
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

	/**
	 * Maps 0 to ONLINE_PAYMENT, 1 to CASH_ON_DELIVERY, 2 to PAID_IN_INSTALLMENTS and 3 to
	 * TAKE_THEIR_OWN, so setPayType(1) stores CASH_ON_DELIVERY. Any other code keeps payType
	 * unchanged, which is null if never set.
	 */
	public void setPayType(int payType) {
		switch (payType) {
		case 0:
			this.payType=PaymentMethod.ONLINE_PAYMENT;
			break;

		case 1:
			this.payType=PaymentMethod.CASH_ON_DELIVERY;
			break;

		case 2:
			this.payType=PaymentMethod.PAID_IN_INSTALLMENTS;
			break;

		case 3:
			this.payType=PaymentMethod.TAKE_THEIR_OWN;
			break;
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	@Override
	protected Boolean fetch(String... params) {

		// The fallback id is used only in this request, and commManager.userId is left as it is.
		String currentUserId = MyApplication.commManager.userId;
		String userId = StringUtils.isEmpty(currentUserId) ? "bank888" : currentUserId;
		SubmitOrderGRRequest request = new SubmitOrderGRRequest();
		request.setRemark(remark);
		request.setDeliveryTime(deliveryTime);
		request.setUserId(userId);
		request.setOrderId(orderId);
		request.setShopId("20002");
		request.setPayMethod(payType);
		request.setType(type);

		// Each detail object is set only when present, so an unset one leaves the request's own
		// default.
		if(deliveryInfo != null){
			request.setDeliveryInfo(deliveryInfo);
		}
		if(invoiceInfo != null){
			request.setInvoiceInfo(invoiceInfo);
		}
		if(customerInfo != null){
			request.setCustomerInfo(customerInfo);
		}
		
		// referee is sent even when null, while the detail code is added only when StringUtils
		// reports it non-empty.
		request.setReferee(referee);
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
