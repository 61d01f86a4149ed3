/*
 * Handles the package query for a chosen number. The returned list goes into
 * PhoneNumOrderPackageActivity's static packageList, where that activity reads it; the number's
 * details travel in the launch intent. If none of the listed types is present, a toast is shown
 * and nothing is launched. A failed call only shows a toast.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.Intent;

import com.ct.client.communication.response.QryPackageUniResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

final class PhoneNumOrderCallback implements ResultCallback {
    final Context context;
    final PhoneOrderInfo phoneNumInfo;

    PhoneNumOrderCallback(Context context, PhoneOrderInfo phoneNumInfo) {
        this.context = context;
        this.phoneNumInfo = phoneNumInfo;
    }

    @Override
    public void onSuccess(Object obj) {
        // The list is stored before the check, so the shared field is replaced even when ordering
        // turns out to be unsupported.
        PhoneNumOrderPackageActivity.packageList = ((QryPackageUniResponse) obj).getQryPackageUniList();
        // Ordering is only supported when one of the package types 884, 883 or 881 is offered
        int i = 0;
        boolean supported = false;
        // Stops at the first matching type. For example, if the second entry is 883, supported
        // becomes true at i = 1 and the rest is skipped. An empty list leaves supported false.
        while (i < PhoneNumOrderPackageActivity.packageList.size()) {
            String type = PhoneNumOrderPackageActivity.packageList.get(i).getType();
            if (type.equals("884") || type.equals("883") || type.equals("881")) {
                supported = true;
                break;
            }
            i++;
        }

        if (!supported) {
            CustomToast.createToast(this.context, "抱歉,该号码暂不支持掌厅购买~", 0).show();
            return;
        }
        Intent intent = new Intent(this.context, PhoneNumOrderPackageActivity.class);
        intent.putExtra("PHONE_NUM", this.phoneNumInfo.getPhoneNum());
        intent.putExtra("PHONE_NUM_FEE", this.phoneNumInfo.getPrepayment());
        intent.putExtra("SALES_ID", this.phoneNumInfo.getFee());
        intent.putExtra("MIN_AMOUNT", this.phoneNumInfo.getMinAmount());
        // The cost text comes from PhoneNumActivity's static costDesc, not from phoneNumInfo.
        intent.putExtra("PHONE_NUM_MSG", PhoneNumActivity.costDesc);
        this.context.startActivity(intent);
    }

    @Override
    public void onFailure(Object obj) {
        CustomToast.createToast(this.context, "通讯失败,请稍后重试~", 0).show();
    }
}
