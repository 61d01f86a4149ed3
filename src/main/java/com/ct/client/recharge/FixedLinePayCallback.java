/*
 * Handles the reply to a fixed-line payment order. On success it opens PayConfirmActivity with
 * charge type "1", the order fields from the response, the phone number and the amount given at
 * construction. On failure it takes the result description from the response and shows it through
 * the fragment's showToast. The amount is fixed when the callback is built, so later edits in the
 * fragment don't change it, but selectedType is read from the fragment only when the reply
 * arrives.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.BankTelePaymentResponse;

class FixedLinePayCallback implements ResultCallback {
    final FixedLineChargeFragment fragment;

    final Context context;

    final String phone;

    final String sum;

    FixedLinePayCallback(FixedLineChargeFragment fixedLineChargeFragment, Context context, String phone, String sum) {
        fragment = fixedLineChargeFragment;
        this.context = context;
        this.phone = phone;
        this.sum = sum;
    }

    @Override
    public void onSuccess(Object obj) {
        // The success object must be a BankTelePaymentResponse, or this cast throws
        // ClassCastException.
        BankTelePaymentResponse response = (BankTelePaymentResponse) obj;
        String orderId = response.orderId;
        String orderPrice = response.orderPrice;
        String orderCreatedDate = response.orderCreatedDate;
        Intent intent = new Intent(context, PayConfirmActivity.class);
        intent.putExtra("chargeType", "1");
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("UserId", MyApplication.communicationManager.userId);
        // The same captured amount goes out under both "calls" and "selectedSum".
        intent.putExtra("calls", sum);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("OrderPrice", orderPrice);
        intent.putExtra("OrderCreatedDate", orderCreatedDate);
        intent.putExtra("selectedType", fragment.selectedType);
        intent.putExtra("selectedSum", sum);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(Object obj) {
        // A failure is expected to carry a BankTelePaymentResponse, not a String, so its
        // description can be shown.
        BankTelePaymentResponse response = (BankTelePaymentResponse) obj;
        String wxts = response.getResultDesc();
        fragment.showToast(wxts);
    }
}
