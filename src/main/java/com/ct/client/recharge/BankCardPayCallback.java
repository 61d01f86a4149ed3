/*
 * Handles the reply to an order request made from the flow charge screen. On success it opens
 * PayConfirmActivity, passing the order fields from the response, the phone number and the label
 * and plan chosen in the fragment. On failure it shows the message as a long toast. The fragment,
 * activity and phone are fixed when the callback is built, while the fragment's selection is read
 * only when the reply arrives.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.widget.CustomToast;

class BankCardPayCallback implements ResultCallback {
    final FlowChargeFragment flowFragment;

    final Activity activity;

    final String phone;

    BankCardPayCallback(FlowChargeFragment flowChargeFragment, Activity activity, String phone) {
        flowFragment = flowChargeFragment;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object obj) {
        // The success object must be a BanKcardInfoResponse, or this cast throws
        // ClassCastException.
        BanKcardInfoResponse response = (BanKcardInfoResponse) obj;
        String orderId = response.orderId;
        String orderPrice = response.orderPrice;
        String orderCreatedDate = response.orderCreatedDate;
        String content = response.flow;
        Intent intent = new Intent(activity, PayConfirmActivity.class);
        // Charge type "2" sets this path apart from the fixed-line callback, which sends "1".
        intent.putExtra("chargeType", "2");
        intent.putExtra("UserId", MyApplication.communicationManager.userId);
        intent.putExtra("Content", content);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("OrderPrice", orderPrice);
        intent.putExtra("OrderCreatedDate", orderCreatedDate);
        // selectedLabel and selectedPlan are read now, so a selection changed while the request
        // was pending is the one that gets passed on.
        intent.putExtra("selectedType", flowFragment.selectedLabel);
        intent.putExtra("selectedSum", flowFragment.selectedPlan);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Object obj) {
        // The failure payload must be a plain String here, unlike the fixed-line callback, which
        // expects a response object.
        String errorMsg = (String) obj;
        CustomToast.createToast(activity, errorMsg, Toast.LENGTH_LONG).show();
    }
}
