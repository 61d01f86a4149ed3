/*
 * Turns a successful bank-card flow order reply into a launch of PayConfirmActivity. The launch
 * carries the order id, price, creation date, product text and the number being recharged, plus
 * the owner fragment's current selection. On failure the reply object is shown as a toast.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class BankCardOrderCallback implements ResultCallback {
    final FlowChargeFragment owner;
    final Activity activity;
    final String phoneNumber;

    BankCardOrderCallback(final FlowChargeFragment owner, final Activity activity, final String phoneNumber) {
        this.owner = owner;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Object object) {
        BanKcardInfoResponse A = (BanKcardInfoResponse) object;
        String OrderId = A.orderId;
        String OrderPrice = A.orderPrice;
        String OrderCreatedDate = A.orderCreatedDate;
        String content = A.flow;

        Intent intent = new Intent(activity, PayConfirmActivity.class);
        intent.putExtra("chargeType", "2");//2流量
        intent.putExtra("UserId", MyApplication.commManager.userId);//用户ID(登录后需要的参数)
        intent.putExtra("Content", content);//商品名称 content
        intent.putExtra("OrderId", OrderId);//流水号
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("OrderPrice", OrderPrice);
        intent.putExtra("OrderCreatedDate", OrderCreatedDate);
        // selectedLabel and selectedPlan are read when the reply arrives, not when the order was
        // sent, so any selection made while waiting is the one passed on.
        intent.putExtra("selectedType", owner.selectedLabel);
        intent.putExtra("selectedSum", owner.selectedPlan);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Object object) {
        // Failure payloads are expected to be message strings; any other type fails this cast.
        String out = (String) object;
        ToastUtil.makeText(activity, out, Toast.LENGTH_LONG).show();
    }
}
