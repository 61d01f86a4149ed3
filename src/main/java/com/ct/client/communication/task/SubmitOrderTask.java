/*
 * Submits an order from values set beforehand through the setters. fetch copies them into a
 * SubmitOrderRequest, adds the login-based user id and the fixed order source "1", sends it and
 * keeps the response. onTaskFinished then hands that response to the callback as success or
 * failure. When no user is logged in, "bank888" is sent as the user id.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.SubmitOrderRequest;
import com.ct.client.communication.request.model.CustomerInfo;
import com.ct.client.communication.request.model.DeliveryInfo;
import com.ct.client.communication.request.model.InvoiceInfo;
import com.ct.client.communication.response.SubmitOrderResponse;
import com.ct.client.communication.CardAndRegionConfig.DayType;

public class SubmitOrderTask extends BaseRequestTask {

    /**
     * Assigned in fetch and read by onTaskFinished for both outcomes.
     */
    private SubmitOrderResponse response;
    // 创订单备注
    private String remark;
    /**
     * Stays null until setDeliveryTimeType receives 1, 2 or 3.
     */
    private DayType deliveryTime;
    private String orderId;
    /**
     * Sent as given; no range check is made on it.
     */
    private int payMethod;
    private String type;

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
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     */
    public SubmitOrderTask(Context context) {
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
     * Maps 1, 2 and 3 to working days, non-working days and every day. Other values keep the
     * previous choice, so a first call with 4 leaves the field null.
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

    /**
     * The login check decides the user id, so a logged-out user is sent "bank888" even if a stale
     * userId is still held.
     */
    @Override
    protected Boolean fetch(String... params) {

        // 未登录时userId传bank888
        String userId = MyApplication.commManager.isLoggedIn() ? MyApplication.commManager.userId : "bank888";

        SubmitOrderRequest request = new SubmitOrderRequest();
        request.setRemark(remark);
        request.setDeliveryTime(deliveryTime);
        request.setUserId(userId);
        request.setOrderId(orderId);
        request.setPayMethod(payMethod);
        request.setType(type);
        // Every order from this task carries order source "1".
        request.setOrderSource("1");
        // Each optional block reaches the request only when non-null; otherwise its setter is not
        // called.
        if (deliveryInfo != null) {
            request.setDeliveryInfo(deliveryInfo);
        }
        if (invoiceInfo != null) {
            request.setInvoiceInfo(invoiceInfo);
        }
        if (customerInfo != null) {
            request.setCustomerInfo(customerInfo);
        }

        // The referee is set even when null, unlike the three info objects above.
        request.setReferee(referee);

        // detailCode is forwarded only when non-empty by StringUtils.isEmpty.
        if (!StringUtils.isEmpty(detailCode)) {
            request.setDetailCode(detailCode);
        }

        this.response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // The response goes to onSuccess or onFailure according to the flag from fetch; with no
        // callback it is not reported.
        if (null != callback) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
