/*
 * Opens ReChargeSuccessActivity once a flow recharge is confirmed, passing the recharge serial,
 * the formatted flow amount, the number and charge type "2". On failure the reply, expected to be
 * a message string, is shown as a long toast.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class RechargeSuccessCallback implements ResultCallback {
    final FlowChargeFragment owner;
    final Activity activity;
    final String phoneNumber;

    RechargeSuccessCallback(final FlowChargeFragment owner, final Activity activity, final String phoneNumber) {
        this.owner = owner;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Object object) {
        // Set on every success, before the success page opens.
        ReChargeMainActivity.fromKefuStatic = true;

        FCInfoResponse response = (FCInfoResponse) object;

        Intent intent;
        intent = new Intent(activity, ReChargeSuccessActivity.class);
        // Converts the raw flow amount through formatFlowSize into the text shown on the success
        // page.
        String RechargeFlowAmountStr = FlowChargeFragment.formatFlowSize(response.rechargeFlowAmount);

        intent.putExtra("VCResSerial", response.fCResSerial);//充值流水
        intent.putExtra("calls", RechargeFlowAmountStr);//流量
        intent.putExtra("phoneNumber", phoneNumber);//号码
        intent.putExtra("chargeType", "2");
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Object object) {
        String out = (String) object;
        ToastUtil.makeText(activity, out, Toast.LENGTH_LONG).show();
    }
}
