/*
 * Acts on the virtual number status lookup for the call-log screen. A successful lookup with state
 * true shows the number in a tip on the advance button; one with state false shows a prompt, opens
 * BuyVirtualNumberActivity with the product id and closes this screen; a failed lookup just closes
 * it.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.text.TextUtils;

import com.ct.client.widget.CustomToast;

class VirtualNumberStatusCallback implements VirtualNoState.ResultCallback {

    final CallLogActivity activity;

    VirtualNumberStatusCallback(CallLogActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, boolean state) {
        if (result && state) {
            new VirtualNoItem(activity, "小号");
            // The tip reads the static virtualNo after the item is constructed and shows an error
            // text when it is empty.
            PopupManager.getPopupOf(activity.advanceButton).showFuhaoTip(
                    TextUtils.isEmpty(VirtualNoItem.virtualNo) ? "信息获取失败" : VirtualNoItem.virtualNo);

        } else if (result && !state) {
            CustomToast.createToast(activity.activity, "您未申请虚号，请先申请。", 0).show();

            Intent intent = new Intent();
            intent.putExtra("id", activity.productId);
            intent.setClass(activity.activity, BuyVirtualNumberActivity.class);
            activity.activity.startActivity(intent);

            activity.finish();

        } else {
            activity.finish();
        }
    }
}
