/*
 * Submits an order in which the payment method is an enum chosen through setPayMethodType. fetch
 * fills a SubmitOrderUniRequest from the stored values plus a fixed type "1" and order source "1",
 * sends it and keeps the response. onTaskFinished hands that response to the callback as success
 * or failure. The user id falls back to "bank888" whenever the stored id is empty.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderUniRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderUniResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;
import com.ct.client.communication.CardAndRegionConfig.PaymentMethod;

/**
 * 提交订单
 */
public class SubmitOrderUniTask extends BaseRequestTask {
    /**
     * Assigned in fetch and passed on by onTaskFinished on both outcomes.
     */
    private SubmitOrderUniResponse response;
    // 创订单备注
    private String remark;
    /**
     * Stays null until setDeliveryTimeType receives 1, 2 or 3.
     */
    private DayType deliveryTime;
    private String orderId;
    /**
     * Stays null until setPayMethodType receives a value from 0 to 3.
     */
    private PaymentMethod payMethod;

    // 送货信息
    private DeliveryInfo deliveryInfo;
    // 发票信息
    private InvoiceInfo invoiceInfo;
    // 与客户相关的
    private CustomerInfo customerInfo;

    private String referee;
    private String detailCode;

    @Override
    protected Boolean doInBackground(String... params) {
        return this.fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     */
    public SubmitOrderUniTask(Context context) {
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
     * Maps 1, 2 and 3 to working days, non-working days and every day; other values keep the
     * previous choice.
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

    /**
     * Maps 0 to 3 onto online payment, cash on delivery, instalments and self pick-up. Other
     * values keep the previous choice, so a new task given 5 sends a null pay method.
     */
    public void setPayMethodType(int payMethod) {
        switch (payMethod) {
        // 在线支付
        case 0:
            this.payMethod = PaymentMethod.ONLINE_PAYMENT;
            break;
        // 货到付款
        case 1:
            this.payMethod = PaymentMethod.CASH_ON_DELIVERY;
            break;
        // 分期付款
        case 2:
            this.payMethod = PaymentMethod.PAID_IN_INSTALLMENTS;
            break;
        // 自提
        case 3:
            this.payMethod = PaymentMethod.TAKE_THEIR_OWN;
            break;
        default:
            break;
        }
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    /**
     * Ignores params and builds the request only from fields and the shared communication manager.
     */
    @Override
    protected Boolean fetch(String... params) {
        // 类型 ,不变
        String type = "1";

        // 用户id为空时传bank888
        String userId = MyApplication.commManager.userId;
        // The fallback depends only on whether the id is empty, not on login state, so a
        // logged-out session with a leftover id still sends that id.
        userId = StringUtils.isEmpty(userId) ? "bank888" : userId;

        SubmitOrderUniRequest request = new SubmitOrderUniRequest();
        request.setRemark(this.remark);
        request.setDeliveryTime(this.deliveryTime);
        request.setUserId(userId);
        request.setOrderId(this.orderId);
        request.setPayMethod(this.payMethod);
        // The type is always "1" here; no setter can change it.
        request.setType(type);
        request.setOrderSource("1"); // 订单来源渠道
        // Each optional block reaches the request only when non-null; otherwise its setter is not
        // called.
        if (this.deliveryInfo != null) {
            request.setDeliveryInfo(this.deliveryInfo);
        }
        if (this.invoiceInfo != null) {
            request.setInvoiceInfo(this.invoiceInfo);
        }
        if (this.customerInfo != null) {
            request.setCustomerInfo(this.customerInfo);
        }

        // The referee is set even when null, unlike the three info objects above.
        request.setReferee(this.referee);

        // detailCode is forwarded only when StringUtils.isEmpty reports it non-empty.
        if (!StringUtils.isEmpty(this.detailCode)) {
            request.setDetailCode(this.detailCode);
        }

        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // With no callback the response is not reported.
        if (null != callback) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
